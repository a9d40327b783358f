/*
 * Runs a prepared query once and maps each cursor row into a SplashEntity built from id, brand id,
 * start and end date-times, and image URL. Columns are found by name, so the query may return them
 * in any order or with extra columns. If any of the five is missing, getColumnIndexOrThrow throws
 * before a row is read.
 */
package app.coupon.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.coupon4.SplashEntity;
import app.util.CouponConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FirstTimeCouponQueryTask implements Callable<List<SplashEntity>> {

    private final SplashDaoImpl dao;
    private final RoomSQLiteQuery statement;

    public FirstTimeCouponQueryTask(SplashDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<SplashEntity> call() {
        // False means Room does not copy the cursor into memory first. With a null signal, this
        // read cannot be cancelled midway.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int brandIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_id");
            int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
            int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");

            // Sized to the row count so the list never needs to grow. A query with no rows returns
            // an empty list, never null.
            List<SplashEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each column is tested with isNull before reading, so NULL becomes null. The two
                // date columns reach stringToDateTime as text or null.
                SplashEntity entity = new SplashEntity(
                        cursor.isNull(idIndex) ? null : cursor.getString(idIndex),
                        cursor.isNull(brandIdIndex) ? null : cursor.getString(brandIdIndex),
                        CouponConverters.stringToDateTime(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex)),
                        CouponConverters.stringToDateTime(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex)),
                        cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex)
                );

                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            // Releasing returns the query to Room's pool, so this callable must run only once; a
            // second call would use a released query.
            statement.release();
        }
    }
}
