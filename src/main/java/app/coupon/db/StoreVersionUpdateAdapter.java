/*
 * Full-row update for store_version, selected by the old brand_id in the fourth parameter; OR
 * ABORT turns a constraint conflict into an error.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoreVersionUpdateAdapter extends SharedSQLiteStatement {
  public StoreVersionUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `store_version` SET `brand_id` = ?,`version` = ?,`master_id` = ? WHERE `brand_id` = ?";
  }
}
