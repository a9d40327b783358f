/*
 * Inserts a single geo coupon through the DAO's adapter inside an explicit transaction and hands
 * Unit back to the suspended caller.
 */
package app.coupon.db;

import kotlin.Unit;

import app.coupon4.GeoCouponEntity;
import java.util.concurrent.Callable;

public final class GeoCouponInsertTask implements Callable {
    public final GeoCouponDao geoCouponDao ;
    public final GeoCouponEntity entity;

    public GeoCouponInsertTask(
            GeoCouponDao geoCouponDao,
            GeoCouponEntity entity
    ) {
        super();
        this.geoCouponDao = geoCouponDao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        geoCouponDao.database.beginTransaction();

        try {
            geoCouponDao.insertAdapter.insert(entity);
            // Reached only if insert returns normally; otherwise endTransaction discards the row.
            geoCouponDao.database.setTransactionSuccessful();
        } finally {
            geoCouponDao.database.endTransaction();
        }

        return Unit.INSTANCE;
    }
}
