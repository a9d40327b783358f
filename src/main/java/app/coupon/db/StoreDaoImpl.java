/*
 * Implements store persistence on top of a Room database. Each read builds and binds a pooled
 * `RoomSQLiteQuery`, then hands a `Callable` to `CoroutinesRoom.execute`, which returns through
 * the continuation. Writes go through task objects run with the transaction flag set. The insert
 * adapter and the delete statement are created once and shared by those tasks through this DAO's
 * fields.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.concurrent.Callable;


public final class StoreDaoImpl implements ReportDataSource {
    public final RoomDatabase database;

    public final DeleteByBrandStatement deleteStatement;

    public final StoreInsertAdapter insertAdapter;

    public StoreDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new StoreInsertAdapter(database);
        // These two adapters are built with the database but are not kept in a field.
        new BusinessHourInsertAdapter(database);
        new RelationInsertAdapter(database);
        deleteStatement = new DeleteByBrandStatement(database);
    }

    @Override
    public Object existsNullShopCd(Continuation<? super Boolean> continuation) {
        // `not exists(...)` yields 1 when no store row has a NULL `shop_cd` (including an empty
        // table) and 0 when at least one does. The method therefore returns true only when every
        // store has a shop code.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("select not exists(select 1 from store where shop_cd is null)", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        final RoomSQLiteQuery $query = sqlQuery;

        Callable callable = new Callable() {

            @Override
            public Object call() {
                Cursor query$default = DBUtil.query(database, $query, false, null);
                Boolean bool;
                try {
                    bool = null;
                    // With no row, or a NULL value, the callable returns null rather than false.
                    if (query$default.moveToFirst()) {
                        Integer valueOf = query$default.isNull(0) ? null : Integer.valueOf(query$default.getInt(0));
                        if (valueOf != null) {
                            bool = Boolean.valueOf(valueOf.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    query$default.close();
                    // Unlike the query classes that hold their query, this one releases it right
                    // after the single read.
                    $query.release();
                }
            }
        };

        return CoroutinesRoom.execute(database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public Object findByShopCd(String shopCd, Continuation continuation) {
        RoomSQLiteQuery sqlQuery;
        sqlQuery = RoomSQLiteQuery.acquire("select * from store where shop_cd = ?", 1);
        if (shopCd == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, shopCd);
        }
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new StoreFirstQuery(this, sqlQuery);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public Object findNearestByBrand(double latitude, double longitude, int n, String brandId, Continuation continuation) {
        RoomSQLiteQuery sqlQuery;
        // Ranks stores by squared degree distance on a flat plane, with no square root and no
        // Earth curvature. Example: searching at (35.0, 139.0), a store at (35.1, 139.2) scores
        // 0.01 + 0.04 = 0.05. The `limit` keeps the n best rows.
        sqlQuery = RoomSQLiteQuery.acquire("\n            select\n                *\n            from\n                store\n            where\n                brand_id = ?\n            order by\n                (? - latitude) * (? - latitude) +\n                (? - longitude) * (? - longitude)\n                asc\n            limit\n                ?\n    ", 6);
        if (brandId == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, brandId);
        }
        // Each `?` in the ORDER BY is a separate parameter, so latitude and longitude are each
        // bound twice, at slots 2–3 and 4–5.
        sqlQuery.bindDouble(2, latitude);
        sqlQuery.bindDouble(3, latitude);
        sqlQuery.bindDouble(4, longitude);
        sqlQuery.bindDouble(5, longitude);
        sqlQuery.bindLong(6, n);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new ShopListQuery(this, sqlQuery);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public Object replaceByBrand(String brandId, Continuation continuation) {
        DeleteShopByIdTask task = new DeleteShopByIdTask(this, brandId);
        // The `true` flag runs the delete task inside a transaction.
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public Object findById(String id, Continuation continuation) {
        RoomSQLiteQuery sqlQuery;
        sqlQuery = RoomSQLiteQuery.acquire("select * from store where id = ?", 1);
        if (id == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, id);
        }
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new ShopLoader(this, sqlQuery);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public Object insertAll(ArrayList stores, Continuation continuation) {
        ShopInsertListTask task = new ShopInsertListTask(this, stores);
        // The `true` flag runs the task inside a transaction, so a failure partway through the
        // list rolls back the rows inserted before it.
        return CoroutinesRoom.execute(database, true, task, continuation);
    }
}
