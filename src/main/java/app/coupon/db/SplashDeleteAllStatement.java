/*
 * Supplies the delete statement that empties the splash table; Room compiles it once and reuses it
 * across calls.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class SplashDeleteAllStatement extends SharedSQLiteStatement {
    public SplashDeleteAllStatement(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from splash";
    }
}
