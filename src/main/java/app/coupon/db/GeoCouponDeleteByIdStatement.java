package app.coupon.db;

import app.persistence.AppDatabase;
import app.persistence.SharedSQLiteStatement;

/**
 * Deletes the row with the given id. Callers bind position 1; a NULL binding matches nothing.
 */
public final class GeoCouponDeleteByIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from geo_coupon where id = ?";
    }

    public GeoCouponDeleteByIdStatement(AppDatabase database) {
        super(database);
    }
}
