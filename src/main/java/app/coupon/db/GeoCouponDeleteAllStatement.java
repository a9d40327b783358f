/*
 * Provides a reusable compiled statement, with no arguments, that removes every row from the
 * geo_coupon table.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class GeoCouponDeleteAllStatement extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "delete from geo_coupon";
    }

    public GeoCouponDeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
