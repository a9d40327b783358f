package app.coupon.db;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import x1.o_2;

public final class SplashInsertTransaction implements Callable {
    public final List $entities;
    public final SplashDaoImpl this$0;

    public SplashInsertTransaction(SplashDaoImpl splashDaoImpl, ArrayList arrayList) {
        this.this$0 = splashDaoImpl;
        this.$entities = arrayList;
    }

    /**
     * n() is reached only if every insert returns without throwing. k() runs either way, after
     * success or failure.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        o_2 appDatabase = this.this$0.database;
        appDatabase.c();
        try {
            this.this$0.insertionAdapter.g((List) this.$entities);
            appDatabase.n();
            return ll.k_2.a;
        } finally {
            appDatabase.k();
        }
    }
}
