/*
 * Deletes every row matched by the DAO's shared delete-all statement inside one database
 * transaction. It returns `Unit` so Kotlin callers can treat it as a suspending result.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;


public final class DeleteAllStoreCallable implements Callable {
    public final AreaDaoImpl dao;

    public DeleteAllStoreCallable(AreaDaoImpl areaDaoImpl) {
        dao = areaDaoImpl;
    }

    @Override
    public Object call() {
        AreaDaoImpl areaDaoImpl = dao;
        SharedSQLiteStatement sharedSQLiteStatement;

        sharedSQLiteStatement = areaDaoImpl.deleteAllAdapter;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        RoomDatabase database = areaDaoImpl.database;
        // The transaction wraps the single statement so the delete is applied as one unit; if
        // `executeUpdateDelete` throws, the transaction ends without being marked successful.
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            // Hands the statement back to the shared holder so later calls can reuse it; this runs
            // even on failure.
            sharedSQLiteStatement.release(acquire);
        }
    }
}
