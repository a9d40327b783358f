/*
 * Supplies the SQL for a reusable statement that deletes the coupon_onetime row matching one bound
 * id, which the caller binds at index 1.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteOnetimeCouponByIdStatement extends SharedSQLiteStatement {
    public DeleteOnetimeCouponByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from coupon_onetime where id = ?";
    }
}
