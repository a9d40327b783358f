package app.coupon.db;

import java.util.concurrent.Callable;

import app.database.SqlStatement;
import app.dbcore.AppDatabase;
import app.dbcore.SharedStatement;
import kotlin.Unit;

/**
 * Runs AreaDaoImpl's shared delete-all statement inside its own transaction.
 */
public final class DeleteAllStoreCallable implements Callable {
    public final AreaDaoImpl dao;

    public DeleteAllStoreCallable(AreaDaoImpl areaDaoImpl) {
        dao = areaDaoImpl;
    }

    @Override
    public Object call() {
        AreaDaoImpl areaDaoImpl = dao;
        SharedStatement sharedSQLiteStatement;

        sharedSQLiteStatement = areaDaoImpl.deleteAllAdapter;
        SqlStatement acquire = sharedSQLiteStatement.acquire();
        AppDatabase database = areaDaoImpl.database;
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If an exception skips setTransactionSuccessful, endTransaction rolls the change
            // back. The statement is then returned for reuse on every path.
            database.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }
}
