package app.coupon.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.coupon4.CouponCategoryEntity;
import app.cursor.CursorQueries;
import app.persistence.AppDatabase;
import app.persistence.SqlQuery;
import app.resources.DrawableResolver;

/**
 * Maps each row to a CouponCategoryEntity and releases the query when done, so each instance
 * serves one call.
 */
public final class MenuCategoryQuery implements Callable {
    public final CouponCategoryDaoImpl dao;
    public final SqlQuery query;

    public MenuCategoryQuery(CouponCategoryDaoImpl couponCategoryDaoImpl, SqlQuery sqlQuery) {
        this.dao = couponCategoryDaoImpl;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AppDatabase database = this.dao.database;
        SqlQuery inputQuery = this.query;
        Cursor cursor = CursorQueries.query(database, inputQuery);
        try {
            int idIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "id");
            int brandIdIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "brand_id");
            int nameIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "name");
            int orderIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "order");
            // An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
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
            // Cursor and query are both freed on success and on failure.
            cursor.close();
            inputQuery.release();
        }
    }
}
