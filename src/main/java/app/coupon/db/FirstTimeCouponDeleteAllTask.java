package app.coupon.db;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * The statement is taken before c(). It is returned to deleteAllAdapter.d in finally, after k(),
 * whether or not C() throws.
 */
public final class FirstTimeCouponDeleteAllTask implements Callable<Unit> {

    private final FirstTimeCouponDaoImpl dao;

    public FirstTimeCouponDeleteAllTask(FirstTimeCouponDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() {
        d2.f_2 stmt = dao.deleteAllAdapter.a();
        dao.database.c();
        try {
            stmt.C();
            dao.database.n();
            return Unit.INSTANCE;
        } finally {
            dao.database.k();
            dao.deleteAllAdapter.d(stmt);
        }
    }
}
