/*
 * A Dagger factory that serves several bindings from one class, choosing one by the index given at
 * construction. get() caches nothing, so each call builds a new object, and at index 4 that is
 * another database instance over the same file.
 */
package infra;

import android.content.Context;

import androidx.room.Room;
import app.repository.AreaRepositoryImpl;
import app.repository.BrandRepositoryImpl;
import app.repository.CouponCategoryRepositoryImpl;
import app.repository.CouponOnetimeRoomDatabase;
import app.repository.GeoPushRoomDatabase;
import app.repository.MasterRoomDatabase;
import app.repository.ServiceMenuRoomDatabase;
import app.repository.SplashRoomDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import jp.co.syvarel.infra.db.database.StoreRoomDatabase;
import jp.co.syvarel.infra.db.room.Database;

/**
 * The bindings of the graph's database module. Index 4 builds the Room database on the Context,
 * with every migration step; every other index builds a source or repository on that database's
 * DAOs, so its provider must yield the Database.
 */
public final class DatabaseProvider implements Factory {
    public final int index;
    public final DatabaseModule module;
    public final Provider provider;

    public DatabaseProvider(DatabaseModule module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Handled before the cast below, because at this index the provider yields the Context
        // rather than a Database.
        if (index == 4) {
            // Room chains these steps from the installed version: a version-11 file runs 11 to 12,
            // 12 to 13, then 13 to 14. An upgrade these steps cannot reach throws when the
            // database is opened, as no destructive fallback is set.
            return Room.databaseBuilder((Context) provider.get(), Database.class, "syvarel.db")
                    .addMigrations(Database.Companion.getMIGRATION_1_2(), Database.Companion.getMIGRATION_2_3(),
                            Database.Companion.getMIGRATION_3_4(), Database.Companion.getMIGRATION_4_5(),
                            Database.Companion.getMIGRATION_5_6(), Database.Companion.getMIGRATION_6_7(),
                            Database.Companion.getMIGRATION_7_8(), Database.Companion.getMIGRATION_8_9(),
                            Database.Companion.getMIGRATION_9_10(), Database.Companion.getMIGRATION_10_11(),
                            Database.Companion.getMIGRATION_11_12(), Database.Companion.getMIGRATION_12_13(),
                            Database.Companion.getMIGRATION_13_14())
                    .build();
        }
        // The cast runs before the switch, so for every index here a provider yielding anything
        // but a Database throws a ClassCastException.
        Database db = (Database) provider.get();
        switch (index) {
            case 0:
                return new AreaRepositoryImpl(db.getServiceMenuDao());
            case 1:
                return new BrandRepositoryImpl(db.getNormalCouponDao());
            case 2:
                return new CouponCategoryRepositoryImpl(db.getScenarioAreaCouponDao());
            case 3:
                return new CouponOnetimeRoomDatabase(db.getScenarioBirthCouponDao());
            case 5:
                return new GeoPushRoomDatabase(db.getGeoPushDao());
            case 6:
                return new MasterRoomDatabase(db.getInformationDao());
            case 7:
                return new ServiceMenuRoomDatabase(db.getStoreDao());
            case 8:
                return new SplashRoomDatabase(db.getMasterDao());
            // Takes every index except 0 to 8, so an unknown index builds this store source
            // instead of failing. It is the only source given two DAOs.
            default:
                return new StoreRoomDatabase(db.getGeoDao(), db.getSegmentDao());
        }
    }
}
