/*
 * A shared statement that deletes segment_coupon rows whose id equals the single bound argument.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class SegmentCouponDeleteByIdAdapter extends SharedSQLiteStatement {
   public SegmentCouponDeleteByIdAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "delete from segment_coupon where id = ?";
   }
}
