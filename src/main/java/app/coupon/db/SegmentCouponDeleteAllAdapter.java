/*
 * A shared, reusable statement that deletes every row of segment_coupon, with no bind arguments.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class SegmentCouponDeleteAllAdapter extends SharedSQLiteStatement {
   public SegmentCouponDeleteAllAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "delete from segment_coupon";
   }
}
