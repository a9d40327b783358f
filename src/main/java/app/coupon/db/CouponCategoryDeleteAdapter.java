/*
 * A shared, reusable statement that deletes every row of coupon_category; Room compiles it once
 * and hands it out through acquire and release.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class CouponCategoryDeleteAdapter extends SharedSQLiteStatement {
   public CouponCategoryDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "delete from coupon_category";
   }
}
