/*
 * Writes one MasterEntity through the DAO's masterInsertAdapter inside a transaction and returns
 * Kotlin's Unit to the suspending caller.
 */
package app.coupon.db;

import kotlin.Unit;

import app.coupon4.MasterEntity;

import java.util.concurrent.Callable;

public final class VersionInsertCallable implements Callable {
   public final MasterDaoImpl dao;
   public final MasterEntity version;

   public VersionInsertCallable(MasterDaoImpl dao, MasterEntity version) {
      this.dao = dao;
      this.version = version;
   }

   @Override
   public final Object call() {
      // setTransactionSuccessful runs only after the insert succeeds, so a throwing insert leaves
      // the transaction to roll back in finally.
      this.dao.database.beginTransaction();

      try {
         this.dao.masterInsertAdapter.insert(this.version);
         this.dao.database.setTransactionSuccessful();
      } finally {
         this.dao.database.endTransaction();
      }

      return Unit.INSTANCE;
   }
}
