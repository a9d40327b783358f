/*
 * Room data access for the single master row (id 0) and for the store_version rows. The master row
 * stores one version date-time per kind of master data, and each store_version row holds a brand
 * id, a version and a master id. The constructor builds two insertion adapters and six
 * single-column update statements on one database. Each update method wraps the acquire, bind,
 * execute and release of its statement in a transaction inside a Callable. Every method hands its
 * Callable to CoroutinesRoom.execute, which suspends the caller until it completes. Date-times are
 * turned into text by CouponConverters before binding, and a null result binds SQL NULL.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.threeten.bp.LocalDateTime;

import android.os.CancellationSignal;

import java.util.List;
import java.util.concurrent.Callable;

import app.coupon4.MasterEntity;
import app.coupon4.StoreVersionEntity;
import app.util.CouponConverters;

public final class MasterDaoImpl implements TransactionDataSource {
    public final RoomDatabase database;
    /**
     * Each of these statements is shared across calls: acquire() hands out the compiled statement
     * and a matching release() must follow, which is why every update method releases in its
     * finally block.
     */
    public final BrandVersionUpdate brandVersionUpdateAdapter;
    public final StoreTargetVersionUpdate storeTargetVersionUpdateAdapter;
    public final CouponCategoryVersionUpdate couponCategoryVersionUpdateAdapter;
    public final AreaVersionUpdate areaVersionUpdateAdapter;
    public final ServiceMenuVersionUpdate serviceMenuVersionUpdateAdapter;
    public final SplashVersionUpdate splashVersionUpdateAdapter;
    /**
     * Both insertion adapters write whole rows with INSERT OR REPLACE, so a row that conflicts on
     * a unique or primary key is deleted and replaced rather than raising an error.
     */
    public final EntityInsertionAdapter masterInsertAdapter;
    public final EntityInsertionAdapter storeVersionInsertAdapter;
    public final CouponConverters converters = new CouponConverters(15);

    public MasterDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Insert adapter for the master row; the column order in its query fixes the bind indices
        // used in bind().
        this.masterInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `master` (`id`,`brand_version`,`store_target_version`,`coupon_category_version`,`area_version`,`service_menu_version`,`splash_version`) VALUES (?,?,?,?,?,?,?)";
            }

            // Binds a MasterEntity into seven parameters: index 1 is the id and indices 2 to 7 are
            // the six versions, in the query's column order.
            @Override
            public final void bind(SupportSQLiteStatement exn, Object any) {
                MasterEntity entity = (MasterEntity) any;
                // The id is bound directly as a long; the update and select queries in this class
                // only touch id 0, so a master written with another id is invisible to them.
                exn.bindLong(1, entity.masterId);
                converters.getClass();
                // Each version goes through fromDateTime, and a null string binds NULL, otherwise
                // the text. Parameter 3 takes the entity's storeTagVersion for the
                // store_target_version column.
                String fromDateTime$api_development = CouponConverters.fromDateTime(entity.brandVersion);
                if (fromDateTime$api_development == null) {
                    exn.bindNull(2);
                } else {
                    exn.bindString(2, fromDateTime$api_development);
                }
                converters.getClass();
                String fromDateTime$api_development2 = CouponConverters.fromDateTime(entity.storeTagVersion);
                if (fromDateTime$api_development2 == null) {
                    exn.bindNull(3);
                } else {
                    exn.bindString(3, fromDateTime$api_development2);
                }
                String fromDateTime$api_development3 = CouponConverters.fromDateTime(entity.couponCategoryVersion);
                if (fromDateTime$api_development3 == null) {
                    exn.bindNull(4);
                } else {
                    exn.bindString(4, fromDateTime$api_development3);
                }
                String fromDateTime$api_development4 = CouponConverters.fromDateTime(entity.areaVersion);
                if (fromDateTime$api_development4 == null) {
                    exn.bindNull(5);
                } else {
                    exn.bindString(5, fromDateTime$api_development4);
                }
                String fromDateTime$api_development5 = CouponConverters.fromDateTime(entity.serviceMenuVersion);
                if (fromDateTime$api_development5 == null) {
                    exn.bindNull(6);
                } else {
                    exn.bindString(6, fromDateTime$api_development5);
                }
                String fromDateTime$api_development6 = CouponConverters.fromDateTime(entity.splashVersion);
                if (fromDateTime$api_development6 == null) {
                    exn.bindNull(7);
                } else {
                    exn.bindString(7, fromDateTime$api_development6);
                }
            }
        };
        // Insert adapter for store_version, with parameters brand_id, version and master_id in
        // that order.
        this.storeVersionInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `store_version` (`brand_id`,`version`,`master_id`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement exn, Object any) {
                StoreVersionEntity entity = (StoreVersionEntity) any;
                String brandId = entity.brandId;
                // A null brand id is bound as NULL rather than skipped, so all three placeholders
                // are always bound.
                if (brandId == null) {
                    exn.bindNull(1);
                } else {
                    exn.bindString(1, brandId);
                }
                converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(entity.version);
                if (fromDateTime$api_development == null) {
                    exn.bindNull(2);
                } else {
                    exn.bindString(2, fromDateTime$api_development);
                }
                // master_id is bound from the entity as given, while getStoreVersions reads only
                // rows whose master_id is 0.
                exn.bindLong(3, entity.masterId);
            }
        };
        // These statements are created but not kept.
        new MasterUpdateAdapter(database);
        new StoreVersionUpdateAdapter(database);
        // Only the six single-column version updates are kept in fields; each one targets the
        // master row with id 0.
        this.brandVersionUpdateAdapter = new BrandVersionUpdate(database);
        this.storeTargetVersionUpdateAdapter = new StoreTargetVersionUpdate(database);
        this.couponCategoryVersionUpdateAdapter = new CouponCategoryVersionUpdate(database);
        this.areaVersionUpdateAdapter = new AreaVersionUpdate(database);
        this.serviceMenuVersionUpdateAdapter = new ServiceMenuVersionUpdate(database);
        this.splashVersionUpdateAdapter = new SplashVersionUpdate(database);
        new StoreVersionDeleteQuery(database);
    }

    /**
     * Sets service_menu_version on the master row. The Callable acquires the shared statement,
     * binds the converted date-time or NULL, and runs it in a transaction. If no row with id 0
     * exists, the update changes nothing and still returns Unit. The five update methods below
     * follow the same steps, each with its own statement.
     */
    @Override
    public final Object updateServiceMenuVersion(final LocalDateTime versionDateTime, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                SupportSQLiteStatement acquire = MasterDaoImpl.this.serviceMenuVersionUpdateAdapter.acquire();
                MasterDaoImpl.this.converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(versionDateTime);
                // A null conversion result binds SQL NULL, which clears the stored version.
                if (fromDateTime$api_development == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, fromDateTime$api_development);
                }
                RoomDatabase appDatabase = MasterDaoImpl.this.database;
                // The transaction is marked successful only after executeUpdateDelete returns, so
                // a failure rolls the update back when endTransaction runs.
                appDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends before the release, so the statement is handed back for
                    // reuse only after the write has been committed or rolled back.
                    appDatabase.endTransaction();
                    MasterDaoImpl.this.serviceMenuVersionUpdateAdapter.release(acquire);
                }
            }
        };
        // true marks the Callable as a write that runs in a transaction; the returned Object is
        // the suspend result, Unit on success.
        return CoroutinesRoom.execute(MasterDaoImpl.this.database, true, callable, continuation);
    }

    /**
     * Same steps as updateServiceMenuVersion, against the store_target_version column.
     */
    @Override
    public final Object updateStoreTargetVersion(final LocalDateTime versionDateTime, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                SupportSQLiteStatement acquire = MasterDaoImpl.this.storeTargetVersionUpdateAdapter.acquire();
                MasterDaoImpl.this.converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(versionDateTime);
                if (fromDateTime$api_development == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, fromDateTime$api_development);
                }
                RoomDatabase appDatabase = MasterDaoImpl.this.database;
                appDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.endTransaction();
                    MasterDaoImpl.this.storeTargetVersionUpdateAdapter.release(acquire);
                }
            }
        };
        return CoroutinesRoom.execute(MasterDaoImpl.this.database, true, callable, continuation);
    }

    /**
     * Same steps as updateServiceMenuVersion, against the brand_version column.
     */
    @Override
    public final Object updateBrandVersion(final LocalDateTime versionDateTime, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                SupportSQLiteStatement acquire = MasterDaoImpl.this.brandVersionUpdateAdapter.acquire();
                MasterDaoImpl.this.converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(versionDateTime);
                if (fromDateTime$api_development == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, fromDateTime$api_development);
                }
                RoomDatabase appDatabase = MasterDaoImpl.this.database;
                appDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.endTransaction();
                    MasterDaoImpl.this.brandVersionUpdateAdapter.release(acquire);
                }
            }
        };
        return CoroutinesRoom.execute(MasterDaoImpl.this.database, true, callable, continuation);
    }

    /**
     * Same steps as updateServiceMenuVersion, against the coupon_category_version column.
     */
    @Override
    public final Object updateCouponCategoryVersion(final LocalDateTime versionDateTime, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                SupportSQLiteStatement acquire = MasterDaoImpl.this.couponCategoryVersionUpdateAdapter.acquire();
                MasterDaoImpl.this.converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(versionDateTime);
                if (fromDateTime$api_development == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, fromDateTime$api_development);
                }
                RoomDatabase appDatabase = MasterDaoImpl.this.database;
                appDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.endTransaction();
                    MasterDaoImpl.this.couponCategoryVersionUpdateAdapter.release(acquire);
                }
            }
        };
        return CoroutinesRoom.execute(MasterDaoImpl.this.database, true, callable, continuation);
    }

    /**
     * Same steps as updateServiceMenuVersion, against the area_version column.
     */
    @Override
    public final Object updateAreaVersion(final LocalDateTime versionDateTime, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                SupportSQLiteStatement acquire = MasterDaoImpl.this.areaVersionUpdateAdapter.acquire();
                MasterDaoImpl.this.converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(versionDateTime);
                if (fromDateTime$api_development == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, fromDateTime$api_development);
                }
                RoomDatabase appDatabase = MasterDaoImpl.this.database;
                appDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.endTransaction();
                    MasterDaoImpl.this.areaVersionUpdateAdapter.release(acquire);
                }
            }
        };
        return CoroutinesRoom.execute(MasterDaoImpl.this.database, true, callable, continuation);
    }

    /**
     * Same steps as updateServiceMenuVersion, against the splash_version column.
     */
    @Override
    public final Object updateSplashVersion(final LocalDateTime versionDateTime, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                SupportSQLiteStatement acquire = MasterDaoImpl.this.splashVersionUpdateAdapter.acquire();
                MasterDaoImpl.this.converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(versionDateTime);
                if (fromDateTime$api_development == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, fromDateTime$api_development);
                }
                RoomDatabase appDatabase = MasterDaoImpl.this.database;
                appDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.endTransaction();
                    MasterDaoImpl.this.splashVersionUpdateAdapter.release(acquire);
                }
            }
        };
        return CoroutinesRoom.execute(MasterDaoImpl.this.database, true, callable, continuation);
    }

    /**
     * Delegates to VersionListInsertCallable with this DAO and the list, run as a write; the list
     * is passed through without any check here.
     */
    @Override
    public final Object insertStoreVersions(List list, Continuation continuation) {
        VersionListInsertCallable callable = new VersionListInsertCallable(this, list);
        return CoroutinesRoom.execute(MasterDaoImpl.this.database, true, callable, continuation);
    }

    /**
     * Read query with no parameters (second argument 0) for store_version rows with master_id 0.
     * false marks it as a read outside a transaction, and each call gets a fresh
     * CancellationSignal; BrandVersionQuery does the row mapping.
     */
    @Override
    public final Object getStoreVersions(Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from store_version where master_id = 0", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new BrandVersionQuery(this, acquire), continuation);
    }

    /**
     * Inserts one store_version row in its own transaction through the shared insertion adapter;
     * INSERT OR REPLACE means a conflicting existing row is replaced.
     */
    @Override
    public final Object insertStoreVersion(final StoreVersionEntity obj, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                RoomDatabase appDatabase = MasterDaoImpl.this.database;
                appDatabase.beginTransaction();
                try {
                    // insert() binds the entity through the adapter's bind method above and
                    // executes the statement once.
                    MasterDaoImpl.this.storeVersionInsertAdapter.insert(obj);
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(MasterDaoImpl.this.database, true, callable, continuation);
    }

    /**
     * Writing the master row is delegated to VersionInsertCallable with this DAO and the entity,
     * run as a write.
     */
    @Override
    public final Object insertMaster(MasterEntity masterEntity, Continuation continuation) {
        VersionInsertCallable callable = new VersionInsertCallable(this, masterEntity);
        return CoroutinesRoom.execute(MasterDaoImpl.this.database, true, callable, continuation);
    }

    /**
     * Reads the master row with id 0 through a query that takes no arguments; VersionQueryCallable
     * does the row mapping, run as a read outside a transaction.
     */
    @Override
    public final Object getMaster(Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from master where id = 0", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new VersionQueryCallable(this, acquire), continuation);
    }
}
