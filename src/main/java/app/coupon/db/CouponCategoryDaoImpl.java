/*
 * Room data access for the coupon_category table, which reads all rows, clears the table and
 * inserts a list of rows. Each operation is wrapped in a Callable and run by
 * CoroutinesRoom.execute as a suspending call. The Callables reach the database and the insert
 * adapter through this DAO's public fields.
 */
package app.coupon.db;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

import android.os.CancellationSignal;


import java.util.ArrayList;

public final class CouponCategoryDaoImpl implements AddressDataSource {
   public final RoomDatabase database;
   public final CouponCategoryInsertAdapter insertAdapter;
   public final CouponCategoryDeleteAdapter deleteAdapter;

   /**
    * Both adapters are built once here and reused by every call made through this instance, and
    * both are bound to the same database.
    */
   public CouponCategoryDaoImpl(RoomDatabase database) {
      super();
      this.database = database;
      this.insertAdapter = new CouponCategoryInsertAdapter(database);
      this.deleteAdapter = new CouponCategoryDeleteAdapter(database);
   }

   @Override
   public final Object getAll(Continuation continuation) {
      // A fresh pooled query with zero bind arguments is acquired on each call. The
      // CancellationSignal lets Room abort the read if the calling coroutine is cancelled, and
      // false means the read runs outside a transaction.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from coupon_category", 0);
      return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MenuCategoryQuery(this, query), continuation);
   }

   @Override
   public final Object deleteAll(Continuation continuation) {
      // The true flag makes Room run the Callable on its transaction dispatcher rather than its
      // query one.
      return CoroutinesRoom.execute(this.database, true, new ClearTableCallable(this), continuation);
   }

   @Override
   public final Object insertAll(final ArrayList categories, Continuation continuation) {
      // The whole list goes to a single Callable, so all rows are written in one transaction.
      return CoroutinesRoom.execute(this.database, true, new CouponCategoryListInsertCallable(this, categories), continuation);
   }
}
