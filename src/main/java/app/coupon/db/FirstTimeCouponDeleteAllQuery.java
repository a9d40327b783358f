/*
 * Shared statement that removes every row of first_time_coupon. FirstTimeCouponDeleteAllTask
 * acquires it, runs it and releases it.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FirstTimeCouponDeleteAllQuery extends SharedSQLiteStatement {
    public FirstTimeCouponDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from first_time_coupon";
    }
}
