/*
 * Supplies the shared Room statement that removes every row of geo_push.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class GeoPushDeleteAllStatement extends SharedSQLiteStatement {
    public GeoPushDeleteAllStatement(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from geo_push";
    }
}
