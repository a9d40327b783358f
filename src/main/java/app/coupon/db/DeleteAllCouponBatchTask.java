/*
 * Clears coupon data with a delete statement borrowed from the DAO's shared adapter, run inside
 * its own transaction. The statement is acquired before the transaction starts and released only
 * after it ends, so it goes back to the adapter even when the delete throws.
 */
package app.coupon.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllCouponBatchTask implements Callable<Unit> {
    public final ServiceMenuDaoImpl dao;

    public DeleteAllCouponBatchTask(ServiceMenuDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() {
        final SupportSQLiteStatement _stmt = dao.deleteAdapter.acquire();
        dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.deleteAdapter.release(_stmt);
        }
    }
}
