/*
 * Clears segment_coupon inside a transaction using the DAO's shared delete-all statement,
 * returning Kotlin's Unit to the suspending caller.
 */
package app.coupon.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class SegmentCouponDeleteAllCallable implements Callable {
   public final SegmentCouponDaoImpl dao;

   public SegmentCouponDeleteAllCallable(SegmentCouponDaoImpl dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      // The statement is acquired before the transaction and released in finally after
      // endTransaction, so it is returned even if the delete fails.
      SupportSQLiteStatement _stmt = this.dao.deleteAllAdapter.acquire();
      this.dao.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.dao.database.setTransactionSuccessful();
      } finally {
         this.dao.database.endTransaction();
         this.dao.deleteAllAdapter.release(_stmt);
      }

      return Unit.INSTANCE;
   }
}
