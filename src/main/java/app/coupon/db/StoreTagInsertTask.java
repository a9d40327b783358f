/*
 * Callable that inserts a whole list of store tags through the DAO's insert adapter within one
 * transaction.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.coupon4.StoreTagEntity;

public final class StoreTagInsertTask implements Callable<Unit> {
    public final StoreTagDaoImpl dao;
    public final List<StoreTagEntity> tags;

    public StoreTagInsertTask(StoreTagDaoImpl storeTagDaoImpl, ArrayList arrayList) {
        this.dao = storeTagDaoImpl;
        this.tags = arrayList;
    }

    @Override
    public final Unit call() {
        StoreTagDaoImpl storeTagDaoImpl = this.dao;
        RoomDatabase appDatabase = storeTagDaoImpl.database;
        appDatabase.beginTransaction();
        try {
            // Each tag in the list is inserted in turn; an empty list commits nothing, and if any
            // insert throws the whole batch is rolled back.
            storeTagDaoImpl.insertAdapter.insert(this.tags);
            appDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            appDatabase.endTransaction();
        }
    }
}
