/*
 * Supplies the SQL for a reusable statement that deletes the normal_coupon row matching one bound
 * id; an unmatched id deletes nothing.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteNormalCouponByIdStatement extends SharedSQLiteStatement {
    public DeleteNormalCouponByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from normal_coupon where id = ?";
    }
}
