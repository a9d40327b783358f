/*
 * Gives Room-backed access to the first_time_coupon table as SessionDataSource. Each suspending
 * method builds a callable and passes it to CoroutinesRoom.execute: writes pass true so they run
 * in a transaction, and reads pass false with a cancellation signal. As with any suspend function
 * called from Java, each returns either the result or the suspension marker. getAll instead
 * returns LiveData bound to the table. The insert, delete and update statements are created once
 * here and shared with the task classes through these public fields.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.threeten.bp.LocalDateTime;

import android.os.CancellationSignal;

import app.coupon4.FirstTimeCouponEntity;
import app.util.CouponConverters;

import java.util.concurrent.Callable;

public final class FirstTimeCouponDaoImpl implements SessionDataSource {
    public final RoomDatabase database;
    public final FirstTimeCouponInsertAdapter insertAdapter;
    public final FirstTimeCouponDeleteByIdQuery deleteByIdAdapter;
    public final FirstTimeCouponDeleteAllQuery deleteAllAdapter;
    public final FirstTimeCouponUpdateEndDateQuery updateEndDateAdapter;
    public final CouponConverters converters = new CouponConverters(15);

    public FirstTimeCouponDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new FirstTimeCouponInsertAdapter(database);
        this.deleteByIdAdapter = new FirstTimeCouponDeleteByIdQuery(database);
        this.deleteAllAdapter = new FirstTimeCouponDeleteAllQuery(database);
        this.updateEndDateAdapter = new FirstTimeCouponUpdateEndDateQuery(database);
    }

    @Override
    public Object insert(FirstTimeCouponEntity entity, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new FirstTimeCouponInsertTask(this, entity), continuation);
    }

    @Override
    public Object deleteById(String couponId, Continuation<? super Unit> continuation) {
        // Built on each call so it captures couponId. A null id binds NULL, and since id = NULL
        // matches nothing, no row is deleted.
        Callable<Unit> task = new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired and bound before the transaction opens. The
                // finally block releases it even when the delete throws, so the next call can
                // reuse it.
                SupportSQLiteStatement _stmt = deleteByIdAdapter.acquire();
                int _argIndex = 1;
                if (couponId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, couponId);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByIdAdapter.release(_stmt);
                }
            }
        };
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new FirstTimeCouponDeleteAllTask(this), continuation);
    }

    @Override
    public Object findAll(Continuation continuation) {
        // A one-shot read of every row with no arguments, hence zero slots. The signal lets Room
        // cancel it if the calling coroutine is cancelled.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from first_time_coupon", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new CouponListCallable(this, query), continuation);
    }

    @Override
    public Object updateEndDate(String couponId, LocalDateTime endDate, Continuation continuation) {
        // The callable receives endDate before couponId.
        return CoroutinesRoom.execute(database, true, new ShopCdUpdateCallable(this, endDate, couponId), continuation);
    }

    @Override
    public LiveData getAll() {
        final String _sql = "select * from first_time_coupon";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData reruns the loader whenever a write invalidates first_time_coupon, so
        // observers get a fresh list after each insert, delete or update. False means the read is
        // not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"first_time_coupon"}, false, new CouponListLoader(this, _statement));
    }
}
