/*
 * Shared statement that deletes the first_time_coupon row whose id equals its single placeholder,
 * which deleteById binds at index 1.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FirstTimeCouponDeleteByIdQuery extends SharedSQLiteStatement {
    public FirstTimeCouponDeleteByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from first_time_coupon where id = ?";
    }
}
