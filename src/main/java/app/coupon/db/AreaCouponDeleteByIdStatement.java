/*
 * Holds the reusable one-parameter delete for scenario_area_coupon; the caller binds the id at
 * index 1 before executing it.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AreaCouponDeleteByIdStatement extends SharedSQLiteStatement {
  public AreaCouponDeleteByIdStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "delete from scenario_area_coupon where id = ?";
  }
}
