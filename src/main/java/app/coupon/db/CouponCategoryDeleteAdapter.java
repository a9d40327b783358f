package app.coupon.db;

import app.persistence.AppDatabase;
import app.persistence.SharedStatement;

public final class CouponCategoryDeleteAdapter extends SharedStatement {
   public CouponCategoryDeleteAdapter(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Removes every coupon_category row.
      return "delete from coupon_category";
   }
}
