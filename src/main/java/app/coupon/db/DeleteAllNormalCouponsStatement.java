/*
 * Supplies the SQL for a reusable statement that deletes every row of normal_coupon; it has no
 * placeholders, so callers bind nothing before executing.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteAllNormalCouponsStatement extends SharedSQLiteStatement {
    public DeleteAllNormalCouponsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from normal_coupon";
    }
}
