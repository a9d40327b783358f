/*
 * Writes one ScenarioBirthCouponEntity through the DAO's insert adapter in its own transaction and
 * returns Unit once it commits.
 */
package app.coupon.db;

import kotlin.Unit;

import app.coupon4.ScenarioBirthCouponEntity;
import java.util.concurrent.Callable;

public final class DeleteEntityTask implements Callable {
    public final BirthCouponDaoImpl dao;
    public final ScenarioBirthCouponEntity entity;

    public DeleteEntityTask(
            BirthCouponDaoImpl dao,
            ScenarioBirthCouponEntity entity
    ) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        dao.database.beginTransaction();

        try {
            dao.insertAdapter.insert(entity);
            // Without this call endTransaction would roll the insert back. An exception from
            // insert skips this line, and the row is discarded.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }

        return Unit.INSTANCE;
    }
}
