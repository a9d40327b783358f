/*
 * Reusable statement deleting store_version rows whose brand_id equals the bound parameter;
 * binding NULL matches none.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoreVersionDeleteQuery extends SharedSQLiteStatement {
  public StoreVersionDeleteQuery(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "delete from store_version where brand_id = ?";
  }
}
