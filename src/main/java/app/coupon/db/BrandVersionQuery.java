package app.coupon.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.coupon4.StoreVersionEntity;
import app.cursor.CursorQueries;
import app.persistence.AppDatabase;
import app.persistence.SqlQuery;
import app.resources.DrawableResolver;

/**
 * ブランドバージョンを取得するためのCallableクエリラッパー
 */
public final class BrandVersionQuery implements Callable {
    public final MasterDaoImpl dao;
    public final SqlQuery query;

    public BrandVersionQuery(MasterDaoImpl masterDaoImpl, SqlQuery sqlQuery) {
        this.dao = masterDaoImpl;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MasterDaoImpl masterDaoImpl = this.dao;
        AppDatabase database = masterDaoImpl.database;
        SqlQuery sqlQuery = this.query;
        // Every column is read by name, so the SELECT may order its columns freely.
        Cursor cursor = CursorQueries.query(database, sqlQuery);
        try {
            int brandIdIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "brand_id");
            int versionIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "version");
            int masterIdIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "master_id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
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
            // The query is released after the first call, so this callable is single-use.
            sqlQuery.release();
        }
    }
}
