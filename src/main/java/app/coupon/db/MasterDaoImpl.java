package app.coupon.db;

import android.os.CancellationSignal;

import java.util.List;
import java.util.concurrent.Callable;

import app.coupon4.MasterEntity;
import app.coupon4.StoreVersionEntity;
import app.util.CouponConverters;

/**
 * Reads and writes the master row with id 0 and the store_version rows, always passing writes
 * through p7.a_2.I and reads through p7.a_2.H.
 */
public final class MasterDaoImpl implements TransactionDataSource {
    public final x1.o_2 database;
    public final BrandVersionUpdate brandVersionUpdateAdapter;
    public final StoreTargetVersionUpdate storeTargetVersionUpdateAdapter;
    public final CouponCategoryVersionUpdate couponCategoryVersionUpdateAdapter;
    public final AreaVersionUpdate areaVersionUpdateAdapter;
    public final ServiceMenuVersionUpdate serviceMenuVersionUpdateAdapter;
    public final SplashVersionUpdate splashVersionUpdateAdapter;
    public final x1.g masterInsertAdapter;
    public final x1.g storeVersionInsertAdapter;
    public final CouponConverters converters = new CouponConverters(15);

    public MasterDaoImpl(final x1.o_2 database) {
        this.database = database;
        // INSERT OR REPLACE replaces a row that conflicts on a unique key in full, so every
        // version column is rewritten, including those bound as NULL.
        this.masterInsertAdapter = new x1.g(database, 1) {
            @Override
            public final String c() {
                return "INSERT OR REPLACE INTO `master` (`id`,`brand_version`,`store_target_version`,`coupon_category_version`,`area_version`,`service_menu_version`,`splash_version`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(d2.f_2 exn, Object any) {
                MasterEntity entity = (MasterEntity) any;
                // Placeholders are 1-based and follow the column list: id is 1, then the six
                // versions are 2 to 7 in the listed order.
                exn.U(1, entity.masterId);
                converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(entity.brandVersion);
                // Each version is converted to text first. A null result goes to x0(index) and
                // anything else goes to y(index, text).
                if (fromDateTime$api_development == null) {
                    exn.x0(2);
                } else {
                    exn.y(2, fromDateTime$api_development);
                }
                converters.getClass();
                String fromDateTime$api_development2 = CouponConverters.fromDateTime(entity.storeTagVersion);
                if (fromDateTime$api_development2 == null) {
                    exn.x0(3);
                } else {
                    exn.y(3, fromDateTime$api_development2);
                }
                String fromDateTime$api_development3 = CouponConverters.fromDateTime(entity.couponCategoryVersion);
                if (fromDateTime$api_development3 == null) {
                    exn.x0(4);
                } else {
                    exn.y(4, fromDateTime$api_development3);
                }
                String fromDateTime$api_development4 = CouponConverters.fromDateTime(entity.areaVersion);
                if (fromDateTime$api_development4 == null) {
                    exn.x0(5);
                } else {
                    exn.y(5, fromDateTime$api_development4);
                }
                String fromDateTime$api_development5 = CouponConverters.fromDateTime(entity.serviceMenuVersion);
                if (fromDateTime$api_development5 == null) {
                    exn.x0(6);
                } else {
                    exn.y(6, fromDateTime$api_development5);
                }
                String fromDateTime$api_development6 = CouponConverters.fromDateTime(entity.splashVersion);
                if (fromDateTime$api_development6 == null) {
                    exn.x0(7);
                } else {
                    exn.y(7, fromDateTime$api_development6);
                }
            }
        };
        this.storeVersionInsertAdapter = new x1.g(database, 1) {
            @Override
            public final String c() {
                return "INSERT OR REPLACE INTO `store_version` (`brand_id`,`version`,`master_id`) VALUES (?,?,?)";
            }

            @Override
            public final void e(d2.f_2 exn, Object any) {
                // Indexes follow the INSERT column list: brand_id is 1, version is 2 and master_id
                // is 3. A null brandId or version takes the x0 branch.
                StoreVersionEntity entity = (StoreVersionEntity) any;
                String brandId = entity.brandId;
                if (brandId == null) {
                    exn.x0(1);
                } else {
                    exn.y(1, brandId);
                }
                converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(entity.version);
                if (fromDateTime$api_development == null) {
                    exn.x0(2);
                } else {
                    exn.y(2, fromDateTime$api_development);
                }
                exn.U(3, entity.masterId);
            }
        };
        // These statements are created but not kept.
        new MasterUpdateAdapter(database);
        new StoreVersionUpdateAdapter(database);
        this.brandVersionUpdateAdapter = new BrandVersionUpdate(database);
        this.storeTargetVersionUpdateAdapter = new StoreTargetVersionUpdate(database);
        this.couponCategoryVersionUpdateAdapter = new CouponCategoryVersionUpdate(database);
        this.areaVersionUpdateAdapter = new AreaVersionUpdate(database);
        this.serviceMenuVersionUpdateAdapter = new ServiceMenuVersionUpdate(database);
        this.splashVersionUpdateAdapter = new SplashVersionUpdate(database);
        new StoreVersionDeleteQuery(database);
    }

    @Override
    public final Object updateServiceMenuVersion(final xp.f_2 versionDateTime, pl.d_2<? super ll.k_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                d2.f_2 acquire = MasterDaoImpl.this.serviceMenuVersionUpdateAdapter.a();
                MasterDaoImpl.this.converters.getClass();
                // Conversion and binding happen inside call(), when the callable runs, not when
                // this method is called.
                String fromDateTime$api_development = CouponConverters.fromDateTime(versionDateTime);
                if (fromDateTime$api_development == null) {
                    acquire.x0(1);
                } else {
                    acquire.y(1, fromDateTime$api_development);
                }
                x1.o_2 appDatabase = MasterDaoImpl.this.database;
                appDatabase.c();
                try {
                    // n() runs only after C() returns without throwing. k() and the adapter's
                    // d(acquire) run on every exit, including a throw from C().
                    acquire.C();
                    appDatabase.n();
                    return ll.k_2.a;
                } finally {
                    appDatabase.k();
                    MasterDaoImpl.this.serviceMenuVersionUpdateAdapter.d(acquire);
                }
            }
        };
        return p7.a_2.I(MasterDaoImpl.this.database, callable, continuation);
    }

    @Override
    public final Object updateStoreTargetVersion(final xp.f_2 versionDateTime, pl.d_2<? super ll.k_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                d2.f_2 acquire = MasterDaoImpl.this.storeTargetVersionUpdateAdapter.a();
                MasterDaoImpl.this.converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(versionDateTime);
                if (fromDateTime$api_development == null) {
                    acquire.x0(1);
                } else {
                    acquire.y(1, fromDateTime$api_development);
                }
                x1.o_2 appDatabase = MasterDaoImpl.this.database;
                appDatabase.c();
                try {
                    acquire.C();
                    appDatabase.n();
                    return ll.k_2.a;
                } finally {
                    appDatabase.k();
                    MasterDaoImpl.this.storeTargetVersionUpdateAdapter.d(acquire);
                }
            }
        };
        return p7.a_2.I(MasterDaoImpl.this.database, callable, continuation);
    }

    @Override
    public final Object updateBrandVersion(final xp.f_2 versionDateTime, pl.d_2<? super ll.k_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                d2.f_2 acquire = MasterDaoImpl.this.brandVersionUpdateAdapter.a();
                MasterDaoImpl.this.converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(versionDateTime);
                if (fromDateTime$api_development == null) {
                    acquire.x0(1);
                } else {
                    acquire.y(1, fromDateTime$api_development);
                }
                x1.o_2 appDatabase = MasterDaoImpl.this.database;
                appDatabase.c();
                try {
                    acquire.C();
                    appDatabase.n();
                    return ll.k_2.a;
                } finally {
                    appDatabase.k();
                    MasterDaoImpl.this.brandVersionUpdateAdapter.d(acquire);
                }
            }
        };
        return p7.a_2.I(MasterDaoImpl.this.database, callable, continuation);
    }

    @Override
    public final Object updateCouponCategoryVersion(final xp.f_2 versionDateTime, pl.d_2<? super ll.k_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                d2.f_2 acquire = MasterDaoImpl.this.couponCategoryVersionUpdateAdapter.a();
                MasterDaoImpl.this.converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(versionDateTime);
                if (fromDateTime$api_development == null) {
                    acquire.x0(1);
                } else {
                    acquire.y(1, fromDateTime$api_development);
                }
                x1.o_2 appDatabase = MasterDaoImpl.this.database;
                appDatabase.c();
                try {
                    acquire.C();
                    appDatabase.n();
                    return ll.k_2.a;
                } finally {
                    appDatabase.k();
                    MasterDaoImpl.this.couponCategoryVersionUpdateAdapter.d(acquire);
                }
            }
        };
        return p7.a_2.I(MasterDaoImpl.this.database, callable, continuation);
    }

    @Override
    public final Object updateAreaVersion(final xp.f_2 versionDateTime, pl.d_2<? super ll.k_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                d2.f_2 acquire = MasterDaoImpl.this.areaVersionUpdateAdapter.a();
                MasterDaoImpl.this.converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(versionDateTime);
                if (fromDateTime$api_development == null) {
                    acquire.x0(1);
                } else {
                    acquire.y(1, fromDateTime$api_development);
                }
                x1.o_2 appDatabase = MasterDaoImpl.this.database;
                appDatabase.c();
                try {
                    acquire.C();
                    appDatabase.n();
                    return ll.k_2.a;
                } finally {
                    appDatabase.k();
                    MasterDaoImpl.this.areaVersionUpdateAdapter.d(acquire);
                }
            }
        };
        return p7.a_2.I(MasterDaoImpl.this.database, callable, continuation);
    }

    @Override
    public final Object updateSplashVersion(final xp.f_2 versionDateTime, pl.d_2<? super ll.k_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                d2.f_2 acquire = MasterDaoImpl.this.splashVersionUpdateAdapter.a();
                MasterDaoImpl.this.converters.getClass();
                String fromDateTime$api_development = CouponConverters.fromDateTime(versionDateTime);
                if (fromDateTime$api_development == null) {
                    acquire.x0(1);
                } else {
                    acquire.y(1, fromDateTime$api_development);
                }
                x1.o_2 appDatabase = MasterDaoImpl.this.database;
                appDatabase.c();
                try {
                    acquire.C();
                    appDatabase.n();
                    return ll.k_2.a;
                } finally {
                    appDatabase.k();
                    MasterDaoImpl.this.splashVersionUpdateAdapter.d(acquire);
                }
            }
        };
        return p7.a_2.I(MasterDaoImpl.this.database, callable, continuation);
    }

    @Override
    public final Object insertStoreVersions(List list, WriteContinuation continuation) {
        VersionListInsertCallable callable = new VersionListInsertCallable(this, list);
        return p7.a_2.I(MasterDaoImpl.this.database, callable, continuation);
    }

    @Override
    public final Object getStoreVersions(ReadContinuation continuation) {
        // Returns only store_version rows with master_id 0. Rows inserted with any other masterId
        // never appear here.
        x1.q acquire = x1.q.g(0, "select * from store_version where master_id = 0");
        // A new CancellationSignal is created for every read.
        return p7.a_2.H(this.database, new CancellationSignal(), new BrandVersionQuery(this, acquire), continuation);
    }

    @Override
    public final Object insertStoreVersion(final StoreVersionEntity obj, pl.d_2<? super ll.k_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                x1.o_2 appDatabase = MasterDaoImpl.this.database;
                appDatabase.c();
                try {
                    // Unlike the update methods, this has no per-call statement handling here. n()
                    // is reached only if f(obj) returns normally.
                    MasterDaoImpl.this.storeVersionInsertAdapter.f(obj);
                    appDatabase.n();
                    return ll.k_2.a;
                } finally {
                    appDatabase.k();
                }
            }
        };
        return p7.a_2.I(MasterDaoImpl.this.database, callable, continuation);
    }

    @Override
    public final Object insertMaster(MasterEntity masterEntity, WriteContinuation continuation) {
        VersionInsertCallable callable = new VersionInsertCallable(this, masterEntity);
        return p7.a_2.I(MasterDaoImpl.this.database, callable, continuation);
    }

    @Override
    public final Object getMaster(ReadContinuation continuation) {
        // Reads only the master row with id 0, so a row that insertMaster wrote with another
        // masterId is never returned here.
        x1.q acquire = x1.q.g(0, "select * from master where id = 0");
        return p7.a_2.H(this.database, new CancellationSignal(), new VersionQueryCallable(this, acquire), continuation);
    }
}
