/*
 * Writes one FirstTimeCouponEntity through the DAO's shared insert adapter, in a transaction that
 * commits only when the insert returns without throwing.
 */
package app.coupon.db;

import kotlin.Unit;

import app.coupon4.FirstTimeCouponEntity;

import java.util.concurrent.Callable;

public final class FirstTimeCouponInsertTask implements Callable<Unit> {

    private final FirstTimeCouponDaoImpl dao;
    private final FirstTimeCouponEntity entity;

    public FirstTimeCouponInsertTask(FirstTimeCouponDaoImpl dao, FirstTimeCouponEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() {
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(entity);
            // Without this mark, endTransaction in finally rolls the insert back, so an exception
            // from insert leaves the table unchanged.
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
