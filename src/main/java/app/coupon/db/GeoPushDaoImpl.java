/*
 * Reads the geo_push table through Room as a suspend query. getAll prepares a fixed select,
 * attaches a fresh CancellationSignal, and runs a GeoPushQueryCallable through CoroutinesRoom
 * outside a transaction; the callable reads the rows and then frees the query. The constructor
 * also creates an INSERT OR REPLACE adapter and a delete-all statement for geo_push, and the
 * adapter's bind maps five entity fields to text or NULL.
 */
package app.coupon.db;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.os.CancellationSignal;
import app.coupon4.GeoPushEntity;
import app.util.CouponConverters;

public final class GeoPushDaoImpl implements SettingsDataSource {
    /**
     * Read by GeoPushQueryCallable and by the adapter's bind; the converter methods themselves are
     * called statically.
     */
    public final CouponConverters converters = new CouponConverters(15);
    public final RoomDatabase database;

    public GeoPushDaoImpl(RoomDatabase appDatabase) {
        this.database = appDatabase;
        // The insert adapter and the delete statement are built but not kept.
        new EntityInsertionAdapter(appDatabase) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `geo_push` (`id`,`coupon_id`,`information_id`,`store_name`,`received_date`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
                // Each of the five fields binds NULL when null; received_date is stored as the
                // text returned by CouponConverters.fromDateTime.
                GeoPushEntity geoPushEntity = (GeoPushEntity) obj;
                String str = geoPushEntity.entityId;
                if (str == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, str);
                }
                String str2 = geoPushEntity.couponId;
                if (str2 == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, str2);
                }
                String str3 = geoPushEntity.informationId;
                if (str3 == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, str3);
                }
                String str4 = geoPushEntity.storeName;
                if (str4 == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, str4);
                }
                converters.getClass();
                String fromDateTime = CouponConverters.fromDateTime(geoPushEntity.receivedDate);
                if (fromDateTime == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, fromDateTime);
                }
            }
        };
        new GeoPushDeleteAllStatement(appDatabase);
    }

    @Override
    public final Object getAll(Continuation getGeoPushesContinuation) {
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("select * from geo_push", 0);
        // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
        // cancelled.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new GeoPushQueryCallable(this, sqlQuery), getGeoPushesContinuation);
    }
}
