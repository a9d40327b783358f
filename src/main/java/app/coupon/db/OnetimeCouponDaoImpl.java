/*
 * Stores, removes and reads one-time coupons in the coupon_onetime table for the DeviceDataSource
 * interface. Writes run through CoroutinesRoom.execute in transaction mode, and each opens an
 * explicit transaction around a shared statement or the insertion adapter. Reads are suspending
 * queries issued with a cancellation signal. Expiry times use the converter's string form both
 * when written and when compared in deleteBefore.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.threeten.bp.LocalDateTime;

import android.os.CancellationSignal;

import app.coupon4.CouponOnetimeEntity;
import app.util.CouponConverters;

public final class OnetimeCouponDaoImpl implements DeviceDataSource {
    public final RoomDatabase database;

    /**
     * The adapter is raw, and bind casts to CouponOnetimeEntity; its three placeholders take id,
     * authorized code and expiry, in that order.
     */
    public final EntityInsertionAdapter insertAdapter;

    public final CouponConverters converter = new CouponConverters(15);

    public final DeleteAllOnetimeCouponsStatement deleteAllStatement;

    public final DeleteExpiredOnetimeCouponsStatement deleteExpiredStatement;

    public OnetimeCouponDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means re-inserting a coupon whose key clashes with a stored
                // row replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `coupon_onetime` (`id`,`authorized_code`,`expired_date_time`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                final CouponOnetimeEntity value = (CouponOnetimeEntity) entity;
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getAuthorizedCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAuthorizedCode());
                }
                // The expiry goes through the same converter that deleteBefore uses, so stored and
                // compared values share one text form.
                final String _tmp = converter.dateTimeToString(value.getExpiredDateTime());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
            }
        };
        // The delete-all and expiry statements are built once here and reused on every call.
        this.deleteAllStatement = new DeleteAllOnetimeCouponsStatement(database);
        // Built but never kept; no method here deletes by id.
        new DeleteOnetimeCouponByIdStatement(database);
        this.deleteExpiredStatement = new DeleteExpiredOnetimeCouponsStatement(database);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, () -> {
            final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
                deleteAllStatement.release(_stmt);
            }
        }, $completion);
    }

    @Override
    public Object insert(CouponOnetimeEntity coupon,
            Continuation $completion) {
        return CoroutinesRoom.execute(database, true, new InsertOnetimeCouponTask(this, coupon), $completion);
    }

    // Deletes every coupon whose expiry lies before the given time.
    @Override
    public Object deleteBefore(LocalDateTime expiredDateTime,
            Continuation<? super Unit> $completion) {
        // The statement is acquired and bound before the transaction opens. The finally block ends
        // the transaction and then releases the statement, even if the delete throws.
        return CoroutinesRoom.execute(database, true, () -> {
            final SupportSQLiteStatement _stmt = deleteExpiredStatement.acquire();
            // A null time binds NULL, and `expired_date_time < NULL` is never true in SQL, so
            // nothing is deleted; otherwise the comparison runs on the converter's strings.
            final String _tmp = converter.dateTimeToString(expiredDateTime);
            if (_tmp == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, _tmp);
            }
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
                deleteExpiredStatement.release(_stmt);
            }
        }, $completion);
    }

    @Override
    public Object getById(String id, Continuation $completion) {
        final String _sql = "select * from coupon_onetime where id = ?";
        // One argument is declared for the single placeholder; a null id binds NULL and so matches
        // no row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // The false flag runs the read outside a transaction, and the CancellationSignal lets the
        // query stop when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new AuthorizedCodeQuery(this, _statement), $completion);
    }

    @Override
    public Object getAll(
            Continuation $completion) {
        final String _sql = "select * from coupon_onetime";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Reuses GetAllOnetimeCouponsTask, which closes the cursor and releases this pooled query
        // when it finishes.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new GetAllOnetimeCouponsTask(this, _statement), $completion);
    }
}
