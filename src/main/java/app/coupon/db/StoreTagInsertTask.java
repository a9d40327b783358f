package app.coupon.db;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.coupon4.StoreTagEntity;

public final class StoreTagInsertTask implements Callable<ll.k_2> {
    public final StoreTagDaoImpl dao;
    public final List<StoreTagEntity> tags;

    public StoreTagInsertTask(StoreTagDaoImpl storeTagDaoImpl, ArrayList arrayList) {
        this.dao = storeTagDaoImpl;
        this.tags = arrayList;
    }

    /**
     * The whole list goes through a single g() call between c() and k(). n() is skipped if any
     * item makes g() throw.
     */
    @Override
    public final ll.k_2 call() {
        StoreTagDaoImpl storeTagDaoImpl = this.dao;
        x1.o_2 appDatabase = storeTagDaoImpl.database;
        appDatabase.c();
        try {
            storeTagDaoImpl.insertAdapter.g(this.tags);
            appDatabase.n();
            return ll.k_2.a;
        } finally {
            appDatabase.k();
        }
    }
}
