package app.coupon.db;

import x1.RoomDatabase;
import x1.SharedSQLiteStatement;

/**
 * Shared statement that deletes one onetime coupon by id.
 */
public final class DeleteOnetimeCouponByIdStatement extends SharedSQLiteStatement {
    public DeleteOnetimeCouponByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from coupon_onetime where id = ?";
    }
}
