/*
 * Empties a table through the AreaCouponDaoImpl's shared delete-all statement inside one
 * transaction, returning Unit.
 */
package app.coupon.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class CouponDeleteAllTask implements Callable<Unit> {

    private final AreaCouponDaoImpl dao;

    public CouponDeleteAllTask(AreaCouponDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() {
        SupportSQLiteStatement stmt = dao.deleteAllStatement.acquire();
        dao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            // Runs after endTransaction and also when the delete throws, so the shared statement
            // always goes back to the DAO for the next acquire.
            dao.deleteAllStatement.release(stmt);
        }
    }
}
