/*
 * Callable that writes one scenario group coupon through the DAO's insert adapter inside a
 * transaction; the DAO's insert passes it to CoroutinesRoom.execute.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;

import app.coupon4.ScenarioGroupCouponEntity;

public final class ScenarioGroupCouponInsertTask implements Callable<Unit> {
    public final ScenarioGroupCouponDaoImpl dao;
    public final ScenarioGroupCouponEntity coupon;

    public ScenarioGroupCouponInsertTask(ScenarioGroupCouponDaoImpl scenarioGroupCouponDaoImpl, ScenarioGroupCouponEntity scenarioGroupCouponEntity) {
        this.dao = scenarioGroupCouponDaoImpl;
        this.coupon = scenarioGroupCouponEntity;
    }

    @Override
    public final Unit call() {
        ScenarioGroupCouponDaoImpl scenarioGroupCouponDaoImpl = this.dao;
        RoomDatabase appDatabase = scenarioGroupCouponDaoImpl.database;
        // The insert is kept only if setTransactionSuccessful is reached; any exception from the
        // adapter rolls it back in endTransaction.
        appDatabase.beginTransaction();
        try {
            // Goes through the adapter's INSERT OR REPLACE, so a coupon with an existing id
            // replaces the stored row.
            scenarioGroupCouponDaoImpl.insertAdapter.insert(this.coupon);
            appDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            appDatabase.endTransaction();
        }
    }
}
