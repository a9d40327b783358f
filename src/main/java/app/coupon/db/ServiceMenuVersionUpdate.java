/*
 * Reusable statement that sets service_menu_version on the master row with id 0 from its single
 * bound parameter.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ServiceMenuVersionUpdate extends SharedSQLiteStatement {
  public ServiceMenuVersionUpdate(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "update master set service_menu_version = ? where id = 0";
  }
}
