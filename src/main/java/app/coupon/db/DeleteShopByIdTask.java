/*
 * Binds one id into the store DAO's shared delete statement and executes it inside a transaction,
 * returning Unit.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteShopByIdTask implements Callable {
    public final StoreDaoImpl shopDao;
    public final String id;

    public DeleteShopByIdTask(StoreDaoImpl storeDaoImpl, String str) {
        this.shopDao = storeDaoImpl ;
        this.id = str;
    }

    @Override
    public final Object call() {
        final StoreDaoImpl dao = this.shopDao;
        final SharedSQLiteStatement statement = dao.deleteStatement;
        final SupportSQLiteStatement statementWrapper = statement.acquire();

        final String id = this.id;
        // A null id is bound as SQL NULL rather than skipped, so parameter 1 is always set before
        // execution.
        if (id == null) {
            statementWrapper.bindNull(1);
        } else {
            statementWrapper.bindString(1, id);
        }

        RoomDatabase database = dao.database;
        database.beginTransaction();

        try {
            statementWrapper.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // The transaction ends first and the statement is released after it. Both steps sit in
            // finally, so a failing delete still rolls back and frees the shared statement.
            database.endTransaction();
            statement.release(statementWrapper);
        }

        return Unit.INSTANCE;
    }
}
