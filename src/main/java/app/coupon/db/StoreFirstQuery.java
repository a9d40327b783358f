/*
 * Runs a bound store query and maps only its first row to a `StoreEntity`, or returns null when
 * there is no row. Columns are read by name. Six address columns are folded into an `Address2`,
 * and latitude and longitude into a `GeoPoint`. The cursor is closed and the query released when
 * the call finishes, so each instance is meant for a single call.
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

public final class StoreFirstQuery implements Callable {
    public final StoreDaoImpl dao;

    public final RoomSQLiteQuery query;

    public StoreFirstQuery(StoreDaoImpl storeDaoImpl, RoomSQLiteQuery sqlQuery) {
        dao = storeDaoImpl;
        query = sqlQuery;
    }

    @Override
    public Object call() {
            StoreEntity storeEntity;
            // Opened without a cancellation signal; the cursor must be closed in `finally`.
            Cursor query$default = DBUtil.query(dao.database, query, false, null);
            try {
                // Index lookup by name tolerates any column order from `select *`, but throws if a
                // column is missing, before the cursor is advanced.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(query$default, "id");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query$default, "shop_cd");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query$default, "name");
                int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query$default, "brand_id");
                int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query$default, "tel");
                int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query$default, "area_id");
                int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query$default, "amedas_id");
                int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query$default, "zip");
                int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query$default, "prefecture");
                int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query$default, "locale");
                int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query$default, "area");
                int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query$default, "street");
                int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query$default, "extended");
                int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query$default, "latitude");
                int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query$default, "longitude");
                // Only the first row is mapped; any further rows, for example when several stores
                // share a shop code, are ignored.
                if (query$default.moveToFirst()) {
                    String string = query$default.isNull(columnIndex) ? null : query$default.getString(columnIndex);
                    String string2 = query$default.isNull(columnIndex2) ? null : query$default.getString(columnIndex2);
                    String string3 = query$default.isNull(columnIndex3) ? null : query$default.getString(columnIndex3);
                    String string4 = query$default.isNull(columnIndex4) ? null : query$default.getString(columnIndex4);
                    String string5 = query$default.isNull(columnIndex5) ? null : query$default.getString(columnIndex5);
                    String string6 = query$default.isNull(columnIndex6) ? null : query$default.getString(columnIndex6);
                    String string7 = query$default.isNull(columnIndex7) ? null : query$default.getString(columnIndex7);
                    String string8 = query$default.isNull(columnIndex8) ? null : query$default.getString(columnIndex8);
                    String string9 = query$default.isNull(columnIndex9) ? null : query$default.getString(columnIndex9);
                    String string10 = query$default.isNull(columnIndex10) ? null : query$default.getString(columnIndex10);
                    String string11 = query$default.isNull(columnIndex11) ? null : query$default.getString(columnIndex11);
                    String string12 = query$default.isNull(columnIndex12) ? null : query$default.getString(columnIndex12);
                    String string13 = query$default.isNull(columnIndex13) ? null : query$default.getString(columnIndex13);
                    // An `Address2` is created even when all six address columns are NULL, so the
                    // entity never receives a null address from this query.
                    Address2 address2 = new Address2(string8, string9, string10, string11, string12, string13);
                    // Coordinates are read as primitives with no null check, unlike the string
                    // columns.
                    double d = query$default.getDouble(columnIndex14);
                    double d2 = query$default.getDouble(columnIndex15);
                    // Argument order differs from column order: `tel` (read fifth) comes after the
                    // address, and `area_id` and `amedas_id` come last. Keep this aligned with the
                    // entity constructor if columns change.
                    storeEntity = new StoreEntity(string, string2, string3, string4, address2, string5, new GeoPoint(d, d2), string6, string7);
                } else {
                    storeEntity = null;
                }
                return storeEntity;
            } finally {
                query$default.close();
                // Releasing here returns the query to Room's pool, which is why the same instance
                // cannot run `call` a second time.
                query.release();
            }
    }
}
