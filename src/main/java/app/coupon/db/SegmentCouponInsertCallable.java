/*
 * Inserts or replaces one segment coupon through the DAO's insert adapter inside a transaction,
 * returning Kotlin's Unit to the suspending caller.
 */
package app.coupon.db;

import kotlin.Unit;

import app.coupon4.SegmentCouponEntity;

import java.util.concurrent.Callable;

public final class SegmentCouponInsertCallable implements Callable {
   public final SegmentCouponDaoImpl dao;
   public final SegmentCouponEntity segmentCoupon;

   public SegmentCouponInsertCallable(SegmentCouponDaoImpl dao, SegmentCouponEntity segmentCoupon) {
      this.dao = dao;
      this.segmentCoupon = segmentCoupon;
   }

   @Override
   public final Object call() {
      // The row commits only if insert returns normally. If insert throws, endTransaction in
      // finally rolls it back and the exception propagates.
      this.dao.database.beginTransaction();

      try {
         this.dao.insertAdapter.insert(this.segmentCoupon);
         this.dao.database.setTransactionSuccessful();
      } finally {
         this.dao.database.endTransaction();
      }

      return Unit.INSTANCE;
   }
}
