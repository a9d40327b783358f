/*
 * Runs the DAO's shared delete statement once inside a database transaction, packaged as a
 * Callable so a caller can hand it to an executor.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs the DAO's deleteAllStatement in a Callable and returns Unit.INSTANCE when C() completes.
 */
public final class ClearMasterCall implements Callable {
    public final CampaignCouponDao dao;

    public ClearMasterCall(CampaignCouponDao dao) {
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement acquire = this.dao.deleteAllStatement.acquire();
        RoomDatabase appDatabase = this.dao.database;
        appDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Marked successful only after the delete returns, so an exception leaves the
            // transaction to roll back when it ends in the finally block.
            appDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            appDatabase.endTransaction();
            this.dao.deleteAllStatement.release(acquire);
        }
    }
}
