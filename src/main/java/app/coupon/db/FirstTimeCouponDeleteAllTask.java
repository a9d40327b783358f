/*
 * Clears first_time_coupon in one transaction using the DAO's shared delete-all statement,
 * returning Unit to the coroutine wrapper.
 */
package app.coupon.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class FirstTimeCouponDeleteAllTask implements Callable<Unit> {

    private final FirstTimeCouponDaoImpl dao;

    public FirstTimeCouponDeleteAllTask(FirstTimeCouponDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() {
        SupportSQLiteStatement stmt = dao.deleteAllAdapter.acquire();
        dao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            // Released last, after the transaction ends and on failure too, so the shared
            // statement is free for the next acquire.
            dao.deleteAllAdapter.release(stmt);
        }
    }
}
