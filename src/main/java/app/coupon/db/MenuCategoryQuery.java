/*
 * Loads coupon category rows from the DAO's database into CouponCategoryEntity objects with id,
 * brand_id, name and order, returning them in an ArrayList. The query is released in the finally
 * block, so each instance serves a single call().
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.coupon4.CouponCategoryEntity;

public final class MenuCategoryQuery implements Callable {
    public final CouponCategoryDaoImpl dao;
    public final RoomSQLiteQuery query;

    public MenuCategoryQuery(CouponCategoryDaoImpl couponCategoryDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.dao = couponCategoryDaoImpl;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery inputQuery = this.query;
        Cursor cursor = DBUtil.query(database, inputQuery, false, null);
        try {
            // Missing columns throw here, before any row is mapped.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int brandIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // An empty result skips the loop and returns an empty list.
            while (cursor.moveToNext()) {
                // Text columns keep NULL as null, but order uses getInt, so a NULL order becomes
                // 0.
                CouponCategoryEntity couponCategoryEntity = new CouponCategoryEntity(
                        cursor.isNull(idIndex) ? null : cursor.getString(idIndex),
                        cursor.isNull(brandIdIndex) ? null : cursor.getString(brandIdIndex),
                        cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                        cursor.getInt(orderIndex)
                );
                arrayList.add(couponCategoryEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            // Released after the cursor closes, even on failure, returning the query to Room's
            // pool.
            inputQuery.release();
        }
    }
}
