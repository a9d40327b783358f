/*
 * Gives Room-backed access to the area table as AccountDataSource. Each method wraps one database
 * step in a callable and passes it to CoroutinesRoom.execute, which resumes the given continuation
 * with the result. The insert adapter and delete statement are built once in the constructor and
 * reached by the task classes through these public fields.
 */
package app.coupon.db;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

import android.os.CancellationSignal;

import app.coupon4.AreaEntity;

import java.util.ArrayList;

public final class AreaDaoImpl implements AccountDataSource {

    public final RoomDatabase database;
    public final AreaInsertAdapter insertAdapter;
    public final AreaDeleteAllQuery deleteAllAdapter;

    public AreaDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new AreaInsertAdapter(database);
        this.deleteAllAdapter = new AreaDeleteAllQuery(database);
    }

    @Override
    public Object getById(String areaId, Continuation continuation) {
        // The query is taken from Room's pool with one argument slot. A null id binds NULL, and
        // because id = NULL is never true, the lookup then finds no row.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from area where id = ?", 1);
        if (areaId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, areaId);
        }
        CancellationSignal signal = new CancellationSignal();
        // False means this read runs outside a transaction. The signal lets Room cancel the query
        // when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, signal, new AmedasStationLoader(this, sql), continuation);
    }

    @Override
    public Object insertAll(ArrayList arrayList, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new AreaInsertAllTask(this, arrayList), continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new DeleteAllStoreCallable(this), continuation);
    }
}
