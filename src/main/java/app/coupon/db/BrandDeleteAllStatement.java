package app.coupon.db;

import app.persistence.AppDatabase;
import app.persistence.SharedSQLiteStatement;

/**
 * Shared statement that removes every brand row. It has no WHERE clause and no bind arguments.
 */
public final class BrandDeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from brand";
    }

    public BrandDeleteAllStatement(AppDatabase database) {
        super(database);
    }
}
