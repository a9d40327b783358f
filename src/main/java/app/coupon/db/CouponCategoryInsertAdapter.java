package app.coupon.db;

import app.coupon4.CouponCategoryEntity;
import app.database.SqlStatement;
import app.persistence.AppDatabase;
import app.persistence.InsertionAdapter;

public final class CouponCategoryInsertAdapter extends InsertionAdapter {
   public CouponCategoryInsertAdapter(AppDatabase database) {
      super(database, 1);
   }

   @Override
   public final String createQuery() {
      // Rows with an existing key are replaced. Placeholder order must match bind indexes 1 to 4
      // in bindStatement.
      return "INSERT OR REPLACE INTO `coupon_category` (`id`,`brand_id`,`name`,`order`) VALUES (?,?,?,?)";
   }

   @Override
   public final void bindStatement(SqlStatement statement, Object item) {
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

      // order is a primitive, so it is always bound and never NULL.
      statement.bindLong(4, (long)value.getOrder());
   }
}
