/*
 * Shared Room statement that deletes the scenario_group_coupon row whose id equals its single
 * bound argument; it is compiled once and reused by deleteById.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ScenarioGroupCouponDeleteByIdStatement extends SharedSQLiteStatement {
    public ScenarioGroupCouponDeleteByIdStatement(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from scenario_group_coupon where id = ?";
    }
}
