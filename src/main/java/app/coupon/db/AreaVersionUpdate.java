/*
 * Reusable statement setting area_version on the master row with id 0 from its single bound
 * parameter.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AreaVersionUpdate extends SharedSQLiteStatement {
  public AreaVersionUpdate(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "update master set area_version = ? where id = 0";
  }
}
