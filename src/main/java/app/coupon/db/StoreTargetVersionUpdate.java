/*
 * Reusable statement that sets store_target_version on the master row with id 0 from its single
 * bound parameter.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoreTargetVersionUpdate extends SharedSQLiteStatement {
  public StoreTargetVersionUpdate(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "update master set store_target_version = ? where id = 0";
  }
}
