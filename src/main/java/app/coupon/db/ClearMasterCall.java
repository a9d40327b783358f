package app.coupon.db;

import java.util.concurrent.Callable;

/**
 * Runs the DAO's deleteAllStatement in a Callable and returns ll.k_2.a when C() completes.
 */
public final class ClearMasterCall implements Callable {
    public final CampaignCouponDao dao;

    public ClearMasterCall(CampaignCouponDao dao) {
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        d2.f_2 acquire = this.dao.deleteAllStatement.a();
        x1.o_2 appDatabase = this.dao.database;
        appDatabase.c();
        try {
            acquire.C();
            // n() is reached only if C() returns without throwing, while k() and d() run on every
            // exit.
            appDatabase.n();
            return ll.k_2.a;
        } finally {
            appDatabase.k();
            this.dao.deleteAllStatement.d(acquire);
        }
    }
}
