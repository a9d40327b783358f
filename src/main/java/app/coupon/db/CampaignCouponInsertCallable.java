/*
 * Inserts one CampaignCouponEntity through the DAO's insert adapter inside a transaction on the
 * DAO's database, and returns Unit for CoroutinesRoom.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import app.coupon4.CampaignCouponEntity;
import java.util.concurrent.Callable;

public final class CampaignCouponInsertCallable implements Callable<Unit> {

    public final CampaignCouponDao dao;

    public final CampaignCouponEntity entity;

    public CampaignCouponInsertCallable(CampaignCouponDao campaignCouponDao, CampaignCouponEntity campaignCouponEntity) {
        this.dao = campaignCouponDao;
        this.entity = campaignCouponEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        final RoomDatabase appDatabase = dao.database;
        appDatabase.beginTransaction();
        try {
            dao.insertStatement.insert(entity);
            // Skipping this mark would make endTransaction roll the insert back.
            appDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            appDatabase.endTransaction();
        }
    }
}
