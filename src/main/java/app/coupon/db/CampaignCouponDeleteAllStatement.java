/*
 * Supplies Room with the single shared statement that removes every row of campaign_coupon;
 * callers acquire and release it around each use.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class CampaignCouponDeleteAllStatement extends SharedSQLiteStatement {
    public CampaignCouponDeleteAllStatement(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from campaign_coupon";
    }
}
