package app.coupon.db;

import android.os.CancellationSignal;

import app.coupon4.CouponOnetimeEntity;
import app.repository.GetAllCouponOnetimeContinuation;
import app.usecase.SaveOnetimeCouponContinuation;
import app.util.CouponConverters;
import app.database.SupportSQLiteStatement;
import ll.Unit;
import pl.Continuation;
import x1.RoomDatabase;
import x1.RoomSQLiteQuery;

/**
 * Data access for coupon_onetime: upsert, delete all, delete expired, lookup by id, and the full
 * list.
 */
public final class OnetimeCouponDaoImpl implements OnetimeCouponDao {
    public final RoomDatabase database;

    public final x1.g insertAdapter;

    public final CouponConverters converter = new CouponConverters(15);

    public final DeleteAllOnetimeCouponsStatement deleteAllStatement;

    public final DeleteExpiredOnetimeCouponsStatement deleteExpiredStatement;

    public OnetimeCouponDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new x1.g(database, 1) {
            @Override
            public String createQuery() {
                // The columns bind as id, authorized code, expiry text, in that order. OR REPLACE
                // makes saving a conflicting coupon overwrite the stored row.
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
                // The expiry is stored as converter text. The expired-row delete compares this
                // text with <, so the text must sort in time order for that delete to pick the
                // right rows.
                final String _tmp = converter.dateTimeToString(value.getExpiredDateTime());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
            }
        };
        this.deleteAllStatement = new DeleteAllOnetimeCouponsStatement(database);
        // Built but never kept; no method here deletes by id.
        new DeleteOnetimeCouponByIdStatement(database);
        this.deleteExpiredStatement = new DeleteExpiredOnetimeCouponsStatement(database);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return p7.a_2.I(database, () -> {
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
            SaveOnetimeCouponContinuation $completion) {
        return p7.a_2.I(database, new InsertOnetimeCouponTask(this, coupon), $completion);
    }

    // Deletes every coupon whose expiry lies before the given time.
    @Override
    public Object deleteById(xp.f_2 expiredDateTime,
            Continuation<? super Unit> $completion) {
        return p7.a_2.I(database, () -> {
            final SupportSQLiteStatement _stmt = deleteExpiredStatement.acquire();
            // The cutoff goes through the same converter as the stored expiries, so both sides of
            // < are text in one format. A null cutoff binds NULL, and `< NULL` is never true, so
            // nothing is deleted.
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
                // The statement is released after endTransaction, whether the delete succeeded or
                // failed.
                deleteExpiredStatement.release(_stmt);
            }
        }, $completion);
    }

    @Override
    public Object getById(String id, UseCouponOnetimeContinuation $completion) {
        final String _sql = "select * from coupon_onetime where id = ?";
        // The query has one placeholder. A null id binds NULL, which matches no row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(1, _sql);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        return p7.a_2.H(database, new CancellationSignal(), new AuthorizedCodeQuery(this, _statement), $completion);
    }

    @Override
    public Object getAllOnetimeCoupons(
            GetAllCouponOnetimeContinuation $completion) {
        final String _sql = "select * from coupon_onetime";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(0, _sql);
        // No parameters. GetAllOnetimeCouponsTask closes the cursor and releases this query when
        // it finishes.
        return p7.a_2.H(database, new CancellationSignal(), new GetAllOnetimeCouponsTask(this, _statement), $completion);
    }
}
