package app.coupon.db;

import android.os.CancellationSignal;

import app.coupon4.FirstTimeCouponEntity;
import app.datetime.DateTime;
import app.util.CouponConverters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

/**
 * DAO for the first_time_coupon table. Each statement helper is created once here and shared by
 * every call on this instance.
 */
public final class FirstTimeCouponDaoImpl implements FirstTimeCouponDao {
    public final x1.o_2 database;
    public final FirstTimeCouponInsertAdapter insertAdapter;
    public final FirstTimeCouponDeleteByIdQuery deleteByIdAdapter;
    public final FirstTimeCouponDeleteAllQuery deleteAllAdapter;
    public final FirstTimeCouponUpdateEndDateQuery updateEndDateAdapter;
    public final CouponConverters converters = new CouponConverters(15);

    public FirstTimeCouponDaoImpl(x1.o_2 database) {
        this.database = database;
        this.insertAdapter = new FirstTimeCouponInsertAdapter(database);
        this.deleteByIdAdapter = new FirstTimeCouponDeleteByIdQuery(database);
        this.deleteAllAdapter = new FirstTimeCouponDeleteAllQuery(database);
        this.updateEndDateAdapter = new FirstTimeCouponUpdateEndDateQuery(database);
    }

    @Override
    public Object insert(FirstTimeCouponEntity entity, FirstTimeCouponSaveContinuation continuation) {
        return p7.a_2.I(database, new FirstTimeCouponInsertTask(this, entity), continuation);
    }

    @Override
    public Object deleteById(String couponId, Continuation<? super Unit> continuation) {
        // Deletes the row with this id. A null couponId takes the x0 branch, and in SQL `id =
        // NULL` never matches, so no row is deleted.
        Callable<Unit> task = new Callable<Unit>() {
            @Override
            public Unit call() {
                d2.f_2 _stmt = deleteByIdAdapter.a();
                int _argIndex = 1;
                if (couponId == null) {
                    _stmt.x0(_argIndex);
                } else {
                    _stmt.y(_argIndex, couponId);
                }
                // n() is reached only when C() returns without throwing. The finally block runs
                // either way, so k() runs and the statement goes back to deleteByIdAdapter on
                // success and on failure.
                database.c();
                try {
                    _stmt.C();
                    database.n();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                    deleteByIdAdapter.d(_stmt);
                }
            }
        };
        return p7.a_2.I(database, task, continuation);
    }

    @Override
    public Object deleteAll(FirstTimeCouponClearContinuation continuation) {
        return p7.a_2.I(database, new FirstTimeCouponDeleteAllTask(this), continuation);
    }

    @Override
    public Object findAll(FirstTimeCouponRefreshContinuation continuation) {
        // The first argument matches the number of ? in the SQL: 0 here, and 1 in
        // AreaDaoImpl.findById.
        x1.q query = x1.q.g(0, "select * from first_time_coupon");
        CancellationSignal signal = new CancellationSignal();
        return p7.a_2.H(database, signal, new FirstTimeCouponFindAllTask(this, query), continuation);
    }

    @Override
    public Object updateEndDate(String couponId, FirstTimeCouponRefreshContinuation continuation, DateTime endDate) {
        // The task takes endDate before couponId, the same order as the two ? in the update SQL.
        return p7.a_2.I(database, new FirstTimeCouponUpdateEndDateTask(this, endDate, couponId), continuation);
    }

    @Override
    public x1.t_2 getAll() {
        final String _sql = "select * from first_time_coupon";
        final x1.q _statement = x1.q.g(0, _sql);
        // The table named here is the one this query reads. Keep the two in step if the query
        // changes.
        return database.e.b(new String[]{"first_time_coupon"}, new FirstTimeCouponGetAllTask(this, _statement));
    }
}
