/*
 * Room data access for the store_tag table that inserts a batch of tags or clears the table. Each
 * write is wrapped in a Callable and run by CoroutinesRoom.execute inside a transaction, with the
 * caller suspending until it is done.
 */
package app.coupon.db;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import java.util.ArrayList;

public final class StoreTagDaoImpl implements MessageDataSource {
    public final StoreTagDeleteAllStatement deleteAllAdapter;
    public final RoomDatabase database;
    public final StoreTagInsertAdapter insertAdapter;

    public StoreTagDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new StoreTagInsertAdapter(database);
        this.deleteAllAdapter = new StoreTagDeleteAllStatement(database);
    }

    @Override
    public final Object insertAll(ArrayList list, Continuation tagContinuation) {
        // The whole list is written by one StoreTagInsertTask, so the batch is applied together or
        // not at all.
        return CoroutinesRoom.execute(this.database, true, new StoreTagInsertTask(this, list), tagContinuation);
    }

    @Override
    public final Object deleteAll(Continuation tagContinuation) {
        // Clearing is delegated to GeoPushClearCallable, run in a transaction.
        return CoroutinesRoom.execute(this.database, true, new GeoPushClearCallable(this), tagContinuation);
    }
}
