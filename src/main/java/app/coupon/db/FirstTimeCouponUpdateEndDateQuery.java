/*
 * Shared statement that sets end_date on the row whose id matches. Placeholder 1 takes the new end
 * date and placeholder 2 the id, so swapping them would match the wrong row or none.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FirstTimeCouponUpdateEndDateQuery extends SharedSQLiteStatement {
    public FirstTimeCouponUpdateEndDateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update first_time_coupon set end_date =? where id = ?";
    }
}
