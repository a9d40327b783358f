/*
 * Inserts a list of store entities through the StoreDaoImpl's insert adapter in one transaction
 * and returns Unit.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ShopInsertListTask implements Callable {
    public final StoreDaoImpl shopDao;
    public final List entities;

    public ShopInsertListTask(StoreDaoImpl storeDaoImpl, ArrayList arrayList) {
        this.shopDao = storeDaoImpl;
        this.entities = arrayList;
    }

    @Override
    public final Object call() {
        StoreDaoImpl storeDaoImpl = this.shopDao;
        RoomDatabase database = storeDaoImpl.database;
        database.beginTransaction();

        try {
            storeDaoImpl.insertAdapter.insert((List) entities);
            // The commit happens once for the whole list, so a failure partway through rolls back
            // the rows already inserted. An empty list simply commits nothing.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return Unit.INSTANCE;
    }
}
