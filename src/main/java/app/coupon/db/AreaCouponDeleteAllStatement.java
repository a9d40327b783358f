/*
 * Holds the reusable statement that deletes every row of scenario_area_coupon, compiled once by
 * Room and shared between callers.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AreaCouponDeleteAllStatement extends SharedSQLiteStatement {
  public AreaCouponDeleteAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "delete from scenario_area_coupon";
  }
}
