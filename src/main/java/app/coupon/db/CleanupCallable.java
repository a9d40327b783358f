/*
 * Runs the shared delete statement held by a SplashDaoImpl once inside a transaction, with no
 * arguments bound, and returns Unit so it can back a Kotlin suspend call. The statement is
 * released in finally, and a throw before setTransactionSuccessful rolls the delete back.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class CleanupCallable implements Callable {
  public final SplashDaoImpl dao;

  public CleanupCallable(final SplashDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public final Object call() {
    final SharedSQLiteStatement deleteStatement = this.dao.deleteAdapter;
    final SupportSQLiteStatement statement = deleteStatement.acquire();
    final RoomDatabase database = this.dao.database;
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.endTransaction();
      deleteStatement.release(statement);
    }
  }
}
