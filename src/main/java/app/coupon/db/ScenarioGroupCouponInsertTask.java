package app.coupon.db;

import java.util.concurrent.Callable;

import app.coupon4.ScenarioGroupCouponEntity;

public final class ScenarioGroupCouponInsertTask implements Callable<ll.k_2> {
    public final ScenarioGroupCouponDaoImpl dao;
    public final ScenarioGroupCouponEntity coupon;

    public ScenarioGroupCouponInsertTask(ScenarioGroupCouponDaoImpl scenarioGroupCouponDaoImpl, ScenarioGroupCouponEntity scenarioGroupCouponEntity) {
        this.dao = scenarioGroupCouponDaoImpl;
        this.coupon = scenarioGroupCouponEntity;
    }

    /**
     * n() is reached only when f() returns normally. k() runs on every path, including when the
     * insert throws.
     */
    @Override
    public final ll.k_2 call() {
        ScenarioGroupCouponDaoImpl scenarioGroupCouponDaoImpl = this.dao;
        x1.o_2 appDatabase = scenarioGroupCouponDaoImpl.database;
        appDatabase.c();
        try {
            scenarioGroupCouponDaoImpl.insertAdapter.f(this.coupon);
            appDatabase.n();
            return ll.k_2.a;
        } finally {
            appDatabase.k();
        }
    }
}
