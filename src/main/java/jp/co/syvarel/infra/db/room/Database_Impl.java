/*
 * Backs the app's Room database with a SQLite schema of twenty-one tables and eighteen lazily
 * built data-access objects. Room calls createOpenHelper to get a helper whose callback does four
 * things: it creates the tables on a new file, drops them for a destructive rebuild, checks an
 * existing file column by column, and on each open enables foreign keys and starts change
 * tracking. Each DAO getter builds its object once under the instance's monitor and passes this
 * database to it. clearAllTables empties the same tables in one transaction and then compacts the
 * file. The table list appears in five methods, so adding, removing or renaming a table means
 * changing all five.
 */
package jp.co.syvarel.infra.db.room;

import android.content.Context;

import app.coupon.db.AccountDataSource;
import app.coupon.db.AddressDataSource;
import app.coupon.db.AreaCouponDaoImpl;
import app.coupon.db.AreaDaoImpl;
import app.coupon.db.BirthCouponDaoImpl;
import app.coupon.db.BrandDao;
import app.coupon.db.CampaignCouponDao;
import app.coupon.db.CardDataSource;
import app.coupon.db.ContractDataSource;
import app.coupon.db.CouponCategoryDaoImpl;
import app.coupon.db.DeviceDataSource;
import app.coupon.db.FavoriteDataSource;
import app.coupon.db.FirstTimeCouponDaoImpl;
import app.coupon.db.GeoCouponDao;
import app.coupon.db.GeoPushDaoImpl;
import app.coupon.db.HistoryDataSource;
import app.coupon.db.ItemDataSource;
import app.coupon.db.LimitDataSource;
import app.coupon.db.MasterDaoImpl;
import app.coupon.db.MessageDataSource;
import app.coupon.db.NoticeDataSource;
import app.coupon.db.NormalCouponDaoImpl;
import app.coupon.db.OnetimeCouponDaoImpl;
import app.coupon.db.PaymentDataSource;
import app.coupon.db.ProfileDataSource;
import app.coupon.db.ReportDataSource;
import app.coupon.db.ScenarioGroupCouponDaoImpl;
import app.coupon.db.SegmentCouponDaoImpl;
import app.coupon.db.ServiceMenuDaoImpl;
import app.coupon.db.SessionDataSource;
import app.coupon.db.SettingsDataSource;
import app.coupon.db.SplashDaoImpl;
import app.coupon.db.StoreDaoImpl;
import app.coupon.db.StoreTagDaoImpl;
import app.coupon.db.TokenDataSource;
import app.coupon.db.TransactionDataSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Declared final, so no subclass can alter the schema, the open sequence or the DAO wiring defined
 * here. The unchecked suppression covers the raw HashSet used for each table's index set in
 * onValidateSchema. The class's own fields are only the eighteen cached DAO references. The open
 * connection is kept in the inherited mDatabase field, which onOpen assigns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Cache for the object returned by getSegmentDao: a StoreTagDaoImpl exposed as
  // MessageDataSource, null until that getter first runs. It is volatile so that a thread reading
  // it without the lock sees a fully constructed object, never a reference whose constructor
  // writes are not yet visible. Field names here do not follow the types they hold, so pair each
  // field with its getter by reading the code, not the name.
  public volatile StoreTagDaoImpl masterDao;

  // Cache behind getStoreDao, holding a ServiceMenuDaoImpl served as TokenDataSource. In this file
  // it is written only inside that getter's synchronized block.
  public volatile ServiceMenuDaoImpl brandDao;

  // Cache behind getScenarioAreaCouponDao, holding a CouponCategoryDaoImpl served as
  // AddressDataSource. It stays null until that getter is first called.
  public volatile CouponCategoryDaoImpl splashDao;

  // Cache behind getMasterDao, holding a SplashDaoImpl served as FavoriteDataSource. In this file
  // it is written only under the instance lock.
  public volatile SplashDaoImpl storeDao;

  // Cache behind getGeoDao, holding a StoreDaoImpl served as ReportDataSource. It is volatile for
  // the same lock-free read as the other cached fields.
  public volatile StoreDaoImpl couponCategoryDao;

  // Cache behind getCouponDao, holding a BirthCouponDaoImpl served as ItemDataSource. It stays
  // null until that getter is first called.
  public volatile BirthCouponDaoImpl areaDao;

  // Cache behind getBrandDao, holding a ScenarioGroupCouponDaoImpl served as NoticeDataSource. In
  // this file it is written only inside that getter's lock.
  public volatile ScenarioGroupCouponDaoImpl couponDao;

  // Cache behind getNormalCouponDao, holding a BrandDao instance served as ContractDataSource. It
  // stays null until that getter is first called.
  public volatile BrandDao contractDataSource;

  // Cache behind getServiceMenuDao, holding an AreaDaoImpl served as AccountDataSource. In this
  // file it is written only under the instance lock.
  public volatile AreaDaoImpl accountDataSource;

  // Cache behind getFirstTimeCouponDao, holding a CampaignCouponDao instance served as
  // HistoryDataSource. It stays null until that getter is first called.
  public volatile CampaignCouponDao historyDataSource;

  // Cache behind getScenarioGroupCouponDao, holding a FirstTimeCouponDaoImpl served as
  // SessionDataSource. In this file it is written only inside that getter's lock.
  public volatile FirstTimeCouponDaoImpl sessionDataSource;

  // Cache behind getAccountDao, holding a NormalCouponDaoImpl served as ProfileDataSource. It
  // stays null until that getter is first called.
  public volatile NormalCouponDaoImpl profileDataSource;

  // Cache behind getSettingDao, holding an AreaCouponDaoImpl served as LimitDataSource. In this
  // file it is written only under the instance lock.
  public volatile AreaCouponDaoImpl limitDataSource;

  // Cache behind getInformationDao, holding a MasterDaoImpl served as TransactionDataSource. It
  // stays null until that getter is first called.
  public volatile MasterDaoImpl transactionDataSource;

  // Cache behind getCampaignDao, holding a SegmentCouponDaoImpl served as PaymentDataSource. In
  // this file it is written only inside that getter's lock.
  public volatile SegmentCouponDaoImpl paymentDataSource;

  // Cache behind getCouponOnetimeDao, holding a GeoCouponDao instance served as CardDataSource. It
  // stays null until that getter is first called.
  public volatile GeoCouponDao cardDataSource;

  // Cache behind getGeoPushDao, holding a GeoPushDaoImpl served as SettingsDataSource. In this
  // file it is written only under the instance lock.
  public volatile GeoPushDaoImpl settingsDataSource;

  // Cache behind getScenarioBirthCouponDao, holding an OnetimeCouponDaoImpl served as
  // DeviceDataSource. It stays null until that getter is first called.
  public volatile OnetimeCouponDaoImpl deviceDataSource;

  // Returns the MessageDataSource, a StoreTagDaoImpl built on first use by double-checked locking.
  // A first call finds masterDao null, takes the lock, checks again, builds the object and returns
  // it. Every later call returns the cached object from the unlocked read. The result is never
  // null: the constructor either returns an object or throws, and a throw leaves the field null so
  // the next call retries. The other seventeen getters follow this same shape with their own
  // field.
  @Override
  public final MessageDataSource getSegmentDao() {
    // This is the fast path. Once the object exists, this volatile read is all a call costs, with
    // no monitor taken.
    if (masterDao != null) {
      return masterDao;
    } else {
      // The lock is the database instance itself, the same monitor all eighteen getters use. While
      // one getter builds its first DAO, first calls to any other getter wait.
      synchronized(this) {
        // This is checked again under the lock because two threads can both see null at the
        // unlocked read. The second to enter finds the first thread's object and returns it, so
        // only one StoreTagDaoImpl is ever stored.
        if(masterDao == null) {
          // The DAO receives this database instance. The assignment to the volatile field
          // publishes the finished object to threads that read it without the lock.
          masterDao = new StoreTagDaoImpl(Database_Impl.this);
        }
        // The return happens inside the lock, so this thread hands back exactly the value it just
        // wrote or found there.
        return masterDao;
      }
    }
  }

  // Returns the TokenDataSource, built once as a ServiceMenuDaoImpl in brandDao using the same two
  // null checks as getSegmentDao. Every caller on any thread gets that one instance for the life
  // of this database object.
  @Override
  public final TokenDataSource getStoreDao() {
    if (brandDao != null) {
      return brandDao;
    } else {
      synchronized(this) {
        // Without this second check, two threads that both saw null would each build a
        // ServiceMenuDaoImpl, and the later write would replace the earlier object another caller
        // may already hold.
        if(brandDao == null) {
          brandDao = new ServiceMenuDaoImpl(Database_Impl.this);
        }
        return brandDao;
      }
    }
  }

  // Returns the FavoriteDataSource, a SplashDaoImpl cached in storeDao. Only the first call takes
  // the shared monitor. Once the field is set, calls return it without locking.
  @Override
  public final FavoriteDataSource getMasterDao() {
    if (storeDao != null) {
      return storeDao;
    } else {
      synchronized(this) {
        if(storeDao == null) {
          storeDao = new SplashDaoImpl(Database_Impl.this);
        }
        return storeDao;
      }
    }
  }

  // Returns the AddressDataSource, backed by a CouponCategoryDaoImpl in splashDao. The getter name
  // does not say which class serves it, so look for behaviour in CouponCategoryDaoImpl.
  @Override
  public final AddressDataSource getScenarioAreaCouponDao() {
    if (splashDao != null) {
      return splashDao;
    } else {
      synchronized(this) {
        if(splashDao == null) {
          // This builds the object only while the lock is held and the field is still null. If
          // construction throws, splashDao stays null and a later call tries again.
          splashDao = new CouponCategoryDaoImpl(Database_Impl.this);
        }
        return splashDao;
      }
    }
  }

  // Returns the ItemDataSource, a BirthCouponDaoImpl kept in areaDao. It is built at most once per
  // database instance, unless its constructor throws, in which case the next call builds it again.
  @Override
  public final ItemDataSource getCouponDao() {
    if (areaDao != null) {
      return areaDao;
    } else {
      synchronized(this) {
        if(areaDao == null) {
          areaDao = new BirthCouponDaoImpl(Database_Impl.this);
        }
        return areaDao;
      }
    }
  }

  // Returns the NoticeDataSource, a ScenarioGroupCouponDaoImpl kept in couponDao. It uses the
  // shared double-checked lock, so concurrent first calls still yield a single instance.
  @Override
  public final NoticeDataSource getBrandDao() {
    if (couponDao != null) {
      return couponDao;
    } else {
      synchronized(this) {
        if(couponDao == null) {
          couponDao = new ScenarioGroupCouponDaoImpl(Database_Impl.this);
        }
        return couponDao;
      }
    }
  }

  // Returns the ContractDataSource, a BrandDao instance kept in contractDataSource. It is created
  // lazily with this database passed to its constructor.
  @Override
  public final ContractDataSource getNormalCouponDao() {
    if (contractDataSource != null) {
      return contractDataSource;
    } else {
      synchronized(this) {
        if(contractDataSource == null) {
          // The constructed object is published through the volatile field before the lock is
          // released, so an unlocked reader sees either null or this finished object.
          contractDataSource = new BrandDao(Database_Impl.this);
        }
        return contractDataSource;
      }
    }
  }

  // Returns the ReportDataSource, a StoreDaoImpl held in the field named couponCategoryDao. The
  // pairing differs from both names, so match it by type.
  @Override
  public final ReportDataSource getGeoDao() {
    if (couponCategoryDao != null) {
      return couponCategoryDao;
    } else {
      synchronized(this) {
        if(couponCategoryDao == null) {
          couponCategoryDao = new StoreDaoImpl(Database_Impl.this);
        }
        return couponCategoryDao;
      }
    }
  }

  // Returns the AccountDataSource, an AreaDaoImpl kept in accountDataSource. It uses the same
  // lazy, once-only construction as the other getters.
  @Override
  public final AccountDataSource getServiceMenuDao() {
    if (accountDataSource != null) {
      return accountDataSource;
    } else {
      synchronized(this) {
        if(accountDataSource == null) {
          accountDataSource = new AreaDaoImpl(Database_Impl.this);
        }
        return accountDataSource;
      }
    }
  }

  // Returns the HistoryDataSource, a CampaignCouponDao instance kept in historyDataSource. It is
  // built on the first call and reused afterwards.
  @Override
  public final HistoryDataSource getFirstTimeCouponDao() {
    if (historyDataSource != null) {
      return historyDataSource;
    } else {
      synchronized(this) {
        if(historyDataSource == null) {
          historyDataSource = new CampaignCouponDao(Database_Impl.this);
        }
        return historyDataSource;
      }
    }
  }

  // Returns the SessionDataSource, a FirstTimeCouponDaoImpl kept in sessionDataSource. A first
  // call waits on the instance monitor if another getter is building its DAO at that moment.
  @Override
  public final SessionDataSource getScenarioGroupCouponDao() {
    if (sessionDataSource != null) {
      return sessionDataSource;
    } else {
      synchronized(this) {
        if(sessionDataSource == null) {
          sessionDataSource = new FirstTimeCouponDaoImpl(Database_Impl.this);
        }
        return sessionDataSource;
      }
    }
  }

  // Returns the ProfileDataSource, a NormalCouponDaoImpl kept in profileDataSource. It is built
  // lazily under the instance lock.
  @Override
  public final ProfileDataSource getAccountDao() {
    if (profileDataSource != null) {
      return profileDataSource;
    } else {
      synchronized(this) {
        if(profileDataSource == null) {
          profileDataSource = new NormalCouponDaoImpl(Database_Impl.this);
        }
        return profileDataSource;
      }
    }
  }

  // Returns the LimitDataSource, an AreaCouponDaoImpl kept in limitDataSource. It is built once
  // and then read without locking.
  @Override
  public final LimitDataSource getSettingDao() {
    if (limitDataSource != null) {
      return limitDataSource;
    } else {
      synchronized(this) {
        if(limitDataSource == null) {
          limitDataSource = new AreaCouponDaoImpl(Database_Impl.this);
        }
        return limitDataSource;
      }
    }
  }

  // Returns the TransactionDataSource, a MasterDaoImpl kept in transactionDataSource. It uses the
  // same double-checked pattern, with the second check at the next null test.
  @Override
  public final TransactionDataSource getInformationDao() {
    if (transactionDataSource != null) {
      return transactionDataSource;
    } else {
      synchronized(this) {
        if(transactionDataSource == null) {
          transactionDataSource = new MasterDaoImpl(Database_Impl.this);
        }
        return transactionDataSource;
      }
    }
  }

  // Returns the PaymentDataSource, a SegmentCouponDaoImpl kept in paymentDataSource. It is built
  // on demand and cached for the life of the instance.
  @Override
  public final PaymentDataSource getCampaignDao() {
    if (paymentDataSource != null) {
      return paymentDataSource;
    } else {
      synchronized(this) {
        if(paymentDataSource == null) {
          paymentDataSource = new SegmentCouponDaoImpl(Database_Impl.this);
        }
        return paymentDataSource;
      }
    }
  }

  // Returns the CardDataSource, a GeoCouponDao instance kept in cardDataSource. It is constructed
  // lazily under the shared monitor.
  @Override
  public final CardDataSource getCouponOnetimeDao() {
    if (cardDataSource != null) {
      return cardDataSource;
    } else {
      synchronized(this) {
        if(cardDataSource == null) {
          cardDataSource = new GeoCouponDao(Database_Impl.this);
        }
        return cardDataSource;
      }
    }
  }

  // Returns the SettingsDataSource, a GeoPushDaoImpl kept in settingsDataSource. It is built once,
  // and later calls skip the lock.
  @Override
  public final SettingsDataSource getGeoPushDao() {
    if (settingsDataSource != null) {
      return settingsDataSource;
    } else {
      synchronized(this) {
        if(settingsDataSource == null) {
          settingsDataSource = new GeoPushDaoImpl(Database_Impl.this);
        }
        return settingsDataSource;
      }
    }
  }

  // Returns the DeviceDataSource, an OnetimeCouponDaoImpl kept in deviceDataSource. This is the
  // last of the eighteen lazily built DAOs, each tied to one type-converter entry in
  // getRequiredTypeConverters.
  @Override
  public final DeviceDataSource getScenarioBirthCouponDao() {
    if (deviceDataSource != null) {
      return deviceDataSource;
    } else {
      synchronized(this) {
        if(deviceDataSource == null) {
          deviceDataSource = new OnetimeCouponDaoImpl(Database_Impl.this);
        }
        return deviceDataSource;
      }
    }
  }

  // Deletes every row from all twenty-one tables but keeps their definitions, then checkpoints and
  // vacuums the file. The deletes share one transaction, so a failure partway rolls back and
  // leaves every table unchanged. The exception then surfaces only after the finally block has
  // still run the checkpoint and, where allowed, VACUUM. room_master_table is not in the list, so
  // the stored identity hash survives the wipe.
  @Override
  public void clearAllTables() {
    // The main-thread check runs before the writable database is even requested. A call on the
    // main thread (without main-thread queries allowed on the builder) is therefore rejected
    // without touching the file.
    super.assertNotMainThread();
    // Asking for the writable database may open the file for the first time, running the open
    // callback's create, migrate, validate and onOpen steps before any delete runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the caller already holds a transaction, this starts a nested one, and the deletes are
      // only committed when that outer transaction finishes successfully.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `area`");
      _db.execSQL("DELETE FROM `brand`");
      _db.execSQL("DELETE FROM `coupon_category`");
      _db.execSQL("DELETE FROM `master`");
      _db.execSQL("DELETE FROM `store_version`");
      _db.execSQL("DELETE FROM `service_menu`");
      _db.execSQL("DELETE FROM `splash`");
      // With foreign keys switched on at open, this delete already removes the matching rows in
      // the two child tables through their ON DELETE CASCADE. The next two statements then only
      // clear whatever is left.
      _db.execSQL("DELETE FROM `store`");
      _db.execSQL("DELETE FROM `business_hour`");
      _db.execSQL("DELETE FROM `relation_store_and_store_tag`");
      _db.execSQL("DELETE FROM `store_tag`");
      _db.execSQL("DELETE FROM `normal_coupon`");
      _db.execSQL("DELETE FROM `campaign_coupon`");
      _db.execSQL("DELETE FROM `first_time_coupon`");
      _db.execSQL("DELETE FROM `scenario_area_coupon`");
      _db.execSQL("DELETE FROM `scenario_birth_coupon`");
      _db.execSQL("DELETE FROM `scenario_group_coupon`");
      _db.execSQL("DELETE FROM `segment_coupon`");
      _db.execSQL("DELETE FROM `geo_coupon`");
      _db.execSQL("DELETE FROM `geo_push`");
      _db.execSQL("DELETE FROM `coupon_onetime`");
      // Success is marked only after all twenty-one deletes. An exception before this point leaves
      // the flag unset, so endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // This runs whether the deletes succeeded or threw, so the transaction level opened above is
      // released on every path.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
      // transaction, endTransaction only closed the nested level and this is still true, so the
      // file is left uncompacted.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are returned and the file shrinks.
        // Without this step the deleted space stays allocated inside the file.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Names the tables whose writes Room reports to observers. Any query or listener watching one of
  // these names is told after a change to that table. A table missing from this list could still
  // be written, but nobody watching it would be notified. The list matches the twenty-one tables
  // created in createAllTables and emptied in clearAllTables.
  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // No table is mapped to a shadow table, so each listed name is tracked as itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The schema declares no views, so there is no view-to-table mapping to expand when an
    // observer names a view.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "area","brand","coupon_category","master","store_version","service_menu","splash","store","business_hour","relation_store_and_store_tag","store_tag","normal_coupon","campaign_coupon","first_time_coupon","scenario_area_coupon","scenario_birth_coupon","scenario_group_coupon","segment_coupon","geo_coupon","geo_push","coupon_onetime");
  }

  // Builds the SQLite open helper Room uses for this database. The anonymous delegate supplies
  // schema version 14 and the hooks RoomOpenHelper calls when the file is created, opened,
  // migrated or checked. The identity hash string passed after the delegate is what RoomOpenHelper
  // compares with the value createAllTables writes into room_master_table. The last lines name the
  // file from the Room configuration and let the configured factory create the helper.
  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 14 is the schema version. A file at a lower version must be brought up to it by migrations,
    // or by the destructive dropAllTables-then-createAllTables path when that fallback is enabled.
    // A file at this version whose stored hash differs from the one below is rejected.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      // Drops each of the twenty-one tables. IF EXISTS keeps the statement from failing on a file
      // that lacks some of them. Room calls this on destructive rebuilds before createAllTables,
      // so every row is lost. room_master_table is not dropped; createAllTables overwrites its
      // single row instead.
      @Override
      public final void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `area`");
        _db.execSQL("DROP TABLE IF EXISTS `brand`");
        _db.execSQL("DROP TABLE IF EXISTS `coupon_category`");
        _db.execSQL("DROP TABLE IF EXISTS `master`");
        _db.execSQL("DROP TABLE IF EXISTS `store_version`");
        _db.execSQL("DROP TABLE IF EXISTS `service_menu`");
        _db.execSQL("DROP TABLE IF EXISTS `splash`");
        _db.execSQL("DROP TABLE IF EXISTS `store`");
        _db.execSQL("DROP TABLE IF EXISTS `business_hour`");
        _db.execSQL("DROP TABLE IF EXISTS `relation_store_and_store_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `store_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `normal_coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `campaign_coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `first_time_coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `scenario_area_coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `scenario_birth_coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `scenario_group_coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `segment_coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `geo_coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `geo_push`");
        _db.execSQL("DROP TABLE IF EXISTS `coupon_onetime`");
      }

      // Left empty: RoomOpenHelper has already run createAllTables for a new file by the time this
      // hook is reached, and no rows are seeded here.
      @Override
      public final void onCreate(final SupportSQLiteDatabase _db) {
      }

      // Runs on every open of the connection, after any creation or migration has finished and the
      // schema has been accepted.
      @Override
      public final void onOpen(final SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // business_hour and relation_store_and_store_tag cascade their deletes from store.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Change tracking is set up on this connection only after foreign keys are on. From then
        // on, writes to the tables named in createInvalidationTracker are noticed and reported.
        internalInitInvalidationTracker(_db);
      }

      // Before any migration step runs, this removes Room's FTS content-sync triggers, so a
      // migration can alter tables without those triggers firing or blocking the change.
      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Empty: no extra work follows a migration. The schema check and onOpen cover what comes
      // after.
      @Override
      public final void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      // Creates the whole schema on a new file or after dropAllTables. Each statement uses IF NOT
      // EXISTS, so a table that already exists is left exactly as it is. An outdated layout is
      // therefore not repaired here; it is only caught by onValidateSchema. The column names,
      // types, NOT NULL flags and keys here must agree with the TableInfo descriptions in
      // onValidateSchema.
      @Override
      public final void createAllTables(final SupportSQLiteDatabase _db) {
        // area is keyed by a TEXT id. latitude and longitude are required REAL values, so every
        // area row has coordinates, while amedas_id and city may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area` (`id` TEXT NOT NULL, `amedas_id` TEXT, `name` TEXT NOT NULL, `prefecture` TEXT NOT NULL, `city` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
        // order is quoted with backticks because ORDER is an SQL keyword. Any hand-written query
        // touching this column needs the same quoting. All thirteen brand columns are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `brand` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `food_menu_url` TEXT NOT NULL, `etc` INTEGER NOT NULL, `order` INTEGER NOT NULL, `table_orderable` INTEGER NOT NULL, `app_table_payment` INTEGER NOT NULL, `main_color` TEXT NOT NULL, `gradient_from_color` TEXT NOT NULL, `gradient_to_color` TEXT NOT NULL, `small_logo_url` TEXT NOT NULL, `background_image_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // coupon_category carries a brand_id as plain TEXT. No foreign key ties it to brand, so
        // the database does not check that the brand exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coupon_category` (`id` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // master has an INTEGER primary key and one required TEXT column for each of brand, store
        // target, coupon category, area, service menu and splash versions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `master` (`id` INTEGER NOT NULL, `brand_version` TEXT NOT NULL, `store_target_version` TEXT NOT NULL, `coupon_category_version` TEXT NOT NULL, `area_version` TEXT NOT NULL, `service_menu_version` TEXT NOT NULL, `splash_version` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // store_version is keyed by brand_id, so it holds at most one row per brand. master_id is
        // a plain INTEGER with no foreign key to master.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `store_version` (`brand_id` TEXT NOT NULL, `version` TEXT NOT NULL, `master_id` INTEGER NOT NULL, PRIMARY KEY(`brand_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_menu` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `target` TEXT NOT NULL, `order` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `display_category` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // splash stores start_date and end_date as required TEXT. SQLite does no date checking, so
        // their format is whatever the writer supplies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `splash` (`id` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `image_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // store.id is the parent key that business_hour and relation_store_and_store_tag point at.
        // area_id and amedas_id are nullable and have no foreign key to area.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `store` (`id` TEXT NOT NULL, `shop_cd` TEXT, `name` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `tel` TEXT NOT NULL, `area_id` TEXT, `amedas_id` TEXT, `zip` TEXT NOT NULL, `prefecture` TEXT NOT NULL, `locale` TEXT NOT NULL, `area` TEXT NOT NULL, `street` TEXT NOT NULL, `extended` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT stops SQLite from reusing an id, even after rows are deleted. store_id
        // must match an existing store while foreign keys are on, and deleting that store removes
        // its hours.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `business_hour` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `store_id` TEXT NOT NULL, `key` TEXT NOT NULL, `hour` TEXT NOT NULL, FOREIGN KEY(`store_id`) REFERENCES `store`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite key allows each store and tag pair once. Only store_id has a foreign key,
        // so store_tag_id is not checked against store_tag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `relation_store_and_store_tag` (`store_id` TEXT NOT NULL, `store_tag_id` TEXT NOT NULL, PRIMARY KEY(`store_id`, `store_tag_id`), FOREIGN KEY(`store_id`) REFERENCES `store`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unlike the order columns in brand, coupon_category, service_menu and the coupon tables,
        // store_tag.order may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `store_tag` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER, PRIMARY KEY(`id`))");
        // The coupon tables share a common core. Price fields are nullable TEXT, flags such as
        // is_onetime are nullable INTEGER, and order, alone_use, is_tax_excluded and the category
        // fields are required. normal_coupon also has a required is_special.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `normal_coupon` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `display_number` TEXT NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `main_image_url` TEXT NOT NULL, `main_image_thumb_url` TEXT NOT NULL, `is_special` INTEGER NOT NULL, `brand_id` TEXT NOT NULL, `display_type` TEXT NOT NULL, `before_price` TEXT, `before_price_tax` TEXT, `after_price` TEXT, `after_price_tax` TEXT, `before_price_without_tax` TEXT, `before_price_with_tax` TEXT, `after_price_without_tax` TEXT, `after_price_with_tax` TEXT, `discount_price` TEXT, `is_app_payment_invisible` INTEGER, `is_onetime` INTEGER, `is_usedmanagement` INTEGER, `max_order_quantity` TEXT, `channel` TEXT, `is_app_invisible` INTEGER, `is_creditcard_only` INTEGER, `is_first_order_only` INTEGER, `sku` TEXT, `discount_rate` INTEGER, `order` INTEGER NOT NULL, `comment` TEXT NOT NULL, `terms_of_use` TEXT NOT NULL, `alone_use` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `show_type` TEXT NOT NULL, `target_account` TEXT NOT NULL, `created_at` TEXT NOT NULL, `max_product` INTEGER, `next_available_days` INTEGER, `is_tax_excluded` INTEGER NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // campaign_coupon adds required campaign_id and campaign_type. It has no discount_price,
        // is_app_payment_invisible, max_product or next_available_days column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `campaign_coupon` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `display_number` TEXT NOT NULL, `name` TEXT NOT NULL, `campaign_id` TEXT NOT NULL, `campaign_type` TEXT NOT NULL, `image_url` TEXT NOT NULL, `main_image_url` TEXT NOT NULL, `main_image_thumb_url` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `display_type` TEXT NOT NULL, `before_price` TEXT, `before_price_tax` TEXT, `after_price` TEXT, `after_price_tax` TEXT, `before_price_without_tax` TEXT, `before_price_with_tax` TEXT, `after_price_without_tax` TEXT, `after_price_with_tax` TEXT, `is_onetime` INTEGER, `is_usedmanagement` INTEGER, `max_order_quantity` TEXT, `channel` TEXT, `is_app_invisible` INTEGER, `is_creditcard_only` INTEGER, `is_first_order_only` INTEGER, `sku` TEXT, `discount_rate` INTEGER, `order` INTEGER NOT NULL, `comment` TEXT NOT NULL, `terms_of_use` TEXT NOT NULL, `alone_use` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `show_type` TEXT NOT NULL, `target_account` TEXT NOT NULL, `is_tax_excluded` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // first_time_coupon adds a required INTEGER firsttime_days on top of the columns shared
        // with normal_coupon, minus is_special.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `first_time_coupon` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `display_number` TEXT NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `display_type` TEXT NOT NULL, `before_price` TEXT, `before_price_tax` TEXT, `after_price` TEXT, `after_price_tax` TEXT, `before_price_without_tax` TEXT, `before_price_with_tax` TEXT, `after_price_without_tax` TEXT, `after_price_with_tax` TEXT, `discount_price` TEXT, `is_app_payment_invisible` INTEGER, `is_onetime` INTEGER, `is_usedmanagement` INTEGER, `max_order_quantity` TEXT, `channel` TEXT, `is_app_invisible` INTEGER, `is_creditcard_only` INTEGER, `is_first_order_only` INTEGER, `sku` TEXT, `discount_rate` INTEGER, `order` INTEGER NOT NULL, `comment` TEXT NOT NULL, `terms_of_use` TEXT NOT NULL, `alone_use` INTEGER NOT NULL, `show_type` TEXT NOT NULL, `target_account` TEXT NOT NULL, `firsttime_days` INTEGER NOT NULL, `main_image_url` TEXT NOT NULL, `main_image_thumb_url` TEXT NOT NULL, `created_at` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `max_product` INTEGER, `next_available_days` INTEGER, `is_tax_excluded` INTEGER NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // scenario_area_coupon adds nullable weather_type and weather_time_period, for forty-four
        // columns in all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scenario_area_coupon` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `display_number` TEXT NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `display_type` TEXT NOT NULL, `before_price` TEXT, `before_price_tax` TEXT, `after_price` TEXT, `after_price_tax` TEXT, `before_price_without_tax` TEXT, `before_price_with_tax` TEXT, `after_price_without_tax` TEXT, `after_price_with_tax` TEXT, `discount_price` TEXT, `is_app_payment_invisible` INTEGER, `is_onetime` INTEGER, `is_usedmanagement` INTEGER, `max_order_quantity` TEXT, `channel` TEXT, `is_app_invisible` INTEGER, `is_creditcard_only` INTEGER, `is_first_order_only` INTEGER, `sku` TEXT, `discount_rate` INTEGER, `order` INTEGER NOT NULL, `comment` TEXT NOT NULL, `terms_of_use` TEXT NOT NULL, `alone_use` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `show_type` TEXT NOT NULL, `target_account` TEXT NOT NULL, `weather_type` TEXT, `weather_time_period` TEXT, `main_image_url` TEXT NOT NULL, `main_image_thumb_url` TEXT NOT NULL, `created_at` TEXT NOT NULL, `max_product` INTEGER, `next_available_days` INTEGER, `is_tax_excluded` INTEGER NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // scenario_birth_coupon has only the shared core columns, with no extra field of its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scenario_birth_coupon` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `display_number` TEXT NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `display_type` TEXT NOT NULL, `before_price` TEXT, `before_price_tax` TEXT, `after_price` TEXT, `after_price_tax` TEXT, `before_price_without_tax` TEXT, `before_price_with_tax` TEXT, `after_price_without_tax` TEXT, `after_price_with_tax` TEXT, `discount_price` TEXT, `is_app_payment_invisible` INTEGER, `is_onetime` INTEGER, `is_usedmanagement` INTEGER, `max_order_quantity` TEXT, `channel` TEXT, `is_app_invisible` INTEGER, `is_creditcard_only` INTEGER, `is_first_order_only` INTEGER, `sku` TEXT, `discount_rate` INTEGER, `order` INTEGER NOT NULL, `comment` TEXT NOT NULL, `terms_of_use` TEXT NOT NULL, `alone_use` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `show_type` TEXT NOT NULL, `target_account` TEXT NOT NULL, `main_image_url` TEXT NOT NULL, `main_image_thumb_url` TEXT NOT NULL, `created_at` TEXT NOT NULL, `max_product` INTEGER, `next_available_days` INTEGER, `is_tax_excluded` INTEGER NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // scenario_group_coupon adds a nullable oneday_rarity. It lacks discount_price,
        // is_app_payment_invisible, max_product and next_available_days.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scenario_group_coupon` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `display_number` TEXT NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `display_type` TEXT NOT NULL, `before_price` TEXT, `before_price_tax` TEXT, `after_price` TEXT, `after_price_tax` TEXT, `before_price_without_tax` TEXT, `before_price_with_tax` TEXT, `after_price_without_tax` TEXT, `after_price_with_tax` TEXT, `is_onetime` INTEGER, `is_usedmanagement` INTEGER, `max_order_quantity` TEXT, `channel` TEXT, `is_app_invisible` INTEGER, `is_creditcard_only` INTEGER, `is_first_order_only` INTEGER, `sku` TEXT, `discount_rate` INTEGER, `order` INTEGER NOT NULL, `comment` TEXT NOT NULL, `terms_of_use` TEXT NOT NULL, `alone_use` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `show_type` TEXT NOT NULL, `target_account` TEXT NOT NULL, `oneday_rarity` TEXT, `main_image_url` TEXT NOT NULL, `main_image_thumb_url` TEXT NOT NULL, `is_tax_excluded` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // segment_coupon has the shared core plus a required is_special, placed later in the
        // column list than in normal_coupon.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `segment_coupon` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `display_number` TEXT NOT NULL, `name` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `display_type` TEXT NOT NULL, `before_price` TEXT, `before_price_tax` TEXT, `after_price` TEXT, `after_price_tax` TEXT, `before_price_without_tax` TEXT, `before_price_with_tax` TEXT, `after_price_without_tax` TEXT, `after_price_with_tax` TEXT, `discount_price` TEXT, `is_app_payment_invisible` INTEGER, `is_onetime` INTEGER, `is_usedmanagement` INTEGER, `max_order_quantity` TEXT, `channel` TEXT, `is_app_invisible` INTEGER, `is_creditcard_only` INTEGER, `is_first_order_only` INTEGER, `sku` TEXT, `discount_rate` INTEGER, `order` INTEGER NOT NULL, `comment` TEXT NOT NULL, `terms_of_use` TEXT NOT NULL, `alone_use` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `show_type` TEXT NOT NULL, `target_account` TEXT NOT NULL, `is_special` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `main_image_url` TEXT NOT NULL, `main_image_thumb_url` TEXT NOT NULL, `created_at` TEXT NOT NULL, `max_product` INTEGER, `next_available_days` INTEGER, `is_tax_excluded` INTEGER NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // geo_coupon has its own id plus a required coupon_id, store_name and received_date. It
        // lacks the same four optional columns that campaign_coupon lacks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `geo_coupon` (`id` TEXT NOT NULL, `coupon_id` TEXT NOT NULL, `type` TEXT NOT NULL, `display_number` TEXT NOT NULL, `name` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `display_type` TEXT NOT NULL, `before_price` TEXT, `before_price_tax` TEXT, `after_price` TEXT, `after_price_tax` TEXT, `before_price_without_tax` TEXT, `before_price_with_tax` TEXT, `after_price_without_tax` TEXT, `after_price_with_tax` TEXT, `is_onetime` INTEGER, `is_usedmanagement` INTEGER, `max_order_quantity` TEXT, `channel` TEXT, `is_app_invisible` INTEGER, `is_creditcard_only` INTEGER, `is_first_order_only` INTEGER, `sku` TEXT, `discount_rate` INTEGER, `order` INTEGER NOT NULL, `comment` TEXT NOT NULL, `terms_of_use` TEXT NOT NULL, `alone_use` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `show_type` TEXT NOT NULL, `target_account` TEXT NOT NULL, `image_url` TEXT NOT NULL, `main_image_url` TEXT NOT NULL, `main_image_thumb_url` TEXT NOT NULL, `store_name` TEXT NOT NULL, `received_date` TEXT NOT NULL, `is_tax_excluded` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // In geo_push, coupon_id and information_id are plain TEXT with no foreign key, so a row
        // can name a coupon that is not stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `geo_push` (`id` TEXT NOT NULL, `coupon_id` TEXT NOT NULL, `information_id` TEXT NOT NULL, `store_name` TEXT NOT NULL, `received_date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // coupon_onetime has three required TEXT columns keyed by id, with expired_date_time kept
        // as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coupon_onetime` (`id` TEXT NOT NULL, `authorized_code` TEXT NOT NULL, `expired_date_time` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is Room's own bookkeeping table. It is absent from clearAllTables,
        // dropAllTables and the invalidation list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so re-running creation overwrites
        // the stored hash rather than adding another row. This hash must equal the string passed
        // to RoomOpenHelper at the end of createOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9b62bdae6b126f62cad2880b80be25a')");
      }

      // For each table in a fixed order, this rebuilds the expected description and compares it
      // with what TableInfo.read finds in the file. The first mismatch returns a failed result
      // naming the table, its entity class, and both descriptions, and later tables go unchecked.
      // A failed result stops Room from using the file. Success is returned only when all
      // twenty-one tables match.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each Column gives the name, declared type, whether it is NOT NULL, its position in the
        // primary key (0 for none), and its default value. The map starts sized to the table's
        // column count, here seven.
        final HashMap<String, TableInfo.Column> _columnsArea = new HashMap<String, TableInfo.Column>(7);
        // id is TEXT, required, and the first and only primary-key column, mirroring PRIMARY
        // KEY(`id`) in createAllTables.
        _columnsArea.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // false here matches the absence of NOT NULL in the CREATE statement. Changing nullability
        // in only one of the two places makes every open of an existing file fail this check.
        _columnsArea.put("amedas_id", new TableInfo.Column("amedas_id", "TEXT", false, 0, null, 1));
        _columnsArea.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsArea.put("prefecture", new TableInfo.Column("prefecture", "TEXT", true, 0, null, 1));
        _columnsArea.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsArea.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsArea.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        // An empty foreign-key set means the table in the file must have none either, since the
        // sets are compared for equality.
        final HashSet<TableInfo.ForeignKey> _foreignKeysArea = new HashSet<TableInfo.ForeignKey>(0);
        // The index set is a raw HashSet, the source of the unchecked warning suppressed on the
        // class. It is empty for every table here because no CREATE INDEX is ever issued.
        final HashSet _indicesArea = new HashSet(0);
        final TableInfo _infoArea = new TableInfo("area", _columnsArea, _foreignKeysArea, _indicesArea);
        // Reads the columns, foreign keys and indices the open file actually has for this table.
        final TableInfo _existingArea = TableInfo.read(_db, "area");
        // Because the columns sit in a map keyed by name, the order they are listed in here does
        // not need to follow the CREATE statement. Names, types, nullability and key positions are
        // what must agree.
        if (!_infoArea.equals(_existingArea)) {
          // The message carries the table name, the entity class, and the expected and found
          // descriptions for diagnosis. Returning here means no later table is checked.
          return new RoomOpenHelper.ValidationResult(false, "area(jp.co.syvarel.model.db.entity.AreaEntity).\n"
                  + " Expected:\n" + _infoArea + "\n"
                  + " Found:\n" + _existingArea);
        }
        // brand has thirteen columns, each NOT NULL with key position 0 except id, so the map
        // starts at thirteen.
        final HashMap<String, TableInfo.Column> _columnsBrand = new HashMap<String, TableInfo.Column>(13);
        _columnsBrand.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBrand.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBrand.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsBrand.put("food_menu_url", new TableInfo.Column("food_menu_url", "TEXT", true, 0, null, 1));
        _columnsBrand.put("etc", new TableInfo.Column("etc", "INTEGER", true, 0, null, 1));
        _columnsBrand.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsBrand.put("table_orderable", new TableInfo.Column("table_orderable", "INTEGER", true, 0, null, 1));
        _columnsBrand.put("app_table_payment", new TableInfo.Column("app_table_payment", "INTEGER", true, 0, null, 1));
        _columnsBrand.put("main_color", new TableInfo.Column("main_color", "TEXT", true, 0, null, 1));
        _columnsBrand.put("gradient_from_color", new TableInfo.Column("gradient_from_color", "TEXT", true, 0, null, 1));
        _columnsBrand.put("gradient_to_color", new TableInfo.Column("gradient_to_color", "TEXT", true, 0, null, 1));
        _columnsBrand.put("small_logo_url", new TableInfo.Column("small_logo_url", "TEXT", true, 0, null, 1));
        _columnsBrand.put("background_image_url", new TableInfo.Column("background_image_url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrand = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesBrand = new HashSet(0);
        final TableInfo _infoBrand = new TableInfo("brand", _columnsBrand, _foreignKeysBrand, _indicesBrand);
        final TableInfo _existingBrand = TableInfo.read(_db, "brand");
        if (!_infoBrand.equals(_existingBrand)) {
          return new RoomOpenHelper.ValidationResult(false, "brand(jp.co.syvarel.model.db.entity.BrandEntity).\n"
                  + " Expected:\n" + _infoBrand + "\n"
                  + " Found:\n" + _existingBrand);
        }
        // coupon_category expects four required columns, including the backtick-quoted order, and
        // no foreign key to brand.
        final HashMap<String, TableInfo.Column> _columnsCouponCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsCouponCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCouponCategory.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, 1));
        _columnsCouponCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCouponCategory.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCouponCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesCouponCategory = new HashSet(0);
        final TableInfo _infoCouponCategory = new TableInfo("coupon_category", _columnsCouponCategory, _foreignKeysCouponCategory, _indicesCouponCategory);
        final TableInfo _existingCouponCategory = TableInfo.read(_db, "coupon_category");
        if (!_infoCouponCategory.equals(_existingCouponCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "coupon_category(jp.co.syvarel.model.db.entity.CouponCategoryEntity).\n"
                  + " Expected:\n" + _infoCouponCategory + "\n"
                  + " Found:\n" + _existingCouponCategory);
        }
        // master.id is expected as INTEGER, matching the CREATE statement. Declaring it TEXT in
        // only one place would fail here.
        final HashMap<String, TableInfo.Column> _columnsMaster = new HashMap<String, TableInfo.Column>(7);
        _columnsMaster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMaster.put("brand_version", new TableInfo.Column("brand_version", "TEXT", true, 0, null, 1));
        _columnsMaster.put("store_target_version", new TableInfo.Column("store_target_version", "TEXT", true, 0, null, 1));
        _columnsMaster.put("coupon_category_version", new TableInfo.Column("coupon_category_version", "TEXT", true, 0, null, 1));
        _columnsMaster.put("area_version", new TableInfo.Column("area_version", "TEXT", true, 0, null, 1));
        _columnsMaster.put("service_menu_version", new TableInfo.Column("service_menu_version", "TEXT", true, 0, null, 1));
        _columnsMaster.put("splash_version", new TableInfo.Column("splash_version", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesMaster = new HashSet(0);
        final TableInfo _infoMaster = new TableInfo("master", _columnsMaster, _foreignKeysMaster, _indicesMaster);
        final TableInfo _existingMaster = TableInfo.read(_db, "master");
        if (!_infoMaster.equals(_existingMaster)) {
          return new RoomOpenHelper.ValidationResult(false, "master(jp.co.syvarel.model.db.entity.MasterEntity).\n"
                  + " Expected:\n" + _infoMaster + "\n"
                  + " Found:\n" + _existingMaster);
        }
        // Primary-key position 1 falls on brand_id rather than on an id column, matching PRIMARY
        // KEY(`brand_id`).
        final HashMap<String, TableInfo.Column> _columnsStoreVersion = new HashMap<String, TableInfo.Column>(3);
        _columnsStoreVersion.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 1, null, 1));
        _columnsStoreVersion.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
        _columnsStoreVersion.put("master_id", new TableInfo.Column("master_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesStoreVersion = new HashSet(0);
        final TableInfo _infoStoreVersion = new TableInfo("store_version", _columnsStoreVersion, _foreignKeysStoreVersion, _indicesStoreVersion);
        final TableInfo _existingStoreVersion = TableInfo.read(_db, "store_version");
        if (!_infoStoreVersion.equals(_existingStoreVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "store_version(jp.co.syvarel.model.db.entity.StoreVersionEntity).\n"
                  + " Expected:\n" + _infoStoreVersion + "\n"
                  + " Found:\n" + _existingStoreVersion);
        }
        // service_menu has seven required columns. display_category and target are plain TEXT with
        // no constraint on their values.
        final HashMap<String, TableInfo.Column> _columnsServiceMenu = new HashMap<String, TableInfo.Column>(7);
        _columnsServiceMenu.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsServiceMenu.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsServiceMenu.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsServiceMenu.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, 1));
        _columnsServiceMenu.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsServiceMenu.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsServiceMenu.put("display_category", new TableInfo.Column("display_category", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesServiceMenu = new HashSet(0);
        final TableInfo _infoServiceMenu = new TableInfo("service_menu", _columnsServiceMenu, _foreignKeysServiceMenu, _indicesServiceMenu);
        final TableInfo _existingServiceMenu = TableInfo.read(_db, "service_menu");
        if (!_infoServiceMenu.equals(_existingServiceMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "service_menu(jp.co.syvarel.model.db.entity.ServiceMenuEntity).\n"
                  + " Expected:\n" + _infoServiceMenu + "\n"
                  + " Found:\n" + _existingServiceMenu);
        }
        // splash has five required columns. Its brand_id is not declared as a foreign key, so the
        // expected set stays empty.
        final HashMap<String, TableInfo.Column> _columnsSplash = new HashMap<String, TableInfo.Column>(5);
        _columnsSplash.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSplash.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, 1));
        _columnsSplash.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
        _columnsSplash.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
        _columnsSplash.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSplash = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesSplash = new HashSet(0);
        final TableInfo _infoSplash = new TableInfo("splash", _columnsSplash, _foreignKeysSplash, _indicesSplash);
        final TableInfo _existingSplash = TableInfo.read(_db, "splash");
        if (!_infoSplash.equals(_existingSplash)) {
          return new RoomOpenHelper.ValidationResult(false, "splash(jp.co.syvarel.model.db.entity.SplashEntity).\n"
                  + " Expected:\n" + _infoSplash + "\n"
                  + " Found:\n" + _existingSplash);
        }
        // store has fifteen columns. Three are optional (shop_cd, area_id, amedas_id) and the rest
        // are required. Its own foreign-key set is empty even though two tables point at it.
        final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(15);
        _columnsStore.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStore.put("shop_cd", new TableInfo.Column("shop_cd", "TEXT", false, 0, null, 1));
        _columnsStore.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsStore.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, 1));
        _columnsStore.put("tel", new TableInfo.Column("tel", "TEXT", true, 0, null, 1));
        _columnsStore.put("area_id", new TableInfo.Column("area_id", "TEXT", false, 0, null, 1));
        _columnsStore.put("amedas_id", new TableInfo.Column("amedas_id", "TEXT", false, 0, null, 1));
        _columnsStore.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, 1));
        _columnsStore.put("prefecture", new TableInfo.Column("prefecture", "TEXT", true, 0, null, 1));
        _columnsStore.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsStore.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, 1));
        _columnsStore.put("street", new TableInfo.Column("street", "TEXT", true, 0, null, 1));
        _columnsStore.put("extended", new TableInfo.Column("extended", "TEXT", true, 0, null, 1));
        _columnsStore.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsStore.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesStore = new HashSet(0);
        final TableInfo _infoStore = new TableInfo("store", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(_db, "store");
        if (!_infoStore.equals(_existingStore)) {
          return new RoomOpenHelper.ValidationResult(false, "store(jp.co.syvarel.model.db.entity.StoreEntity).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        // id is expected as INTEGER at key position 1. AUTOINCREMENT is not part of a Column
        // description, so this check neither requires nor detects it.
        final HashMap<String, TableInfo.Column> _columnsBusinessHour = new HashMap<String, TableInfo.Column>(4);
        _columnsBusinessHour.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBusinessHour.put("store_id", new TableInfo.Column("store_id", "TEXT", true, 0, null, 1));
        _columnsBusinessHour.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsBusinessHour.put("hour", new TableInfo.Column("hour", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusinessHour = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. This one therefore reads store_id to store.id with
        // CASCADE on delete and NO ACTION on update, the reverse of the clause order written in
        // CREATE.
        _foreignKeysBusinessHour.add(new TableInfo.ForeignKey("store", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"store_id"}), Arrays.asList(new String[]{"id"})));
        final HashSet _indicesBusinessHour = new HashSet(0);
        final TableInfo _infoBusinessHour = new TableInfo("business_hour", _columnsBusinessHour, _foreignKeysBusinessHour, _indicesBusinessHour);
        final TableInfo _existingBusinessHour = TableInfo.read(_db, "business_hour");
        if (!_infoBusinessHour.equals(_existingBusinessHour)) {
          return new RoomOpenHelper.ValidationResult(false, "business_hour(jp.co.syvarel.model.db.entity.BusinessHourEntity).\n"
                  + " Expected:\n" + _infoBusinessHour + "\n"
                  + " Found:\n" + _existingBusinessHour);
        }
        // The relation table has two columns and both are required. Together they form the primary
        // key.
        final HashMap<String, TableInfo.Column> _columnsRelationStoreAndStoreTag = new HashMap<String, TableInfo.Column>(2);
        _columnsRelationStoreAndStoreTag.put("store_id", new TableInfo.Column("store_id", "TEXT", true, 1, null, 1));
        // store_tag_id takes key position 2 after store_id's 1, mirroring PRIMARY KEY(`store_id`,
        // `store_tag_id`). Swapping the positions would fail validation.
        _columnsRelationStoreAndStoreTag.put("store_tag_id", new TableInfo.Column("store_tag_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelationStoreAndStoreTag = new HashSet<TableInfo.ForeignKey>(1);
        // This is the same cascade rule as business_hour: rows for a deleted store vanish with it,
        // while deleting a store_tag leaves them in place.
        _foreignKeysRelationStoreAndStoreTag.add(new TableInfo.ForeignKey("store", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"store_id"}), Arrays.asList(new String[]{"id"})));
        final HashSet _indicesRelationStoreAndStoreTag = new HashSet(0);
        final TableInfo _infoRelationStoreAndStoreTag = new TableInfo("relation_store_and_store_tag", _columnsRelationStoreAndStoreTag, _foreignKeysRelationStoreAndStoreTag, _indicesRelationStoreAndStoreTag);
        final TableInfo _existingRelationStoreAndStoreTag = TableInfo.read(_db, "relation_store_and_store_tag");
        if (!_infoRelationStoreAndStoreTag.equals(_existingRelationStoreAndStoreTag)) {
          return new RoomOpenHelper.ValidationResult(false, "relation_store_and_store_tag(jp.co.syvarel.model.db.entity.RelationStoreAndStoreTagEntity).\n"
                  + " Expected:\n" + _infoRelationStoreAndStoreTag + "\n"
                  + " Found:\n" + _existingRelationStoreAndStoreTag);
        }
        final HashMap<String, TableInfo.Column> _columnsStoreTag = new HashMap<String, TableInfo.Column>(3);
        _columnsStoreTag.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStoreTag.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // order is the one column in store_tag passed as nullable, matching the missing NOT NULL
        // in the CREATE statement.
        _columnsStoreTag.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesStoreTag = new HashSet(0);
        final TableInfo _infoStoreTag = new TableInfo("store_tag", _columnsStoreTag, _foreignKeysStoreTag, _indicesStoreTag);
        final TableInfo _existingStoreTag = TableInfo.read(_db, "store_tag");
        if (!_infoStoreTag.equals(_existingStoreTag)) {
          return new RoomOpenHelper.ValidationResult(false, "store_tag(jp.co.syvarel.model.db.entity.StoreTagEntity).\n"
                  + " Expected:\n" + _infoStoreTag + "\n"
                  + " Found:\n" + _existingStoreTag);
        }
        // normal_coupon has forty-three columns, matching the initial map size. The nullable flags
        // follow the CREATE statement column by column.
        final HashMap<String, TableInfo.Column> _columnsNormalCoupon = new HashMap<String, TableInfo.Column>(43);
        _columnsNormalCoupon.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNormalCoupon.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("display_number", new TableInfo.Column("display_number", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("main_image_url", new TableInfo.Column("main_image_url", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("main_image_thumb_url", new TableInfo.Column("main_image_thumb_url", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("is_special", new TableInfo.Column("is_special", "INTEGER", true, 0, null, 1));
        _columnsNormalCoupon.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("display_type", new TableInfo.Column("display_type", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("before_price", new TableInfo.Column("before_price", "TEXT", false, 0, null, 1));
        _columnsNormalCoupon.put("before_price_tax", new TableInfo.Column("before_price_tax", "TEXT", false, 0, null, 1));
        _columnsNormalCoupon.put("after_price", new TableInfo.Column("after_price", "TEXT", false, 0, null, 1));
        _columnsNormalCoupon.put("after_price_tax", new TableInfo.Column("after_price_tax", "TEXT", false, 0, null, 1));
        _columnsNormalCoupon.put("before_price_without_tax", new TableInfo.Column("before_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsNormalCoupon.put("before_price_with_tax", new TableInfo.Column("before_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsNormalCoupon.put("after_price_without_tax", new TableInfo.Column("after_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsNormalCoupon.put("after_price_with_tax", new TableInfo.Column("after_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsNormalCoupon.put("discount_price", new TableInfo.Column("discount_price", "TEXT", false, 0, null, 1));
        _columnsNormalCoupon.put("is_app_payment_invisible", new TableInfo.Column("is_app_payment_invisible", "INTEGER", false, 0, null, 1));
        _columnsNormalCoupon.put("is_onetime", new TableInfo.Column("is_onetime", "INTEGER", false, 0, null, 1));
        _columnsNormalCoupon.put("is_usedmanagement", new TableInfo.Column("is_usedmanagement", "INTEGER", false, 0, null, 1));
        _columnsNormalCoupon.put("max_order_quantity", new TableInfo.Column("max_order_quantity", "TEXT", false, 0, null, 1));
        _columnsNormalCoupon.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
        _columnsNormalCoupon.put("is_app_invisible", new TableInfo.Column("is_app_invisible", "INTEGER", false, 0, null, 1));
        _columnsNormalCoupon.put("is_creditcard_only", new TableInfo.Column("is_creditcard_only", "INTEGER", false, 0, null, 1));
        _columnsNormalCoupon.put("is_first_order_only", new TableInfo.Column("is_first_order_only", "INTEGER", false, 0, null, 1));
        _columnsNormalCoupon.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        _columnsNormalCoupon.put("discount_rate", new TableInfo.Column("discount_rate", "INTEGER", false, 0, null, 1));
        _columnsNormalCoupon.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsNormalCoupon.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("terms_of_use", new TableInfo.Column("terms_of_use", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("alone_use", new TableInfo.Column("alone_use", "INTEGER", true, 0, null, 1));
        _columnsNormalCoupon.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("show_type", new TableInfo.Column("show_type", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("target_account", new TableInfo.Column("target_account", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("max_product", new TableInfo.Column("max_product", "INTEGER", false, 0, null, 1));
        _columnsNormalCoupon.put("next_available_days", new TableInfo.Column("next_available_days", "INTEGER", false, 0, null, 1));
        _columnsNormalCoupon.put("is_tax_excluded", new TableInfo.Column("is_tax_excluded", "INTEGER", true, 0, null, 1));
        _columnsNormalCoupon.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsNormalCoupon.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNormalCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesNormalCoupon = new HashSet(0);
        final TableInfo _infoNormalCoupon = new TableInfo("normal_coupon", _columnsNormalCoupon, _foreignKeysNormalCoupon, _indicesNormalCoupon);
        final TableInfo _existingNormalCoupon = TableInfo.read(_db, "normal_coupon");
        if (!_infoNormalCoupon.equals(_existingNormalCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "normal_coupon(jp.co.syvarel.model.db.entity.NormalCouponEntity).\n"
                  + " Expected:\n" + _infoNormalCoupon + "\n"
                  + " Found:\n" + _existingNormalCoupon);
        }
        // campaign_coupon has forty columns. The map's size differs from normal_coupon's because
        // the optional columns differ, not the core.
        final HashMap<String, TableInfo.Column> _columnsCampaignCoupon = new HashMap<String, TableInfo.Column>(40);
        _columnsCampaignCoupon.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCampaignCoupon.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("display_number", new TableInfo.Column("display_number", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("campaign_id", new TableInfo.Column("campaign_id", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("campaign_type", new TableInfo.Column("campaign_type", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("main_image_url", new TableInfo.Column("main_image_url", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("main_image_thumb_url", new TableInfo.Column("main_image_thumb_url", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("display_type", new TableInfo.Column("display_type", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("before_price", new TableInfo.Column("before_price", "TEXT", false, 0, null, 1));
        _columnsCampaignCoupon.put("before_price_tax", new TableInfo.Column("before_price_tax", "TEXT", false, 0, null, 1));
        _columnsCampaignCoupon.put("after_price", new TableInfo.Column("after_price", "TEXT", false, 0, null, 1));
        _columnsCampaignCoupon.put("after_price_tax", new TableInfo.Column("after_price_tax", "TEXT", false, 0, null, 1));
        _columnsCampaignCoupon.put("before_price_without_tax", new TableInfo.Column("before_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsCampaignCoupon.put("before_price_with_tax", new TableInfo.Column("before_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsCampaignCoupon.put("after_price_without_tax", new TableInfo.Column("after_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsCampaignCoupon.put("after_price_with_tax", new TableInfo.Column("after_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsCampaignCoupon.put("is_onetime", new TableInfo.Column("is_onetime", "INTEGER", false, 0, null, 1));
        _columnsCampaignCoupon.put("is_usedmanagement", new TableInfo.Column("is_usedmanagement", "INTEGER", false, 0, null, 1));
        _columnsCampaignCoupon.put("max_order_quantity", new TableInfo.Column("max_order_quantity", "TEXT", false, 0, null, 1));
        _columnsCampaignCoupon.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
        _columnsCampaignCoupon.put("is_app_invisible", new TableInfo.Column("is_app_invisible", "INTEGER", false, 0, null, 1));
        _columnsCampaignCoupon.put("is_creditcard_only", new TableInfo.Column("is_creditcard_only", "INTEGER", false, 0, null, 1));
        _columnsCampaignCoupon.put("is_first_order_only", new TableInfo.Column("is_first_order_only", "INTEGER", false, 0, null, 1));
        _columnsCampaignCoupon.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        _columnsCampaignCoupon.put("discount_rate", new TableInfo.Column("discount_rate", "INTEGER", false, 0, null, 1));
        _columnsCampaignCoupon.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsCampaignCoupon.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("terms_of_use", new TableInfo.Column("terms_of_use", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("alone_use", new TableInfo.Column("alone_use", "INTEGER", true, 0, null, 1));
        _columnsCampaignCoupon.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("show_type", new TableInfo.Column("show_type", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("target_account", new TableInfo.Column("target_account", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("is_tax_excluded", new TableInfo.Column("is_tax_excluded", "INTEGER", true, 0, null, 1));
        _columnsCampaignCoupon.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsCampaignCoupon.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCampaignCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesCampaignCoupon = new HashSet(0);
        final TableInfo _infoCampaignCoupon = new TableInfo("campaign_coupon", _columnsCampaignCoupon, _foreignKeysCampaignCoupon, _indicesCampaignCoupon);
        final TableInfo _existingCampaignCoupon = TableInfo.read(_db, "campaign_coupon");
        if (!_infoCampaignCoupon.equals(_existingCampaignCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "campaign_coupon(jp.co.syvarel.model.db.entity.CampaignCouponEntity).\n"
                  + " Expected:\n" + _infoCampaignCoupon + "\n"
                  + " Found:\n" + _existingCampaignCoupon);
        }
        // first_time_coupon has forty-three columns, with firsttime_days the only one not found in
        // the other coupon tables.
        final HashMap<String, TableInfo.Column> _columnsFirstTimeCoupon = new HashMap<String, TableInfo.Column>(43);
        _columnsFirstTimeCoupon.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFirstTimeCoupon.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("display_number", new TableInfo.Column("display_number", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("display_type", new TableInfo.Column("display_type", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("before_price", new TableInfo.Column("before_price", "TEXT", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("before_price_tax", new TableInfo.Column("before_price_tax", "TEXT", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("after_price", new TableInfo.Column("after_price", "TEXT", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("after_price_tax", new TableInfo.Column("after_price_tax", "TEXT", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("before_price_without_tax", new TableInfo.Column("before_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("before_price_with_tax", new TableInfo.Column("before_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("after_price_without_tax", new TableInfo.Column("after_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("after_price_with_tax", new TableInfo.Column("after_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("discount_price", new TableInfo.Column("discount_price", "TEXT", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("is_app_payment_invisible", new TableInfo.Column("is_app_payment_invisible", "INTEGER", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("is_onetime", new TableInfo.Column("is_onetime", "INTEGER", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("is_usedmanagement", new TableInfo.Column("is_usedmanagement", "INTEGER", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("max_order_quantity", new TableInfo.Column("max_order_quantity", "TEXT", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("is_app_invisible", new TableInfo.Column("is_app_invisible", "INTEGER", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("is_creditcard_only", new TableInfo.Column("is_creditcard_only", "INTEGER", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("is_first_order_only", new TableInfo.Column("is_first_order_only", "INTEGER", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("discount_rate", new TableInfo.Column("discount_rate", "INTEGER", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("terms_of_use", new TableInfo.Column("terms_of_use", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("alone_use", new TableInfo.Column("alone_use", "INTEGER", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("show_type", new TableInfo.Column("show_type", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("target_account", new TableInfo.Column("target_account", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("firsttime_days", new TableInfo.Column("firsttime_days", "INTEGER", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("main_image_url", new TableInfo.Column("main_image_url", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("main_image_thumb_url", new TableInfo.Column("main_image_thumb_url", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("max_product", new TableInfo.Column("max_product", "INTEGER", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("next_available_days", new TableInfo.Column("next_available_days", "INTEGER", false, 0, null, 1));
        _columnsFirstTimeCoupon.put("is_tax_excluded", new TableInfo.Column("is_tax_excluded", "INTEGER", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsFirstTimeCoupon.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFirstTimeCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesFirstTimeCoupon = new HashSet(0);
        final TableInfo _infoFirstTimeCoupon = new TableInfo("first_time_coupon", _columnsFirstTimeCoupon, _foreignKeysFirstTimeCoupon, _indicesFirstTimeCoupon);
        final TableInfo _existingFirstTimeCoupon = TableInfo.read(_db, "first_time_coupon");
        if (!_infoFirstTimeCoupon.equals(_existingFirstTimeCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "first_time_coupon(jp.co.syvarel.model.db.entity.FirstTimeCouponEntity).\n"
                  + " Expected:\n" + _infoFirstTimeCoupon + "\n"
                  + " Found:\n" + _existingFirstTimeCoupon);
        }
        // scenario_area_coupon has forty-four columns, the largest map here because of its two
        // weather fields.
        final HashMap<String, TableInfo.Column> _columnsScenarioAreaCoupon = new HashMap<String, TableInfo.Column>(44);
        _columnsScenarioAreaCoupon.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsScenarioAreaCoupon.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("display_number", new TableInfo.Column("display_number", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("display_type", new TableInfo.Column("display_type", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("before_price", new TableInfo.Column("before_price", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("before_price_tax", new TableInfo.Column("before_price_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("after_price", new TableInfo.Column("after_price", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("after_price_tax", new TableInfo.Column("after_price_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("before_price_without_tax", new TableInfo.Column("before_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("before_price_with_tax", new TableInfo.Column("before_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("after_price_without_tax", new TableInfo.Column("after_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("after_price_with_tax", new TableInfo.Column("after_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("discount_price", new TableInfo.Column("discount_price", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("is_app_payment_invisible", new TableInfo.Column("is_app_payment_invisible", "INTEGER", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("is_onetime", new TableInfo.Column("is_onetime", "INTEGER", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("is_usedmanagement", new TableInfo.Column("is_usedmanagement", "INTEGER", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("max_order_quantity", new TableInfo.Column("max_order_quantity", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("is_app_invisible", new TableInfo.Column("is_app_invisible", "INTEGER", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("is_creditcard_only", new TableInfo.Column("is_creditcard_only", "INTEGER", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("is_first_order_only", new TableInfo.Column("is_first_order_only", "INTEGER", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("discount_rate", new TableInfo.Column("discount_rate", "INTEGER", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("terms_of_use", new TableInfo.Column("terms_of_use", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("alone_use", new TableInfo.Column("alone_use", "INTEGER", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("show_type", new TableInfo.Column("show_type", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("target_account", new TableInfo.Column("target_account", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("weather_type", new TableInfo.Column("weather_type", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("weather_time_period", new TableInfo.Column("weather_time_period", "TEXT", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("main_image_url", new TableInfo.Column("main_image_url", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("main_image_thumb_url", new TableInfo.Column("main_image_thumb_url", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("max_product", new TableInfo.Column("max_product", "INTEGER", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("next_available_days", new TableInfo.Column("next_available_days", "INTEGER", false, 0, null, 1));
        _columnsScenarioAreaCoupon.put("is_tax_excluded", new TableInfo.Column("is_tax_excluded", "INTEGER", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsScenarioAreaCoupon.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenarioAreaCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesScenarioAreaCoupon = new HashSet(0);
        final TableInfo _infoScenarioAreaCoupon = new TableInfo("scenario_area_coupon", _columnsScenarioAreaCoupon, _foreignKeysScenarioAreaCoupon, _indicesScenarioAreaCoupon);
        final TableInfo _existingScenarioAreaCoupon = TableInfo.read(_db, "scenario_area_coupon");
        if (!_infoScenarioAreaCoupon.equals(_existingScenarioAreaCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "scenario_area_coupon(jp.co.syvarel.model.db.entity.ScenarioAreaCouponEntity).\n"
                  + " Expected:\n" + _infoScenarioAreaCoupon + "\n"
                  + " Found:\n" + _existingScenarioAreaCoupon);
        }
        // scenario_birth_coupon has forty-two columns: the shared core with no table-specific
        // field.
        final HashMap<String, TableInfo.Column> _columnsScenarioBirthCoupon = new HashMap<String, TableInfo.Column>(42);
        _columnsScenarioBirthCoupon.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsScenarioBirthCoupon.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("display_number", new TableInfo.Column("display_number", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("display_type", new TableInfo.Column("display_type", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("before_price", new TableInfo.Column("before_price", "TEXT", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("before_price_tax", new TableInfo.Column("before_price_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("after_price", new TableInfo.Column("after_price", "TEXT", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("after_price_tax", new TableInfo.Column("after_price_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("before_price_without_tax", new TableInfo.Column("before_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("before_price_with_tax", new TableInfo.Column("before_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("after_price_without_tax", new TableInfo.Column("after_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("after_price_with_tax", new TableInfo.Column("after_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("discount_price", new TableInfo.Column("discount_price", "TEXT", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("is_app_payment_invisible", new TableInfo.Column("is_app_payment_invisible", "INTEGER", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("is_onetime", new TableInfo.Column("is_onetime", "INTEGER", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("is_usedmanagement", new TableInfo.Column("is_usedmanagement", "INTEGER", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("max_order_quantity", new TableInfo.Column("max_order_quantity", "TEXT", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("is_app_invisible", new TableInfo.Column("is_app_invisible", "INTEGER", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("is_creditcard_only", new TableInfo.Column("is_creditcard_only", "INTEGER", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("is_first_order_only", new TableInfo.Column("is_first_order_only", "INTEGER", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("discount_rate", new TableInfo.Column("discount_rate", "INTEGER", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("terms_of_use", new TableInfo.Column("terms_of_use", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("alone_use", new TableInfo.Column("alone_use", "INTEGER", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("show_type", new TableInfo.Column("show_type", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("target_account", new TableInfo.Column("target_account", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("main_image_url", new TableInfo.Column("main_image_url", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("main_image_thumb_url", new TableInfo.Column("main_image_thumb_url", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("max_product", new TableInfo.Column("max_product", "INTEGER", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("next_available_days", new TableInfo.Column("next_available_days", "INTEGER", false, 0, null, 1));
        _columnsScenarioBirthCoupon.put("is_tax_excluded", new TableInfo.Column("is_tax_excluded", "INTEGER", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsScenarioBirthCoupon.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenarioBirthCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesScenarioBirthCoupon = new HashSet(0);
        final TableInfo _infoScenarioBirthCoupon = new TableInfo("scenario_birth_coupon", _columnsScenarioBirthCoupon, _foreignKeysScenarioBirthCoupon, _indicesScenarioBirthCoupon);
        final TableInfo _existingScenarioBirthCoupon = TableInfo.read(_db, "scenario_birth_coupon");
        if (!_infoScenarioBirthCoupon.equals(_existingScenarioBirthCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "scenario_birth_coupon(jp.co.syvarel.model.db.entity.ScenarioBirthCouponEntity).\n"
                  + " Expected:\n" + _infoScenarioBirthCoupon + "\n"
                  + " Found:\n" + _existingScenarioBirthCoupon);
        }
        // scenario_group_coupon has thirty-nine columns, the fewest among the full coupon tables.
        final HashMap<String, TableInfo.Column> _columnsScenarioGroupCoupon = new HashMap<String, TableInfo.Column>(39);
        _columnsScenarioGroupCoupon.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsScenarioGroupCoupon.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("display_number", new TableInfo.Column("display_number", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("display_type", new TableInfo.Column("display_type", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("before_price", new TableInfo.Column("before_price", "TEXT", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("before_price_tax", new TableInfo.Column("before_price_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("after_price", new TableInfo.Column("after_price", "TEXT", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("after_price_tax", new TableInfo.Column("after_price_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("before_price_without_tax", new TableInfo.Column("before_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("before_price_with_tax", new TableInfo.Column("before_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("after_price_without_tax", new TableInfo.Column("after_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("after_price_with_tax", new TableInfo.Column("after_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("is_onetime", new TableInfo.Column("is_onetime", "INTEGER", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("is_usedmanagement", new TableInfo.Column("is_usedmanagement", "INTEGER", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("max_order_quantity", new TableInfo.Column("max_order_quantity", "TEXT", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("is_app_invisible", new TableInfo.Column("is_app_invisible", "INTEGER", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("is_creditcard_only", new TableInfo.Column("is_creditcard_only", "INTEGER", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("is_first_order_only", new TableInfo.Column("is_first_order_only", "INTEGER", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("discount_rate", new TableInfo.Column("discount_rate", "INTEGER", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("terms_of_use", new TableInfo.Column("terms_of_use", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("alone_use", new TableInfo.Column("alone_use", "INTEGER", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("show_type", new TableInfo.Column("show_type", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("target_account", new TableInfo.Column("target_account", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("oneday_rarity", new TableInfo.Column("oneday_rarity", "TEXT", false, 0, null, 1));
        _columnsScenarioGroupCoupon.put("main_image_url", new TableInfo.Column("main_image_url", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("main_image_thumb_url", new TableInfo.Column("main_image_thumb_url", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("is_tax_excluded", new TableInfo.Column("is_tax_excluded", "INTEGER", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsScenarioGroupCoupon.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenarioGroupCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesScenarioGroupCoupon = new HashSet(0);
        final TableInfo _infoScenarioGroupCoupon = new TableInfo("scenario_group_coupon", _columnsScenarioGroupCoupon, _foreignKeysScenarioGroupCoupon, _indicesScenarioGroupCoupon);
        final TableInfo _existingScenarioGroupCoupon = TableInfo.read(_db, "scenario_group_coupon");
        if (!_infoScenarioGroupCoupon.equals(_existingScenarioGroupCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "scenario_group_coupon(jp.co.syvarel.model.db.entity.ScenarioGroupCouponEntity).\n"
                  + " Expected:\n" + _infoScenarioGroupCoupon + "\n"
                  + " Found:\n" + _existingScenarioGroupCoupon);
        }
        // segment_coupon has forty-three columns. Its is_special is required, as in normal_coupon.
        final HashMap<String, TableInfo.Column> _columnsSegmentCoupon = new HashMap<String, TableInfo.Column>(43);
        _columnsSegmentCoupon.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSegmentCoupon.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("display_number", new TableInfo.Column("display_number", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("display_type", new TableInfo.Column("display_type", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("before_price", new TableInfo.Column("before_price", "TEXT", false, 0, null, 1));
        _columnsSegmentCoupon.put("before_price_tax", new TableInfo.Column("before_price_tax", "TEXT", false, 0, null, 1));
        _columnsSegmentCoupon.put("after_price", new TableInfo.Column("after_price", "TEXT", false, 0, null, 1));
        _columnsSegmentCoupon.put("after_price_tax", new TableInfo.Column("after_price_tax", "TEXT", false, 0, null, 1));
        _columnsSegmentCoupon.put("before_price_without_tax", new TableInfo.Column("before_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsSegmentCoupon.put("before_price_with_tax", new TableInfo.Column("before_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsSegmentCoupon.put("after_price_without_tax", new TableInfo.Column("after_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsSegmentCoupon.put("after_price_with_tax", new TableInfo.Column("after_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsSegmentCoupon.put("discount_price", new TableInfo.Column("discount_price", "TEXT", false, 0, null, 1));
        _columnsSegmentCoupon.put("is_app_payment_invisible", new TableInfo.Column("is_app_payment_invisible", "INTEGER", false, 0, null, 1));
        _columnsSegmentCoupon.put("is_onetime", new TableInfo.Column("is_onetime", "INTEGER", false, 0, null, 1));
        _columnsSegmentCoupon.put("is_usedmanagement", new TableInfo.Column("is_usedmanagement", "INTEGER", false, 0, null, 1));
        _columnsSegmentCoupon.put("max_order_quantity", new TableInfo.Column("max_order_quantity", "TEXT", false, 0, null, 1));
        _columnsSegmentCoupon.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
        _columnsSegmentCoupon.put("is_app_invisible", new TableInfo.Column("is_app_invisible", "INTEGER", false, 0, null, 1));
        _columnsSegmentCoupon.put("is_creditcard_only", new TableInfo.Column("is_creditcard_only", "INTEGER", false, 0, null, 1));
        _columnsSegmentCoupon.put("is_first_order_only", new TableInfo.Column("is_first_order_only", "INTEGER", false, 0, null, 1));
        _columnsSegmentCoupon.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        _columnsSegmentCoupon.put("discount_rate", new TableInfo.Column("discount_rate", "INTEGER", false, 0, null, 1));
        _columnsSegmentCoupon.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsSegmentCoupon.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("terms_of_use", new TableInfo.Column("terms_of_use", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("alone_use", new TableInfo.Column("alone_use", "INTEGER", true, 0, null, 1));
        _columnsSegmentCoupon.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("show_type", new TableInfo.Column("show_type", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("target_account", new TableInfo.Column("target_account", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("is_special", new TableInfo.Column("is_special", "INTEGER", true, 0, null, 1));
        _columnsSegmentCoupon.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("main_image_url", new TableInfo.Column("main_image_url", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("main_image_thumb_url", new TableInfo.Column("main_image_thumb_url", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("max_product", new TableInfo.Column("max_product", "INTEGER", false, 0, null, 1));
        _columnsSegmentCoupon.put("next_available_days", new TableInfo.Column("next_available_days", "INTEGER", false, 0, null, 1));
        _columnsSegmentCoupon.put("is_tax_excluded", new TableInfo.Column("is_tax_excluded", "INTEGER", true, 0, null, 1));
        _columnsSegmentCoupon.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsSegmentCoupon.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSegmentCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesSegmentCoupon = new HashSet(0);
        final TableInfo _infoSegmentCoupon = new TableInfo("segment_coupon", _columnsSegmentCoupon, _foreignKeysSegmentCoupon, _indicesSegmentCoupon);
        final TableInfo _existingSegmentCoupon = TableInfo.read(_db, "segment_coupon");
        if (!_infoSegmentCoupon.equals(_existingSegmentCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "segment_coupon(jp.co.syvarel.model.db.entity.SegmentCouponEntity).\n"
                  + " Expected:\n" + _infoSegmentCoupon + "\n"
                  + " Found:\n" + _existingSegmentCoupon);
        }
        // geo_coupon has forty-one columns. Its own id is the key, while coupon_id is an ordinary
        // required column.
        final HashMap<String, TableInfo.Column> _columnsGeoCoupon = new HashMap<String, TableInfo.Column>(41);
        _columnsGeoCoupon.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsGeoCoupon.put("coupon_id", new TableInfo.Column("coupon_id", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("display_number", new TableInfo.Column("display_number", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("display_type", new TableInfo.Column("display_type", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("before_price", new TableInfo.Column("before_price", "TEXT", false, 0, null, 1));
        _columnsGeoCoupon.put("before_price_tax", new TableInfo.Column("before_price_tax", "TEXT", false, 0, null, 1));
        _columnsGeoCoupon.put("after_price", new TableInfo.Column("after_price", "TEXT", false, 0, null, 1));
        _columnsGeoCoupon.put("after_price_tax", new TableInfo.Column("after_price_tax", "TEXT", false, 0, null, 1));
        _columnsGeoCoupon.put("before_price_without_tax", new TableInfo.Column("before_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsGeoCoupon.put("before_price_with_tax", new TableInfo.Column("before_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsGeoCoupon.put("after_price_without_tax", new TableInfo.Column("after_price_without_tax", "TEXT", false, 0, null, 1));
        _columnsGeoCoupon.put("after_price_with_tax", new TableInfo.Column("after_price_with_tax", "TEXT", false, 0, null, 1));
        _columnsGeoCoupon.put("is_onetime", new TableInfo.Column("is_onetime", "INTEGER", false, 0, null, 1));
        _columnsGeoCoupon.put("is_usedmanagement", new TableInfo.Column("is_usedmanagement", "INTEGER", false, 0, null, 1));
        _columnsGeoCoupon.put("max_order_quantity", new TableInfo.Column("max_order_quantity", "TEXT", false, 0, null, 1));
        _columnsGeoCoupon.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
        _columnsGeoCoupon.put("is_app_invisible", new TableInfo.Column("is_app_invisible", "INTEGER", false, 0, null, 1));
        _columnsGeoCoupon.put("is_creditcard_only", new TableInfo.Column("is_creditcard_only", "INTEGER", false, 0, null, 1));
        _columnsGeoCoupon.put("is_first_order_only", new TableInfo.Column("is_first_order_only", "INTEGER", false, 0, null, 1));
        _columnsGeoCoupon.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        _columnsGeoCoupon.put("discount_rate", new TableInfo.Column("discount_rate", "INTEGER", false, 0, null, 1));
        _columnsGeoCoupon.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsGeoCoupon.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("terms_of_use", new TableInfo.Column("terms_of_use", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("alone_use", new TableInfo.Column("alone_use", "INTEGER", true, 0, null, 1));
        _columnsGeoCoupon.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("show_type", new TableInfo.Column("show_type", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("target_account", new TableInfo.Column("target_account", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("main_image_url", new TableInfo.Column("main_image_url", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("main_image_thumb_url", new TableInfo.Column("main_image_thumb_url", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("store_name", new TableInfo.Column("store_name", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("received_date", new TableInfo.Column("received_date", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("is_tax_excluded", new TableInfo.Column("is_tax_excluded", "INTEGER", true, 0, null, 1));
        _columnsGeoCoupon.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsGeoCoupon.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeoCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesGeoCoupon = new HashSet(0);
        final TableInfo _infoGeoCoupon = new TableInfo("geo_coupon", _columnsGeoCoupon, _foreignKeysGeoCoupon, _indicesGeoCoupon);
        final TableInfo _existingGeoCoupon = TableInfo.read(_db, "geo_coupon");
        if (!_infoGeoCoupon.equals(_existingGeoCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "geo_coupon(jp.co.syvarel.model.db.entity.GeoCouponEntity).\n"
                  + " Expected:\n" + _infoGeoCoupon + "\n"
                  + " Found:\n" + _existingGeoCoupon);
        }
        // geo_push has five required TEXT columns and no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsGeoPush = new HashMap<String, TableInfo.Column>(5);
        _columnsGeoPush.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsGeoPush.put("coupon_id", new TableInfo.Column("coupon_id", "TEXT", true, 0, null, 1));
        _columnsGeoPush.put("information_id", new TableInfo.Column("information_id", "TEXT", true, 0, null, 1));
        _columnsGeoPush.put("store_name", new TableInfo.Column("store_name", "TEXT", true, 0, null, 1));
        _columnsGeoPush.put("received_date", new TableInfo.Column("received_date", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeoPush = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesGeoPush = new HashSet(0);
        final TableInfo _infoGeoPush = new TableInfo("geo_push", _columnsGeoPush, _foreignKeysGeoPush, _indicesGeoPush);
        final TableInfo _existingGeoPush = TableInfo.read(_db, "geo_push");
        if (!_infoGeoPush.equals(_existingGeoPush)) {
          return new RoomOpenHelper.ValidationResult(false, "geo_push(jp.co.syvarel.model.db.entity.GeoPushEntity).\n"
                  + " Expected:\n" + _infoGeoPush + "\n"
                  + " Found:\n" + _existingGeoPush);
        }
        // coupon_onetime has three required TEXT columns, keyed by id.
        final HashMap<String, TableInfo.Column> _columnsCouponOnetime = new HashMap<String, TableInfo.Column>(3);
        _columnsCouponOnetime.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCouponOnetime.put("authorized_code", new TableInfo.Column("authorized_code", "TEXT", true, 0, null, 1));
        _columnsCouponOnetime.put("expired_date_time", new TableInfo.Column("expired_date_time", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCouponOnetime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesCouponOnetime = new HashSet(0);
        final TableInfo _infoCouponOnetime = new TableInfo("coupon_onetime", _columnsCouponOnetime, _foreignKeysCouponOnetime, _indicesCouponOnetime);
        final TableInfo _existingCouponOnetime = TableInfo.read(_db, "coupon_onetime");
        if (!_infoCouponOnetime.equals(_existingCouponOnetime)) {
          return new RoomOpenHelper.ValidationResult(false, "coupon_onetime(jp.co.syvarel.model.db.entity.CouponOnetimeEntity).\n"
                  + " Expected:\n" + _infoCouponOnetime + "\n"
                  + " Found:\n" + _existingCouponOnetime);
        }
        // Reached only after all twenty-one tables matched. A null message is enough on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a9b62bdae6b126f62cad2880b80be25a");
    // The context and file name come straight from the Room configuration, so the helper opens
    // exactly the file Room was built for.
    final Context context = config.context;
    final String name = config.name;
    // The builder attaches the callback above to this file, so every open runs the delegate's
    // create, upgrade, validation and open hooks.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
    // The factory chosen in the configuration creates the helper. The file itself is opened later,
    // when a readable or writable database is first requested.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // No automatic migrations are declared, so the map of specs passed in goes unused. Every step up
  // to version 14 must come from Migration objects or from destructive fallback.
  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  // Returns an empty set: with no automatic migrations there are no spec classes Room must be
  // given.
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each of the eighteen DAO interfaces returned by the getters to the type converters its
  // queries need. Every list is empty, so Room requires no converter to be registered for any of
  // them.
  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TransactionDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContractDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TokenDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FavoriteDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AddressDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReportDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MessageDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AccountDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HistoryDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SessionDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProfileDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LimitDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ItemDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NoticeDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PaymentDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CardDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SettingsDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DeviceDataSource.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
