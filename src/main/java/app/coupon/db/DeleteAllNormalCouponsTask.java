/*
 * Empties normal_coupon by borrowing the DAO's shared delete-all statement and running it in a
 * transaction. The commit happens only after the delete returns. The finally block ends the
 * transaction first and then releases the statement, so a delete that throws is rolled back and
 * the statement is still freed.
 */
package app.coupon.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllNormalCouponsTask implements Callable<Unit> {
    public final NormalCouponDaoImpl dao;

    public DeleteAllNormalCouponsTask(NormalCouponDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() {
        final SupportSQLiteStatement _stmt = dao.deleteAllStatement.acquire();
        dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.deleteAllStatement.release(_stmt);
        }
    }
}
