/*
 * Provides a reusable delete for one geo coupon id. Callers bind the id to placeholder 1 before
 * each execution, as deleteById does.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class GeoCouponDeleteByIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from geo_coupon where id = ?";
    }

    public GeoCouponDeleteByIdStatement(RoomDatabase database) {
        super(database);
    }
}
