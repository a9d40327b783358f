/*
 * Reads one coupon row holding an id, an authorized code and an expiry time from a prepared Room
 * query and returns it as a CouponOnetimeEntity. It returns null when the query yields no rows.
 * The DAO supplies the database and the converter, and the caller supplies an already bound query,
 * which call() consumes and releases.
 */
package app.coupon.db;

import androidx.room.RoomSQLiteQuery;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

import app.coupon4.CouponOnetimeEntity;
import app.util.CouponConverters;

public final class AuthorizedCodeQuery implements Callable<CouponOnetimeEntity> {
    public final OnetimeCouponDaoImpl couponDao;
    public final RoomSQLiteQuery query;

    public AuthorizedCodeQuery(OnetimeCouponDaoImpl onetimeCouponDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.couponDao = onetimeCouponDaoImpl;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final CouponOnetimeEntity call() {
        OnetimeCouponDaoImpl onetimeCouponDaoImpl = this.couponDao;
        RoomDatabase appDatabase = onetimeCouponDaoImpl.database;
        RoomSQLiteQuery sqlQuery = this.query;
        // The cursor is read synchronously; false means Room does not copy the result into a
        // separate cursor first, and null gives no cancellation signal.
        Cursor query = DBUtil.query(appDatabase, sqlQuery, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "authorized_code");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "expired_date_time");
            CouponOnetimeEntity couponOnetimeEntity = null;
            String string = null;
            // Only the first row is read, so extra rows are ignored and an empty result leaves the
            // entity null.
            if (query.moveToFirst()) {
                String string2 = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String string3 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                if (!query.isNull(columnIndex3)) {
                    string = query.getString(columnIndex3);
                }
                onetimeCouponDaoImpl.converter.getClass();
                couponOnetimeEntity = new CouponOnetimeEntity(string2, CouponConverters.toDateTime(string), string3);
            }
            return couponOnetimeEntity;
        } finally {
            // Releasing hands the query back to Room's shared pool, so this Callable serves a
            // single call().
            query.close();
            sqlQuery.release();
        }
    }
}
