package app.coupon.db;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * The statement is taken before c(). It is handed back to deleteAllStatement.d in finally, even if
 * C() throws.
 */
public final class CouponDeleteAllTask implements Callable<Unit> {

    private final AreaCouponDaoImpl dao;

    public CouponDeleteAllTask(AreaCouponDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() {
        d2.f_2 stmt = dao.deleteAllStatement.a();
        dao.database.c();
        try {
            stmt.C();
            dao.database.n();
            return Unit.INSTANCE;
        } finally {
            dao.database.k();
            dao.deleteAllStatement.d(stmt);
        }
    }
}
