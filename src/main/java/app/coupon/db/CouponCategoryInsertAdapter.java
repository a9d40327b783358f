/*
 * Binds one CouponCategoryEntity to a prepared INSERT OR REPLACE for coupon_category, so a row
 * that clashes on a key replaces the stored one instead of failing.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.coupon4.CouponCategoryEntity;

public final class CouponCategoryInsertAdapter extends EntityInsertionAdapter {
   public CouponCategoryInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `coupon_category` (`id`,`brand_id`,`name`,`order`) VALUES (?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      // Placeholders are 1-based and follow the column list in createQuery. id, brand_id and name
      // become NULL when absent, while order is always bound as an integer; for example, an order
      // of 3 binds 3L.
      CouponCategoryEntity value = (CouponCategoryEntity) item;
      if (value.getId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, value.getId());
      }

      if (value.getBrandId() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value.getBrandId());
      }

      if (value.getName() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, value.getName());
      }

      statement.bindLong(4, (long)value.getOrder());
   }
}
