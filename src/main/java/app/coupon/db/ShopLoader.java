/*
 * Loads at most one store from the database of a StoreDaoImpl. call runs the captured query and
 * reads only the first row. It groups that row's six address columns into an Address2 and its
 * coordinates into a GeoPoint, then builds a StoreEntity. It returns null when the query yields no
 * rows. The cursor and the query are both released when call finishes, so each instance serves a
 * single run.
 */
package app.coupon.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

import app.coupon4.StoreEntity;
import app.model.Address2;
import app.model.GeoPoint;

public final class ShopLoader implements Callable {
    public final StoreDaoImpl source;

    /**
     * The query must arrive with its arguments already bound, since call executes it as is and
     * then releases it.
     */
    public ShopLoader(StoreDaoImpl shopDao_Impl, RoomSQLiteQuery sqlQuery) {
        this.source = shopDao_Impl;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Starts as null so that an empty result makes call return null instead of throwing.
        StoreEntity storeEntity = null;
        Cursor cursor = DBUtil.query(this.source.database, this.query, false, null);
        try {
            // Column positions are resolved before the cursor moves; a missing column name throws
            // here, before any row is read.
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
            // Only the first row is used; moveToFirst returns false on an empty result, and any
            // further rows are ignored.
            if (cursor.moveToFirst()) {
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
                String extended = cursor.isNull(extendedIndex) ? null : cursor.getString(extendedIndex);
                Address2 address = new Address2(zip, prefecture, locale, area, street, extended);
                // Latitude and longitude are read as primitive doubles without a null check,
                // unlike the text columns above.
                GeoPoint geoPoint = new GeoPoint(cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex));
                storeEntity = new StoreEntity(id, shopCd, name, brandId, address, tel, geoPoint, areaId, amedasId);
            }
        } finally {
            // Closing the cursor and releasing the query both run whether or not reading throws.
            // After release the query object belongs back to Room, so each instance is for a
            // single call.
            cursor.close();
            this.query.release();
        }
        return storeEntity;
    }

    /**
     * Owned by this loader only until call releases it in the finally block.
     */
    public final RoomSQLiteQuery query;
}
