/*
 * Reads at most one area row from a Room query and maps it to an AreaEntity, or to null when the
 * query yields no rows. call looks up the seven column indexes by name, copies each text column as
 * null or string, and joins latitude and longitude into one GeoPoint. The cursor and the query are
 * both released when call finishes, so each instance serves a single call.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import app.model.GeoPoint;

import android.database.Cursor;

import java.util.concurrent.Callable;

import app.coupon4.AreaEntity;

/**
 * Callable that runs its query against the database held by the given AreaDaoImpl; the two final
 * fields are its only state.
 */
public final class AmedasStationLoader implements Callable {
    public final AreaDaoImpl source;
    public final RoomSQLiteQuery query;

    public AmedasStationLoader(AreaDaoImpl source, RoomSQLiteQuery query) {
        this.source = source;
        this.query = query;
    }

    @Override
    public final Object call() {
        RoomDatabase __db = source.database;
        RoomSQLiteQuery _statement = query;
        // Passing false skips copying the result into memory, and null passes no cancellation
        // signal, so the cursor reads straight from the query.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        Object _output;
        try {
            // Each lookup throws if the result set lacks that column, so the query must select all
            // seven columns named here before any row is read.
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _columnIndexOfAmedasId = CursorUtil.getColumnIndexOrThrow(_cursor, "amedas_id");
            int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _columnIndexOfPrefecture = CursorUtil.getColumnIndexOrThrow(_cursor, "prefecture");
            int _columnIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            int _columnIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _columnIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            AreaEntity _result;
            // Only the first row is mapped; any further rows the query returns are ignored, and an
            // empty result leaves the result null.
            if (_cursor.moveToFirst()) {
                String _tmpId;
                // Each text column is checked for NULL first, so a NULL column yields a null
                // String in the entity.
                if (_cursor.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_columnIndexOfId);
                }

                String _tmpAmedasId;
                if (_cursor.isNull(_columnIndexOfAmedasId)) {
                    _tmpAmedasId = null;
                } else {
                    _tmpAmedasId = _cursor.getString(_columnIndexOfAmedasId);
                }

                String _tmpName;
                if (_cursor.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_columnIndexOfName);
                }

                String _tmpPrefecture;
                if (_cursor.isNull(_columnIndexOfPrefecture)) {
                    _tmpPrefecture = null;
                } else {
                    _tmpPrefecture = _cursor.getString(_columnIndexOfPrefecture);
                }

                String _tmpCity;
                if (_cursor.isNull(_columnIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_columnIndexOfCity);
                }

                double _tmpLatitude = _cursor.getDouble(_columnIndexOfLatitude);
                double _tmpLongitude = _cursor.getDouble(_columnIndexOfLongitude);
                // The two coordinate columns are combined into the single location value the
                // entity takes.
                GeoPoint _tmpLocation = new GeoPoint(_tmpLatitude, _tmpLongitude);
                _result = new AreaEntity(_tmpId, _tmpAmedasId, _tmpName, _tmpPrefecture, _tmpCity, _tmpLocation);
            } else {
                _result = null;
            }

            _output = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _output;
    }
}
