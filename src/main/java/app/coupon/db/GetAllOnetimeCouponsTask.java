/*
 * Reads every row returned by the given query into CouponOnetimeEntity objects, in cursor order.
 * Each row's id and authorized code are read as nullable strings. The expiry text is turned into a
 * LocalDateTime by the DAO's converter. The finally block closes the cursor and releases the
 * pooled query, so each task instance can run only once per acquired query.
 */
package app.coupon.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import org.threeten.bp.LocalDateTime;

import android.database.Cursor;

import app.coupon4.CouponOnetimeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GetAllOnetimeCouponsTask implements Callable<List<? extends CouponOnetimeEntity>> {
    public final OnetimeCouponDaoImpl dao;

    public final RoomSQLiteQuery query;

    public GetAllOnetimeCouponsTask(OnetimeCouponDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<? extends CouponOnetimeEntity> call() {
        Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Column positions are looked up by name rather than assumed, so a select * with
            // reordered columns still maps correctly; a missing column throws before any row is
            // read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAuthorizedCode = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized_code");
            final int _cursorIndexOfExpiredDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_date_time");
            // The list is presized to the row count, so an empty table gives an empty list, never
            // null.
            final List<CouponOnetimeEntity> _result = new ArrayList<CouponOnetimeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpAuthorizedCode;
                if (_cursor.isNull(_cursorIndexOfAuthorizedCode)) {
                    _tmpAuthorizedCode = null;
                } else {
                    _tmpAuthorizedCode = _cursor.getString(_cursorIndexOfAuthorizedCode);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfExpiredDateTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfExpiredDateTime);
                }
                // A NULL expiry reaches the converter as null; the result for that case is
                // whatever the converter returns.
                final LocalDateTime _tmpExpiredDateTime = dao.converter.dateTimeFromString(_tmp);
                // The constructor takes id, expiry, then authorized code, which is not the order
                // the columns are read above.
                final CouponOnetimeEntity _item = new CouponOnetimeEntity(_tmpId,_tmpExpiredDateTime,_tmpAuthorizedCode);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }
}
