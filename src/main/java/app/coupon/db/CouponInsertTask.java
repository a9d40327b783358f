/*
 * Writes one ScenarioAreaCouponEntity through the AreaCouponDaoImpl's insert adapter, in a
 * transaction that commits only when the insert returns normally.
 */
package app.coupon.db;

import kotlin.Unit;

import app.coupon4.ScenarioAreaCouponEntity;

import java.util.concurrent.Callable;

public final class CouponInsertTask implements Callable<Unit> {

    private final AreaCouponDaoImpl dao;
    private final ScenarioAreaCouponEntity entity;

    public CouponInsertTask(AreaCouponDaoImpl dao, ScenarioAreaCouponEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() {
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(entity);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
