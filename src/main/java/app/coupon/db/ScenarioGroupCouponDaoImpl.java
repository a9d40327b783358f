/*
 * Room data access for the scenario_group_coupon table: it inserts or replaces a coupon, deletes
 * one by id, deletes all, and gives a LiveData view of every row. Each write is handed to
 * CoroutinesRoom.execute as a Callable that Room runs inside a transaction, and the caller
 * suspends on the Continuation until it is done. Inserts go through an adapter that flattens each
 * entity into 39 bound columns, using one shared converter for enum and date fields. The delete
 * statements are compiled once and reused, so each user must acquire a statement and release it
 * when finished.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.model.CouponCategory2;

import java.util.concurrent.Callable;

import app.coupon4.ScenarioGroupCouponEntity;
import app.util.CouponConverters;
import jp.co.syvarel.model.api.OnedayRarity;

public final class ScenarioGroupCouponDaoImpl implements NoticeDataSource {
    /**
     * One converter instance shared by every bind call of the insert adapter, for coupon type,
     * display type, show type, target account and date columns.
     */
    public final CouponConverters converter = new CouponConverters(15);
    public final RoomDatabase database;
    /**
     * Used by ScenarioGroupCouponInsertTask, which calls insert on it inside its own transaction.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Compiled once and reused by deleteById; each use must pair acquire with release.
     */
    public final ScenarioGroupCouponDeleteByIdStatement deleteAdapter;
    /**
     * Holds the compiled delete-all statement; nothing in this class runs it directly.
     */
    public final ScenarioGroupCouponDeleteAllStatement deleteAllAdapter;

    public ScenarioGroupCouponDaoImpl(RoomDatabase appDatabase) {
        this.database = appDatabase;
        // Adapter that maps one ScenarioGroupCouponEntity onto the INSERT statement below.
        this.insertAdapter = new EntityInsertionAdapter(appDatabase) {
            @Override
            public final String createQuery() {
                // The 39 placeholders follow the column list in order, and bind() must use the
                // same 1-based positions; a row that conflicts on a unique or primary key column
                // is replaced instead of causing an error.
                return "INSERT OR REPLACE INTO `scenario_group_coupon` (`id`,`type`,`display_number`,`name`,`image_url`,`brand_id`,`display_type`,`before_price`,`before_price_tax`,`after_price`,`after_price_tax`,`before_price_without_tax`,`before_price_with_tax`,`after_price_without_tax`,`after_price_with_tax`,`is_onetime`,`is_usedmanagement`,`max_order_quantity`,`channel`,`is_app_invisible`,`is_creditcard_only`,`is_first_order_only`,`sku`,`discount_rate`,`order`,`comment`,`terms_of_use`,`alone_use`,`start_date`,`end_date`,`show_type`,`target_account`,`oneday_rarity`,`main_image_url`,`main_image_thumb_url`,`is_tax_excluded`,`created_at`,`category_id`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement sqlStatement, Object item) {
                // The item must be a ScenarioGroupCouponEntity; any other type throws
                // ClassCastException before anything is bound.
                ScenarioGroupCouponEntity scenarioGroupCouponEntity = (ScenarioGroupCouponEntity) item;
                // The entity's couponId is stored in the id column, which deleteById matches
                // against.
                String str = scenarioGroupCouponEntity.couponId;
                if (str == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, str);
                }
                // Enum fields are turned into text by the converter; a null result is bound as SQL
                // NULL instead of a string.
                String fromCouponType = ScenarioGroupCouponDaoImpl.this.converter.fromCouponType(scenarioGroupCouponEntity.couponType);
                if (fromCouponType == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, fromCouponType);
                }
                // Every nullable text field uses the same rule: null binds NULL, otherwise the
                // string is bound at its position.
                String str2 = scenarioGroupCouponEntity.displayNumber;
                if (str2 == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, str2);
                }
                String str3 = scenarioGroupCouponEntity.couponName;
                if (str3 == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, str3);
                }
                String str4 = scenarioGroupCouponEntity.imageUrl;
                if (str4 == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, str4);
                }
                String str5 = scenarioGroupCouponEntity.brandId;
                if (str5 == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, str5);
                }
                String fromDisplayType = ScenarioGroupCouponDaoImpl.this.converter.fromDisplayType(scenarioGroupCouponEntity.displayType);
                if (fromDisplayType == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindString(7, fromDisplayType);
                }
                String str6 = scenarioGroupCouponEntity.beforePrice;
                if (str6 == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindString(8, str6);
                }
                String str7 = scenarioGroupCouponEntity.beforePriceTax;
                if (str7 == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindString(9, str7);
                }
                String str8 = scenarioGroupCouponEntity.afterPrice;
                if (str8 == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindString(10, str8);
                }
                String str9 = scenarioGroupCouponEntity.afterPriceTax;
                if (str9 == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindString(11, str9);
                }
                String str10 = scenarioGroupCouponEntity.beforePriceWithoutTax;
                if (str10 == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindString(12, str10);
                }
                String str11 = scenarioGroupCouponEntity.beforePriceWithTax;
                if (str11 == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindString(13, str11);
                }
                String str12 = scenarioGroupCouponEntity.afterPriceWithoutTax;
                if (str12 == null) {
                    sqlStatement.bindNull(14);
                } else {
                    sqlStatement.bindString(14, str12);
                }
                String str13 = scenarioGroupCouponEntity.afterPriceWithTax;
                if (str13 == null) {
                    sqlStatement.bindNull(15);
                } else {
                    sqlStatement.bindString(15, str13);
                }
                // Nullable Boolean fields become 1, 0 or NULL, so a null flag stays distinct from
                // false when read back.
                Boolean bool = scenarioGroupCouponEntity.isOnetime;
                Integer valueOf = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    sqlStatement.bindNull(16);
                } else {
                    sqlStatement.bindLong(16, valueOf.intValue());
                }
                Boolean bool2 = scenarioGroupCouponEntity.isUsedmanagement;
                Integer valueOf2 = bool2 == null ? null : Integer.valueOf(bool2.booleanValue() ? 1 : 0);
                if (valueOf2 == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindLong(17, valueOf2.intValue());
                }
                String str14 = scenarioGroupCouponEntity.maxOrderQuantity;
                if (str14 == null) {
                    sqlStatement.bindNull(18);
                } else {
                    sqlStatement.bindString(18, str14);
                }
                String str15 = scenarioGroupCouponEntity.channel;
                if (str15 == null) {
                    sqlStatement.bindNull(19);
                } else {
                    sqlStatement.bindString(19, str15);
                }
                Boolean bool3 = scenarioGroupCouponEntity.isAppInvisible;
                Integer valueOf3 = bool3 == null ? null : Integer.valueOf(bool3.booleanValue() ? 1 : 0);
                if (valueOf3 == null) {
                    sqlStatement.bindNull(20);
                } else {
                    sqlStatement.bindLong(20, valueOf3.intValue());
                }
                Boolean bool4 = scenarioGroupCouponEntity.isCreditcardOnly;
                Integer valueOf4 = bool4 == null ? null : Integer.valueOf(bool4.booleanValue() ? 1 : 0);
                if (valueOf4 == null) {
                    sqlStatement.bindNull(21);
                } else {
                    sqlStatement.bindLong(21, valueOf4.intValue());
                }
                Boolean bool5 = scenarioGroupCouponEntity.isFirstOrderOnly;
                // Same mapping as the flags above, with the null test written the other way round.
                Integer valueOf5 = bool5 != null ? Integer.valueOf(bool5.booleanValue() ? 1 : 0) : null;
                if (valueOf5 == null) {
                    sqlStatement.bindNull(22);
                } else {
                    sqlStatement.bindLong(22, valueOf5.intValue());
                }
                String str16 = scenarioGroupCouponEntity.sku;
                if (str16 == null) {
                    sqlStatement.bindNull(23);
                } else {
                    sqlStatement.bindString(23, str16);
                }
                // A null discount rate is stored as NULL, not 0.
                Integer num = scenarioGroupCouponEntity.discountRate;
                if (num == null) {
                    sqlStatement.bindNull(24);
                } else {
                    sqlStatement.bindLong(24, num.intValue());
                }
                // order is a primitive and is always bound, at position 25.
                sqlStatement.bindLong(25, scenarioGroupCouponEntity.order);
                String str17 = scenarioGroupCouponEntity.comment;
                if (str17 == null) {
                    sqlStatement.bindNull(26);
                } else {
                    sqlStatement.bindString(26, str17);
                }
                String str18 = scenarioGroupCouponEntity.termsOfUse;
                if (str18 == null) {
                    sqlStatement.bindNull(27);
                } else {
                    sqlStatement.bindString(27, str18);
                }
                // aloneUse is a primitive boolean, so it is always stored as 1 or 0, never NULL.
                sqlStatement.bindLong(28, scenarioGroupCouponEntity.aloneUse ? 1L : 0L);
                // Dates are stored as text produced by the converter; a null date binds NULL.
                String fromDateTime = ScenarioGroupCouponDaoImpl.this.converter.fromDateTime(scenarioGroupCouponEntity.startDate);
                if (fromDateTime == null) {
                    sqlStatement.bindNull(29);
                } else {
                    sqlStatement.bindString(29, fromDateTime);
                }
                String fromDateTime2 = ScenarioGroupCouponDaoImpl.this.converter.fromDateTime(scenarioGroupCouponEntity.endDate);
                if (fromDateTime2 == null) {
                    sqlStatement.bindNull(30);
                } else {
                    sqlStatement.bindString(30, fromDateTime2);
                }
                String fromShowType = ScenarioGroupCouponDaoImpl.this.converter.fromShowType(scenarioGroupCouponEntity.showType);
                if (fromShowType == null) {
                    sqlStatement.bindNull(31);
                } else {
                    sqlStatement.bindString(31, fromShowType);
                }
                String fromTargetAccount = ScenarioGroupCouponDaoImpl.this.converter.fromTargetAccount(scenarioGroupCouponEntity.targetAccount);
                if (fromTargetAccount == null) {
                    sqlStatement.bindNull(32);
                } else {
                    sqlStatement.bindString(32, fromTargetAccount);
                }
                // onedayRarity is turned into text by its own getValue() rather than by the
                // converter; a null rarity binds NULL.
                OnedayRarity onedayRarity = scenarioGroupCouponEntity.onedayRarity;
                String value = onedayRarity != null ? onedayRarity.getValue() : null;
                if (value == null) {
                    sqlStatement.bindNull(33);
                } else {
                    sqlStatement.bindString(33, value);
                }
                String str19 = scenarioGroupCouponEntity.mainImageUrl;
                if (str19 == null) {
                    sqlStatement.bindNull(34);
                } else {
                    sqlStatement.bindString(34, str19);
                }
                String str20 = scenarioGroupCouponEntity.mainImageThumbUrl;
                if (str20 == null) {
                    sqlStatement.bindNull(35);
                } else {
                    sqlStatement.bindString(35, str20);
                }
                // isTaxExcluded is always stored as 1 or 0.
                sqlStatement.bindLong(36, scenarioGroupCouponEntity.isTaxExcluded ? 1L : 0L);
                String fromDateTime3 = ScenarioGroupCouponDaoImpl.this.converter.fromDateTime(scenarioGroupCouponEntity.createdAt);
                if (fromDateTime3 == null) {
                    sqlStatement.bindNull(37);
                } else {
                    sqlStatement.bindString(37, fromDateTime3);
                }
                // The category is flattened into category_id and category_name; when it is present
                // each part may still be NULL on its own.
                CouponCategory2 couponCategory = scenarioGroupCouponEntity.category;
                if (couponCategory != null) {
                    String str21 = couponCategory.id;
                    if (str21 == null) {
                        sqlStatement.bindNull(38);
                    } else {
                        sqlStatement.bindString(38, str21);
                    }
                    String str22 = couponCategory.name;
                    if (str22 == null) {
                        sqlStatement.bindNull(39);
                        // Returning here stops the two bindNull calls below from overwriting the
                        // category values just bound.
                        return;
                    } else {
                        sqlStatement.bindString(39, str22);
                        return;
                    }
                }
                // Reached only when there is no category: both category columns become NULL.
                sqlStatement.bindNull(38);
                sqlStatement.bindNull(39);
            }
        };
        // Each delete statement is created once per DAO and compiled lazily on its first acquire.
        this.deleteAdapter = new ScenarioGroupCouponDeleteByIdStatement(appDatabase);
        this.deleteAllAdapter = new ScenarioGroupCouponDeleteAllStatement(appDatabase);
    }

    @Override
    public Object insert(ScenarioGroupCouponEntity scenarioGroupCouponEntity, Continuation continuation) {
        // The true flag makes Room run the task inside a transaction; the call suspends and
        // returns once the row is written.
        return CoroutinesRoom.execute(this.database, true, new ScenarioGroupCouponInsertTask(this, scenarioGroupCouponEntity), continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        // Clearing is delegated to CampaignCouponClearCallable, also run in a transaction.
        return CoroutinesRoom.execute(this.database, true, new CampaignCouponClearCallable(this), continuation);
    }

    @Override
    public Object deleteById(final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                // Takes the shared compiled statement; it must be released in the finally block
                // below, or later deletes cannot reuse it.
                SupportSQLiteStatement acquire = ScenarioGroupCouponDaoImpl.this.deleteAdapter.acquire();
                String str2 = str;
                // A null id binds NULL, and because id = NULL is never true in SQL, no row is
                // deleted.
                if (str2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str2);
                }
                // The delete is committed only if setTransactionSuccessful runs; if
                // executeUpdateDelete throws, endTransaction rolls it back.
                ScenarioGroupCouponDaoImpl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ScenarioGroupCouponDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ScenarioGroupCouponDaoImpl.this.database.endTransaction();
                    // The statement goes back to the pool after the transaction ends, whether or
                    // not the delete succeeded.
                    ScenarioGroupCouponDaoImpl.this.deleteAdapter.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData getAll() {
        // The query takes no arguments, so the pooled query is acquired with zero bind slots.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from scenario_group_coupon", 0);
        // Room's invalidation tracker watches scenario_group_coupon and re-runs the callable
        // whenever the table changes while the LiveData is observed; false means the query is not
        // wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"scenario_group_coupon"}, false, new CampaignCouponQueryCallable(this, acquire));
    }
}
