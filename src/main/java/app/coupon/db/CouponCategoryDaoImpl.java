package app.coupon.db;

import android.os.CancellationSignal;

import app.helpers.DaoHelpers;
import app.persistence.AppDatabase;
import app.persistence.SqlQuery;
import app.repository.GetAllCouponCategoriesContinuation;

import java.util.ArrayList;

/**
 * Reads and writes the coupon_category table. All three operations run through DaoHelpers with a
 * continuation.
 */
public final class CouponCategoryDaoImpl implements AddressDataSource {
   public final AppDatabase database;
   public final CouponCategoryInsertAdapter insertAdapter;
   public final CouponCategoryDeleteAdapter deleteAdapter;

   public CouponCategoryDaoImpl(AppDatabase database) {
      super();
      this.database = database;
      this.insertAdapter = new CouponCategoryInsertAdapter(database);
      this.deleteAdapter = new CouponCategoryDeleteAdapter(database);
   }

   @Override
   public final Object getAll(GetAllCouponCategoriesContinuation continuation) {
      final SqlQuery query = SqlQuery.acquire(0, "select * from coupon_category");
      // Each read gets its own CancellationSignal, so cancelling one query does not affect
      // another.
      return DaoHelpers.executeCancellable(this.database, new CancellationSignal(), new MenuCategoryQuery(this, query), continuation);
   }

   @Override
   public final Object deleteAll(CouponCategorySyncContinuation continuation) {
      return DaoHelpers.execute(this.database, new ClearTableCallable(this), continuation);
   }

   @Override
   public final Object insertAll(final ArrayList categories, CouponCategorySyncContinuation continuation) {
      // The whole list is inserted in one transaction. One failing row leaves none of them stored.
      return DaoHelpers.execute(this.database, new CouponCategoryListInsertCallable(this, categories), continuation);
   }
}
