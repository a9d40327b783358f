/*
 * Writes one normal coupon through the DAO's insertion adapter inside a transaction. It commits
 * only when the insert returns normally, so any exception ends the transaction uncommitted.
 */
package app.coupon.db;

import kotlin.Unit;

import app.coupon4.NormalCouponEntity;

import java.util.concurrent.Callable;

public final class InsertNormalCouponTask implements Callable<Unit> {
    public final NormalCouponDaoImpl dao;

    public final NormalCouponEntity coupon;

    public InsertNormalCouponTask(NormalCouponDaoImpl dao, NormalCouponEntity coupon) {
        this.dao = dao;
        this.coupon = coupon;
    }

    @Override
    public Unit call() {
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(coupon);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
