/*
 * Runs a store query and turns every result row into a StoreEntity, grouping the six address
 * columns into an Address2 and the coordinates into a GeoPoint. The RoomSQLiteQuery passed in is
 * owned by this task. call closes the cursor and releases the query back to Room's pool when it
 * finishes, so a query instance is not run again after call returns.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.coupon4.StoreEntity;
import app.model.Address2;
import app.model.GeoPoint;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ShopListQuery implements Callable {
    public final StoreDaoImpl shopDao;
    public final RoomSQLiteQuery query;

    public ShopListQuery(StoreDaoImpl storeDaoImpl, RoomSQLiteQuery sQLiteQuery) {
        this.shopDao = storeDaoImpl;
        this.query = sQLiteQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.shopDao.database;
        RoomSQLiteQuery supportSQLiteQuery = this.query;
        RoomSQLiteQuery supportSQLiteQuery2 = supportSQLiteQuery;
        // Passing false skips copying the cursor into memory. A null CancellationSignal means the
        // query cannot be cancelled once it starts.
        Cursor cursor = DBUtil.query(database, supportSQLiteQuery2, false, null);
        try {
            // Indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException if the result lacks any of these fifteen columns.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shopCdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shop_cd");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int brandIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_id");
            int telIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tel");
            int areaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_id");
            int amedasIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amedas_id");
            int zipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
            int prefectureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prefecture");
            int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
            int areaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area");
            int streetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "street");
            int extendedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extended");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            // Sized to the row count up front. An empty result returns an empty list, never null.
            Object arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // extended starts as null and is set only when the column holds a value, which
                // matches the ternaries used for the other text columns.
                String extended = null;
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String shopCd = cursor.isNull(shopCdIndex) ? null : cursor.getString(shopCdIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String brandId = cursor.isNull(brandIdIndex) ? null : cursor.getString(brandIdIndex);
                String tel = cursor.isNull(telIndex) ? null : cursor.getString(telIndex);
                String areaId = cursor.isNull(areaIdIndex) ? null : cursor.getString(areaIdIndex);
                String amedasId = cursor.isNull(amedasIdIndex) ? null : cursor.getString(amedasIdIndex);
                String zip = cursor.isNull(zipIndex) ? null : cursor.getString(zipIndex);
                String prefecture = cursor.isNull(prefectureIndex) ? null : cursor.getString(prefectureIndex);
                String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                String area = cursor.isNull(areaIndex) ? null : cursor.getString(areaIndex);
                String street = cursor.isNull(streetIndex) ? null : cursor.getString(streetIndex);
                if (!cursor.isNull(extendedIndex)) {
                    extended = cursor.getString(extendedIndex);
                }
                Address2 address2 = new Address2(zip, prefecture, locale, area, street, extended);
                GeoPoint geoPoint = new GeoPoint(cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex));
                ((ArrayList) arrayList).add(new StoreEntity(id, shopCd, name, brandId, address2, tel, geoPoint, areaId, amedasId));
            }
            // The list is returned before the finally block runs, so the cursor is closed and the
            // query released only after every row has been copied into entities.
            return arrayList;
        } finally {
            // Runs on success and on any exception from the index lookups or the loop, so neither
            // the cursor nor the pooled query is left open.
            cursor.close();
            supportSQLiteQuery = this.query;
            supportSQLiteQuery.release();
        }
    }
}
