/*
 * Stores and reads splash records keyed by brand id. Inserts and the full delete are dispatched as
 * transactions through CoroutinesRoom: inserts use SplashInsertTransaction with the insertion
 * adapter, and the delete uses CleanupCallable. The brand lookup builds an IN query sized to its
 * argument list and hands it to FirstTimeCouponQueryTask.
 */
package app.coupon.db;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;

import app.util.CouponConverters;

public final class SplashDaoImpl implements FavoriteDataSource {
    public final RoomDatabase database;
    public final SplashDeleteAllStatement deleteAdapter;
    public final CouponConverters converters = new CouponConverters(15);
    public final SplashInsertionAdapter insertionAdapter;

    public SplashDaoImpl(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new SplashInsertionAdapter(appDatabase, this);
        this.deleteAdapter = new SplashDeleteAllStatement(appDatabase);
    }

    @Override
    public final Object insertAll(ArrayList list, Continuation continuation) {
        // true selects Room's transaction path, and SplashInsertTransaction also opens its own
        // transaction around the batch.
        return CoroutinesRoom.execute(this.database, true, new SplashInsertTransaction(this, list), continuation);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new CleanupCallable(this), continuation);
    }

    @Override
    public final Object getByBrandIds(List list, Continuation continuation) {
        StringBuilder builder = new StringBuilder("select * from splash where brand_id in (");
        int size = list.size();
        // one "?" placeholder per brand id, comma separated
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        // For ids ["a","b"] the SQL ends in (?,?) and the query reserves two arguments, which are
        // bound below at positions 1 and 2 because SQLite numbers parameters from 1.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int index = 1;
        for (String str : (List<String>) list) {
            if (str == null) {
                // A null id is bound as NULL, which an IN test never matches.
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, str);
            }
            index++;
        }
        // This read is not a transaction; the CancellationSignal lets Room cancel it if the
        // coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new FirstTimeCouponQueryTask(this, acquire), continuation);
    }
}
