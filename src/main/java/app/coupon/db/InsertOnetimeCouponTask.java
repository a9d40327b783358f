/*
 * Writes one one-time coupon through the DAO's insertion adapter inside a transaction. The finally
 * block always ends the transaction, and it is committed only if the insert did not throw.
 */
package app.coupon.db;

import kotlin.Unit;

import app.coupon4.CouponOnetimeEntity;

import java.util.concurrent.Callable;

public final class InsertOnetimeCouponTask implements Callable<Unit> {
    public final OnetimeCouponDaoImpl dao;

    public final CouponOnetimeEntity coupon;

    public InsertOnetimeCouponTask(OnetimeCouponDaoImpl dao, CouponOnetimeEntity coupon) {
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
