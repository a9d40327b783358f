/*
 * Full-row update statement for master, selected by the old id in the last parameter; OR ABORT
 * makes a constraint violation abort the statement with an error instead of replacing rows.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MasterUpdateAdapter extends SharedSQLiteStatement {
  public MasterUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `master` SET `id` = ?,`brand_version` = ?,`store_target_version` = ?,`coupon_category_version` = ?,`area_version` = ?,`service_menu_version` = ?,`splash_version` = ? WHERE `id` = ?";
  }
}
