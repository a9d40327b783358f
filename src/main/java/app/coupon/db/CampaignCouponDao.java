/*
 * Stores, deletes and observes rows of the campaign_coupon table through Room. The constructor
 * builds a 40-column INSERT OR REPLACE adapter plus shared delete-by-id and delete-all statements
 * against one RoomDatabase. insert, deleteById and deleteAll each go through
 * CoroutinesRoom.execute with inTransaction true, so each runs as a suspend call. getAll instead
 * returns LiveData that the database's invalidation tracker re-queries whenever campaign_coupon
 * changes. The bind method flattens entity fields to text, integers and NULLs, with dates and most
 * enums passed through CouponConverters.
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

import app.coupon4.CampaignCouponEntity;
import app.model.CouponCategory2;
import app.util.CouponConverters;
import java.util.concurrent.Callable;
import jp.co.syvarel.model.api.CampaignType;

public final class CampaignCouponDao implements HistoryDataSource {

    /**
     * The single database that every statement, transaction and LiveData query in this class runs
     * on.
     */
    public final RoomDatabase database;
    /**
     * Binds one CampaignCouponEntity per insert; CampaignCouponInsertCallable calls it inside its
     * own transaction.
     */
    public final EntityInsertionAdapter insertStatement;
    public final CampaignCouponDeleteByIdStatement deleteByIdStatement;
    public final CampaignCouponDeleteAllStatement deleteAllStatement;
    /**
     * The converter methods are called statically in bind; this instance is only dereferenced
     * there through getClass calls.
     */
    public final CouponConverters converters = new CouponConverters(15);

    public CampaignCouponDao(RoomDatabase appDatabase) {
        this.database = appDatabase;
        // Placeholders are 1-based and follow the column list in createQuery, so adding or
        // reordering a column means changing the list and every bind index below in step; a
        // mismatch stores values under the wrong columns.
        this.insertStatement = new EntityInsertionAdapter(appDatabase) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes an insert whose primary key or unique value already exists
                // overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `campaign_coupon` (`id`,`type`,`display_number`,`name`,`campaign_id`,`campaign_type`,`image_url`,`main_image_url`,`main_image_thumb_url`,`brand_id`,`display_type`,`before_price`,`before_price_tax`,`after_price`,`after_price_tax`,`before_price_without_tax`,`before_price_with_tax`,`after_price_without_tax`,`after_price_with_tax`,`is_onetime`,`is_usedmanagement`,`max_order_quantity`,`channel`,`is_app_invisible`,`is_creditcard_only`,`is_first_order_only`,`sku`,`discount_rate`,`order`,`comment`,`terms_of_use`,`alone_use`,`start_date`,`end_date`,`show_type`,`target_account`,`is_tax_excluded`,`created_at`,`category_id`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
                String str;
                Integer onetimeValue;
                // Each nullable field binds NULL when it is null, and otherwise its value, at a
                // fixed position.
                CampaignCouponEntity campaignCouponEntity = (CampaignCouponEntity) obj;
                String str3 = campaignCouponEntity.id;
                if (str3 == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, str3);
                }
                converters.getClass();
                // The converter's text, not the enum, is stored; a null result binds NULL.
                String fromCouponType = CouponConverters.fromCouponType(campaignCouponEntity.type);
                if (fromCouponType == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, fromCouponType);
                }
                String str4 = campaignCouponEntity.displayNumber;
                if (str4 == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, str4);
                }
                String str5 = campaignCouponEntity.name;
                if (str5 == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, str5);
                }
                String str6 = campaignCouponEntity.campaignId;
                if (str6 == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, str6);
                }
                converters.getClass();
                // Campaign type is turned into text through its own getValue rather than
                // CouponConverters; a null type binds NULL at index 6.
                CampaignType campaignType = campaignCouponEntity.campaignType;
                if (campaignType != null) {
                    str = campaignType.getValue();
                } else {
                    str = null;
                }
                if (str == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, str);
                }
                String str7 = campaignCouponEntity.imageUrl;
                if (str7 == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindString(7, str7);
                }
                String str8 = campaignCouponEntity.mainImageUrl;
                if (str8 == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindString(8, str8);
                }
                String str9 = campaignCouponEntity.mainImageThumbUrl;
                if (str9 == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindString(9, str9);
                }
                String str10 = campaignCouponEntity.brandId;
                if (str10 == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindString(10, str10);
                }
                String fromCouponDisplayType = CouponConverters.fromCouponDisplayType(campaignCouponEntity.displayType);
                if (fromCouponDisplayType == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindString(11, fromCouponDisplayType);
                }
                String str11 = campaignCouponEntity.beforePrice;
                if (str11 == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindString(12, str11);
                }
                String str12 = campaignCouponEntity.beforePriceTax;
                if (str12 == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindString(13, str12);
                }
                String str13 = campaignCouponEntity.afterPrice;
                if (str13 == null) {
                    sqlStatement.bindNull(14);
                } else {
                    sqlStatement.bindString(14, str13);
                }
                String str14 = campaignCouponEntity.afterPriceTax;
                if (str14 == null) {
                    sqlStatement.bindNull(15);
                } else {
                    sqlStatement.bindString(15, str14);
                }
                String str15 = campaignCouponEntity.beforePriceWithoutTax;
                if (str15 == null) {
                    sqlStatement.bindNull(16);
                } else {
                    sqlStatement.bindString(16, str15);
                }
                String str16 = campaignCouponEntity.beforePriceWithTax;
                if (str16 == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindString(17, str16);
                }
                String str17 = campaignCouponEntity.afterPriceWithoutTax;
                if (str17 == null) {
                    sqlStatement.bindNull(18);
                } else {
                    sqlStatement.bindString(18, str17);
                }
                String str18 = campaignCouponEntity.afterPriceWithTax;
                if (str18 == null) {
                    sqlStatement.bindNull(19);
                } else {
                    sqlStatement.bindString(19, str18);
                }
                // Nullable Booleans keep three states: null binds NULL, true binds 1 and false
                // binds 0; for example, isOnetime = false binds 0 at index 20.
                Boolean bool = campaignCouponEntity.isOnetime;
                if (bool == null) {
                    onetimeValue = null;
                } else if (bool.booleanValue()) {
                    onetimeValue = 1;
                } else {
                    onetimeValue = 0;
                }
                if (onetimeValue == null) {
                    sqlStatement.bindNull(20);
                } else {
                    sqlStatement.bindLong(20, onetimeValue.intValue());
                }
                Boolean bool2 = campaignCouponEntity.isUsedmanagement;
                Integer valueOf = bool2 == null ? null : bool2.booleanValue() ? 1 : 0;
                if (valueOf == null) {
                    sqlStatement.bindNull(21);
                } else {
                    sqlStatement.bindLong(21, valueOf.intValue());
                }
                String str19 = campaignCouponEntity.maxOrderQuantity;
                if (str19 == null) {
                    sqlStatement.bindNull(22);
                } else {
                    sqlStatement.bindString(22, str19);
                }
                String str20 = campaignCouponEntity.channel;
                if (str20 == null) {
                    sqlStatement.bindNull(23);
                } else {
                    sqlStatement.bindString(23, str20);
                }
                Boolean bool3 = campaignCouponEntity.isAppInvisible;
                Integer valueOf2 = bool3 == null ? null : bool3.booleanValue() ? 1 : 0;
                if (valueOf2 == null) {
                    sqlStatement.bindNull(24);
                } else {
                    sqlStatement.bindLong(24, valueOf2.intValue());
                }
                Boolean bool4 = campaignCouponEntity.isCreditcardOnly;
                Integer valueOf3 = bool4 == null ? null : bool4.booleanValue() ? 1 : 0;
                if (valueOf3 == null) {
                    sqlStatement.bindNull(25);
                } else {
                    sqlStatement.bindLong(25, valueOf3.intValue());
                }
                Boolean bool5 = campaignCouponEntity.isFirstOrderOnly;
                // Same three-state mapping, written with the null test first.
                Integer valueOf4 = bool5 != null ? bool5.booleanValue() ? 1 : 0 : null;
                if (valueOf4 == null) {
                    sqlStatement.bindNull(26);
                } else {
                    sqlStatement.bindLong(26, valueOf4.intValue());
                }
                String str21 = campaignCouponEntity.sku;
                if (str21 == null) {
                    sqlStatement.bindNull(27);
                } else {
                    sqlStatement.bindString(27, str21);
                }
                // discountRate is an Integer, so NULL is possible here.
                Integer num = campaignCouponEntity.discountRate;
                if (num == null) {
                    sqlStatement.bindNull(28);
                } else {
                    sqlStatement.bindLong(28, num.intValue());
                }
                // order, aloneUse and isTaxExcluded are primitives with no null branch, so these
                // columns always receive a value; the two flags become 1 or 0.
                sqlStatement.bindLong(29, campaignCouponEntity.order);
                String str22 = campaignCouponEntity.comment;
                if (str22 == null) {
                    sqlStatement.bindNull(30);
                } else {
                    sqlStatement.bindString(30, str22);
                }
                String str23 = campaignCouponEntity.termsOfUse;
                if (str23 == null) {
                    sqlStatement.bindNull(31);
                } else {
                    sqlStatement.bindString(31, str23);
                }
                sqlStatement.bindLong(32, campaignCouponEntity.aloneUse ? 1L : 0L);
                // Dates go through CouponConverters.fromDateTime and are stored as text; a null
                // result binds NULL.
                String fromDateTime = CouponConverters.fromDateTime(campaignCouponEntity.startDate);
                if (fromDateTime == null) {
                    sqlStatement.bindNull(33);
                } else {
                    sqlStatement.bindString(33, fromDateTime);
                }
                String fromDateTime2 = CouponConverters.fromDateTime(campaignCouponEntity.endDate);
                if (fromDateTime2 == null) {
                    sqlStatement.bindNull(34);
                } else {
                    sqlStatement.bindString(34, fromDateTime2);
                }
                String fromCouponShowType = CouponConverters.fromCouponShowType(campaignCouponEntity.showType);
                if (fromCouponShowType == null) {
                    sqlStatement.bindNull(35);
                } else {
                    sqlStatement.bindString(35, fromCouponShowType);
                }
                String fromCouponTargetAccount = CouponConverters.fromCouponTargetAccount(campaignCouponEntity.targetAccount);
                if (fromCouponTargetAccount == null) {
                    sqlStatement.bindNull(36);
                } else {
                    sqlStatement.bindString(36, fromCouponTargetAccount);
                }
                sqlStatement.bindLong(37, campaignCouponEntity.isTaxExcluded ? 1L : 0L);
                String fromDateTime3 = CouponConverters.fromDateTime(campaignCouponEntity.createdAt);
                if (fromDateTime3 == null) {
                    sqlStatement.bindNull(38);
                } else {
                    sqlStatement.bindString(38, fromDateTime3);
                }
                // The embedded category fills the last two columns; with a category whose id is c1
                // and whose name is null, index 39 gets c1 and index 40 gets NULL, and the early
                // return skips the trailing NULL binds.
                CouponCategory2 couponCategory = campaignCouponEntity.category;
                if (couponCategory != null) {
                    String str24 = couponCategory.id;
                    if (str24 == null) {
                        sqlStatement.bindNull(39);
                    } else {
                        sqlStatement.bindString(39, str24);
                    }
                    String str25 = couponCategory.name;
                    if (str25 == null) {
                        sqlStatement.bindNull(40);
                        return;
                    } else {
                        sqlStatement.bindString(40, str25);
                        return;
                    }
                }
                // Reached only when category itself is null, so both category columns become NULL.
                sqlStatement.bindNull(39);
                sqlStatement.bindNull(40);
            }
        };
        // Both statements are shared: each use acquires one compiled statement and must release it
        // afterwards.
        this.deleteByIdStatement = new CampaignCouponDeleteByIdStatement(appDatabase);
        this.deleteAllStatement = new CampaignCouponDeleteAllStatement(appDatabase);
    }

    @Override // app.coupon.db.CouponBaseBinding
    public final Object deleteAll(Continuation continuation) {
        // Passes ClearMasterCall, built on this DAO, to CoroutinesRoom with inTransaction true and
        // returns the result through the continuation.
        return CoroutinesRoom.execute(this.database, true, new ClearMasterCall(this), continuation);
    }

    @Override // app.coupon.db.CouponBaseBinding
    public final Object deleteById(final String v, Continuation<? super Unit> continuation) {
        // Binds the id, deletes inside a transaction, then releases the statement in finally so it
        // returns to the shared pool even when the delete throws.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                String value;
                CampaignCouponDao campaignCouponDao = CampaignCouponDao.this;
                CampaignCouponDeleteByIdStatement campaignCouponDeleteByIdStatement = campaignCouponDao.deleteByIdStatement;
                final SupportSQLiteStatement sqlStatement = campaignCouponDeleteByIdStatement.acquire();
                value = v;
                // A null id binds NULL; because id = NULL is never true in SQL, no row is deleted.
                if (value == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, value);
                }
                final RoomDatabase appDatabase = campaignCouponDao.database;
                appDatabase.beginTransaction();
                try {
                    sqlStatement.executeUpdateDelete();
                    // Without this mark, endTransaction rolls the delete back.
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.endTransaction();
                    campaignCouponDeleteByIdStatement.release(sqlStatement);
                }
            }
        }, continuation);
    }

    @Override // app.coupon.db.CouponBaseBinding
    public final Object insert(CampaignCouponEntity campaignCouponEntity, Continuation insertContinuation) {
        // Delegates to CampaignCouponInsertCallable, which wraps the adapter's insert in its own
        // transaction.
        return CoroutinesRoom.execute(this.database, true, new CampaignCouponInsertCallable(this, campaignCouponEntity), insertContinuation);
    }

    @Override // app.coupon.db.CouponBaseBinding
    public final LiveData getAll() {
        // The query takes no arguments and is created once. The LiveData reruns it through
        // CouponListQuery2 each time the invalidation tracker reports a change to campaign_coupon,
        // and false means that rerun is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"campaign_coupon"}, false, new CouponListQuery2(this, RoomSQLiteQuery.acquire("select * from campaign_coupon", 0)));
    }
}
