/*
 * Runs the shared delete-all statement of a BirthCouponDaoImpl inside a transaction and returns
 * Unit.
 */
package app.coupon.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllStatementTask implements Callable {
    public final BirthCouponDaoImpl dao;

    public DeleteAllStatementTask(BirthCouponDaoImpl dao) {
        super();
        this.dao = dao;
    }

    @Override
    public final Object call() {
        final SharedSQLiteStatement deleteAllStatement = this.dao.deleteAllAdapter;
        // The statement is acquired before the try and released in finally, so it goes back to its
        // owner even when the delete throws. An exception also rolls the transaction back.
        final SupportSQLiteStatement acquire = deleteAllStatement.acquire();

        this.dao.database.beginTransaction();

        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
            deleteAllStatement.release(acquire);
        }

        return Unit.INSTANCE;
    }
}
