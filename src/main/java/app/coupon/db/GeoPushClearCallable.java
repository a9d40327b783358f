/*
 * Runs the shared delete statement held in a StoreTagDaoImpl's deleteAllAdapter within one
 * transaction on that DAO's database, and returns Unit so a coroutine runner can call it.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class GeoPushClearCallable implements Callable<Unit> {
    public final StoreTagDaoImpl daoRef;

    public GeoPushClearCallable(StoreTagDaoImpl storeTagDaoImpl) {
        this.daoRef = storeTagDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        StoreTagDaoImpl storeTagDaoImpl = this.daoRef;
        SharedSQLiteStatement sharedSQLiteStatement = storeTagDaoImpl.deleteAllAdapter;
        final SupportSQLiteStatement sqlStatement = sharedSQLiteStatement.acquire();
        final RoomDatabase appDatabase = storeTagDaoImpl.database;
        appDatabase.beginTransaction();
        try {
            sqlStatement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The statement is released after the transaction ends, in finally, so it returns to
            // the pool even when the delete throws.
            appDatabase.endTransaction();
            sharedSQLiteStatement.release(sqlStatement);
        }
    }
}
