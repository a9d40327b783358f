/*
 * Runs the shared delete statement held in a ScenarioGroupCouponDaoImpl's deleteAllAdapter inside
 * one transaction on that DAO's database, and returns Unit so a coroutine runner can execute it as
 * a Callable.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class CampaignCouponClearCallable implements Callable<Unit> {
    public final ScenarioGroupCouponDaoImpl daoRef;

    public CampaignCouponClearCallable(ScenarioGroupCouponDaoImpl scenarioGroupCouponDao) {
        this.daoRef = scenarioGroupCouponDao;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        ScenarioGroupCouponDaoImpl scenarioGroupCouponDaoImpl = this.daoRef;
        SharedSQLiteStatement sharedSQLiteStatement = scenarioGroupCouponDaoImpl.deleteAllAdapter;
        final SupportSQLiteStatement sqlStatement = sharedSQLiteStatement.acquire();
        final RoomDatabase appDatabase = scenarioGroupCouponDaoImpl.database;
        appDatabase.beginTransaction();
        try {
            sqlStatement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The statement is released after endTransaction in the finally block, so the pooled
            // statement goes back even when the delete throws.
            appDatabase.endTransaction();
            sharedSQLiteStatement.release(sqlStatement);
        }
    }
}
