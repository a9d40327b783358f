/*
 * Supplies the shared statement that deletes campaign_coupon rows whose id equals its single
 * parameter, which is bound at index 1 before execution.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class CampaignCouponDeleteByIdStatement extends SharedSQLiteStatement {
    public CampaignCouponDeleteByIdStatement(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from campaign_coupon where id = ?";
    }
}
