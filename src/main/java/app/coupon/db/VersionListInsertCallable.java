/*
 * Writes a list of versions through the DAO's storeVersionInsertAdapter in a single transaction
 * and returns Kotlin's Unit.
 */
package app.coupon.db;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class VersionListInsertCallable implements Callable {
   public final MasterDaoImpl dao;
   public final List versions;

   public VersionListInsertCallable(MasterDaoImpl dao, List versions) {
      this.dao = dao;
      this.versions = versions;
   }

   @Override
   public final Object call() {
      // Wrapping the batch in one transaction means either every item of the list is written or,
      // if one insert throws, none is.
      this.dao.database.beginTransaction();

      try {
         this.dao.storeVersionInsertAdapter.insert(this.versions);
         this.dao.database.setTransactionSuccessful();
      } finally {
         this.dao.database.endTransaction();
      }

      return Unit.INSTANCE;
   }
}
