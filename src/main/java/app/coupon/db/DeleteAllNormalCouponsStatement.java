package app.coupon.db;

import x1.RoomDatabase;
import x1.SharedSQLiteStatement;

/**
 * Shared statement that deletes every normal_coupon row.
 */
public final class DeleteAllNormalCouponsStatement extends SharedSQLiteStatement {
    public DeleteAllNormalCouponsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from normal_coupon";
    }
}
