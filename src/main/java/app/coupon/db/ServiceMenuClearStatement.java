package app.coupon.db;

import app.persistence.AppDatabase;
import app.persistence.SharedStatement;

public final class ServiceMenuClearStatement extends SharedStatement {
    public ServiceMenuClearStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // No WHERE clause, so every service_menu row is removed.
        return "delete from service_menu";
    }
}
