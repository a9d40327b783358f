/*
 * Runs a prepared Room query and turns every result row into a StoreVersionEntity holding
 * brand_id, a converted version timestamp and master_id, returning them in an ArrayList. The DAO
 * supplies both the database and the converters, and the query is released after its single run,
 * so each instance serves one call().
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.coupon4.StoreVersionEntity;

/**
 * ブランドバージョンを取得するためのCallableクエリラッパー
 */
public final class BrandVersionQuery implements Callable {
    public final MasterDaoImpl dao;
    public final RoomSQLiteQuery query;

    public BrandVersionQuery(MasterDaoImpl masterDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.dao = masterDaoImpl;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MasterDaoImpl masterDaoImpl = this.dao;
        RoomDatabase database = masterDaoImpl.database;
        RoomSQLiteQuery sqlQuery = this.query;
        // The false flag and null cancellation signal mean the cursor is neither copied into
        // memory nor cancellable.
        Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
        try {
            // Each lookup throws if the result lacks that column, before any row is read.
            int brandIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_id");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            int masterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "master_id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL brand_id or version reaches the entity as null (version through the
                // converter), while master_id uses getInt, so a NULL there becomes 0.
                StoreVersionEntity storeVersionEntity = new StoreVersionEntity(
                        cursor.isNull(brandIdIndex) ? null : cursor.getString(brandIdIndex),
                        masterDaoImpl.converters.toDateTime(cursor.isNull(versionIndex) ? null : cursor.getString(versionIndex)),
                        cursor.getInt(masterIdIndex)
                );
                arrayList.add(storeVersionEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            // Releasing hands the query back to Room's shared pool, so this object must not be
            // called again.
            sqlQuery.release();
        }
    }
}
