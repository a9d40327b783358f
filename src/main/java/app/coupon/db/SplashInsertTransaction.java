/*
 * Writes a batch of splash entities in one transaction on behalf of SplashDaoImpl.insertAll, and
 * returns Unit to the coroutine caller.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public final class SplashInsertTransaction implements Callable {
    public final List $entities;
    public final SplashDaoImpl this$0;

    public SplashInsertTransaction(SplashDaoImpl splashDaoImpl, ArrayList arrayList) {
        this.this$0 = splashDaoImpl;
        this.$entities = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase appDatabase = this.this$0.database;
        appDatabase.beginTransaction();
        try {
            this.this$0.insertionAdapter.insert((List) this.$entities);
            // The transaction is marked successful only after every insert returns; if insert
            // throws, endTransaction() rolls back the whole batch.
            appDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            appDatabase.endTransaction();
        }
    }
}
