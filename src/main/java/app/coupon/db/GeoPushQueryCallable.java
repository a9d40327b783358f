/*
 * Runs a prepared select on the database of a GeoPushDaoImpl and maps each row to a GeoPushEntity,
 * converting the received_date text to a LocalDateTime. The cursor is closed and the query
 * released in the same finally block, so each instance is single-use.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import org.threeten.bp.LocalDateTime;

import android.database.Cursor;
import app.coupon4.GeoPushEntity;
import app.util.CouponConverters;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GeoPushQueryCallable implements Callable<List<GeoPushEntity>> {
    public final GeoPushDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GeoPushQueryCallable(GeoPushDaoImpl geoPushDao, RoomSQLiteQuery sqlQuery) {
        this.dao = geoPushDao;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<GeoPushEntity> call() {
        GeoPushDaoImpl geoPushDaoImpl = this.dao;
        RoomDatabase appDatabase = geoPushDaoImpl.database;
        CouponConverters converters = geoPushDaoImpl.converters;
        // Kept in a local because the name query is reused below for the Cursor.
        RoomSQLiteQuery sqlQuery = this.query;
        Cursor query = DBUtil.query(appDatabase, sqlQuery, false, null);
        try {
            // Each lookup throws when the query's result lacks that column, before any row is
            // read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "coupon_id");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "information_id");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "store_name");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "received_date");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string4 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                // A NULL received_date passes null to the converter instead of reading the cell as
                // text.
                String string5 = null;
                if (!query.isNull(columnIndex5)) {
                    string5 = query.getString(columnIndex5);
                }
                converters.getClass();
                LocalDateTime receivedDate = CouponConverters.toDateTime(string5);
                arrayList.add(new GeoPushEntity(string, string2, string3, string4, receivedDate));
            }
            return arrayList;
        } finally {
            query.close();
            // The query is released after every call, so this callable must not be run a second
            // time.
            sqlQuery.release();
        }
    }
}
