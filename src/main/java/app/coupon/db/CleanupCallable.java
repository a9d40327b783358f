package app.coupon.db;

import java.util.concurrent.Callable;

/**
 * Runs the dao's deleteAdapter statement once, without binding any arguments.
 */
public final class CleanupCallable implements Callable {
  public final SplashDaoImpl dao;

  public CleanupCallable(final SplashDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public final Object call() {
    final x1.v_2 deleteStatement = this.dao.deleteAdapter;
    final d2.f_2 statement = deleteStatement.a();
    final x1.o_2 database = this.dao.database;
    // n() runs only if C() completes. k() and d(statement) run on every exit, even when C()
    // throws.
    database.c();
    try {
      statement.C();
      database.n();
      return ll.k_2.a;
    } finally {
      database.k();
      deleteStatement.d(statement);
    }
  }
}
