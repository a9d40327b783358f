/*
 * Inserts a whole list of coupon categories in one transaction and returns Kotlin's Unit, so the
 * suspending caller receives no value.
 */
package app.coupon.db;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CouponCategoryListInsertCallable implements Callable {
   public final CouponCategoryDaoImpl dao;
   public final List categories;

   public CouponCategoryListInsertCallable(CouponCategoryDaoImpl dao, ArrayList categories) {
      this.dao = dao;
      this.categories = categories;
   }

   @Override
   public final Object call() {
      // Success is marked only after every row is inserted. endTransaction in the finally block
      // then commits, or rolls back every row if any insert threw, so the table never keeps part
      // of a list.
      this.dao.database.beginTransaction();

      try {
         this.dao.insertAdapter.insert(this.categories);
         this.dao.database.setTransactionSuccessful();
      } finally {
         this.dao.database.endTransaction();
      }

      return Unit.INSTANCE;
   }
}
