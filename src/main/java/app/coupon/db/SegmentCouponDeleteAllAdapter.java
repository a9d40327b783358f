package app.coupon.db;

import app.persistence.AppDatabase;
import app.persistence.SharedStatement;

public final class SegmentCouponDeleteAllAdapter extends SharedStatement {
   public SegmentCouponDeleteAllAdapter(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // There is no WHERE clause, so every segment_coupon row is removed.
      return "delete from segment_coupon";
   }
}
