/*
 * Routes brand-table work through Room's coroutine bridge: the batch insert, the delete-all and
 * the full read each wrap a Callable in CoroutinesRoom.execute, so the caller suspends while the
 * work runs. The adapter and statement built here are shared by the tasks that are given this
 * instance.
 */
package app.coupon.db;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

import android.os.CancellationSignal;

import java.util.ArrayList;

public final class BrandDao implements ContractDataSource {
    public final RoomDatabase database;
    public final BrandInsertAdapter insertAdapter;
    public final BrandDeleteAllStatement deleteAllStatement;

    public BrandDao(RoomDatabase database2) {
        super();
        this.database = database2;
        this.insertAdapter = new BrandInsertAdapter(database2);
        this.deleteAllStatement = new BrandDeleteAllStatement(database2);
    }


    @Override
    public final Object insertAll(ArrayList list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new BrandInsertListTask(this, list), continuation);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ExecuteStatementTask(this), continuation);
    }

    @Override
    public final Object getAll(Continuation continuation) {
        StringBuilder sb = new StringBuilder();
        sb.append("select ");
        sb.append("*");
        sb.append(" ");
        sb.append("from");
        sb.append(" ");
        sb.append("brand");

        // Zero bound arguments, since the assembled text "select * from brand" has no
        // placeholders.
        RoomSQLiteQuery supportSQLiteQuery = RoomSQLiteQuery.acquire(sb.toString(), 0);
        // The read runs outside a transaction, and the CancellationSignal lets Room abort the
        // query if the suspended caller is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ThemeListLoader(this, supportSQLiteQuery), continuation);
    }
}
