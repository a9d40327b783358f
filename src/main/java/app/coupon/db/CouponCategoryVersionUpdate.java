/*
 * Reusable statement that sets coupon_category_version on the master row with id 0 from its single
 * bound parameter.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CouponCategoryVersionUpdate extends SharedSQLiteStatement {
  public CouponCategoryVersionUpdate(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "update master set coupon_category_version = ? where id = 0";
  }
}
