package app.coupon.db;

import app.persistence.AppDatabase;
import app.persistence.SharedStatement;

public final class SegmentCouponDeleteByIdAdapter extends SharedStatement {
   public SegmentCouponDeleteByIdAdapter(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // deleteById binds the coupon id to the single placeholder.
      return "delete from segment_coupon where id = ?";
   }
}
