/*
 * Shared Room statement that deletes every row of scenario_group_coupon; it is compiled once and
 * reused each time it is acquired.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ScenarioGroupCouponDeleteAllStatement extends SharedSQLiteStatement {
    public ScenarioGroupCouponDeleteAllStatement(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from scenario_group_coupon";
    }
}
