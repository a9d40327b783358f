/*
 * Stores, deletes and watches rows of the scenario_birth_coupon table on top of one RoomDatabase.
 * Inserts go through an insertion adapter whose bind step maps each field of a
 * ScenarioBirthCouponEntity to one of forty-two placeholders, turning enums and dates into strings
 * through CouponConverters and nullable flags into 1, 0 or NULL. Deletes use two shared
 * precompiled statements, and deleteAll, deleteById and insert each hand a Callable to
 * CoroutinesRoom.execute with the transaction flag set. getAll returns LiveData that reruns its
 * query whenever the table changes.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.model.CouponCategory2;

import java.util.concurrent.Callable;

import app.coupon4.ScenarioBirthCouponEntity;
import app.util.CouponConverters;

/**
 * Room data access object for the birth coupon table; all of its statements and tasks work on the
 * single database passed to the constructor.
 */
public final class BirthCouponDaoImpl implements ItemDataSource {
    /**
     * Shared by the insert adapter, both delete statements, the coroutine tasks and the
     * invalidation tracker used by getAll.
     */
    public final RoomDatabase database;
    public final CouponConverters converters = new CouponConverters(15);
    /**
     * Built once and reused for each insert; its query text and the bind indexes below must stay
     * in step.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Compiled once and reused; deleteById acquires it and releases it around each use.
     */
    public final DeleteByIdStatement deleteByIdAdapter;
    /**
     * Statement that clears the whole table, built once alongside the single-row delete.
     */
    public final DeleteAllStatement deleteAllAdapter;

    public BirthCouponDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a row that collides with an existing key replaces that row
        // instead of failing, so writing the same key twice leaves one row holding the latest
        // values.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // Forty-two column names and forty-two placeholders; adding a column means
                // extending both lists and the bind indexes below together.
                return "INSERT OR REPLACE INTO `scenario_birth_coupon` (`id`,`type`,`display_number`,`name`,`image_url`,`brand_id`,`display_type`,`before_price`,`before_price_tax`,`after_price`,`after_price_tax`,`before_price_without_tax`,`before_price_with_tax`,`after_price_without_tax`,`after_price_with_tax`,`discount_price`,`is_app_payment_invisible`,`is_onetime`,`is_usedmanagement`,`max_order_quantity`,`channel`,`is_app_invisible`,`is_creditcard_only`,`is_first_order_only`,`sku`,`discount_rate`,`order`,`comment`,`terms_of_use`,`alone_use`,`start_date`,`end_date`,`show_type`,`target_account`,`main_image_url`,`main_image_thumb_url`,`created_at`,`max_product`,`next_available_days`,`is_tax_excluded`,`category_id`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds every column of the entity in the order of the insert statement above.
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                // The adapter receives plain Objects, so a value of any other type fails this cast
                // with a ClassCastException.
                ScenarioBirthCouponEntity entity = (ScenarioBirthCouponEntity) value;

                // Text fields follow one pattern: a null value binds SQL NULL at its slot,
                // anything else binds the string as is.
                String couponId = entity.couponId;
                if (couponId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, couponId);
                }

                // Enum values are turned into strings by CouponConverters before binding; a null
                // from the converter is stored as NULL.
                String couponType = CouponConverters.fromCouponType(entity.couponType);
                if (couponType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, couponType);
                }

                String displayNumber = entity.displayNumber;
                if (displayNumber == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, displayNumber);
                }

                String name = entity.name;
                if (name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, name);
                }

                String imageUrl = entity.imageUrl;
                if (imageUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, imageUrl);
                }

                String brandId = entity.brandId;
                if (brandId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, brandId);
                }

                String displayType = CouponConverters.fromDisplayType(entity.displayType);
                if (displayType == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, displayType);
                }

                String beforePrice = entity.beforePrice;
                if (beforePrice == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, beforePrice);
                }

                String beforePriceTax = entity.beforePriceTax;
                if (beforePriceTax == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, beforePriceTax);
                }

                String afterPrice = entity.afterPrice;
                if (afterPrice == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, afterPrice);
                }

                String afterPriceTax = entity.afterPriceTax;
                if (afterPriceTax == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, afterPriceTax);
                }

                String beforePriceWithoutTax = entity.beforePriceWithoutTax;
                if (beforePriceWithoutTax == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, beforePriceWithoutTax);
                }

                String beforePriceWithTax = entity.beforePriceWithTax;
                if (beforePriceWithTax == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, beforePriceWithTax);
                }

                String afterPriceWithoutTax = entity.afterPriceWithoutTax;
                if (afterPriceWithoutTax == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, afterPriceWithoutTax);
                }

                String afterPriceWithTax = entity.afterPriceWithTax;
                if (afterPriceWithTax == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, afterPriceWithTax);
                }

                String discountPrice = entity.discountPrice;
                if (discountPrice == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, discountPrice);
                }

                // Nullable flags are stored as 1, 0 or NULL, so a missing value stays distinct
                // from false; for example Boolean.TRUE binds 1 at slot 17, Boolean.FALSE binds 0
                // and null binds NULL.
                Integer isAppPaymentInvisible;
                Boolean isAppPaymentInvisibleBoolean = entity.isAppPaymentInvisible;
                if (isAppPaymentInvisibleBoolean == null) {
                    isAppPaymentInvisible = null;
                } else {
                    boolean appPaymentInvisible = isAppPaymentInvisibleBoolean;
                    isAppPaymentInvisible = appPaymentInvisible ? 1 : 0;
                }

                if (isAppPaymentInvisible == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, (long) isAppPaymentInvisible);
                }

                Integer isOnetime;
                Boolean isOnetimeBoolean = entity.isOnetime;
                if (isOnetimeBoolean == null) {
                    isOnetime = null;
                } else {
                    boolean onetime = isOnetimeBoolean;
                    isOnetime = onetime ? 1 : 0;
                }

                if (isOnetime == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, (long) isOnetime);
                }

                Integer isUsedManagement;
                Boolean isUsedManagementBoolean = entity.isUsedManagement;
                if (isUsedManagementBoolean == null) {
                    isUsedManagement = null;
                } else {
                    boolean usedManagement = isUsedManagementBoolean;
                    isUsedManagement = usedManagement ? 1 : 0;
                }

                if (isUsedManagement == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, (long) isUsedManagement);
                }

                String maxOrderQuantity = entity.maxOrderQuantity;
                if (maxOrderQuantity == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, maxOrderQuantity);
                }

                String channel = entity.channel;
                if (channel == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, channel);
                }

                Integer isAppInvisible;
                Boolean isAppInvisibleBoolean = entity.isAppInvisible;
                if (isAppInvisibleBoolean == null) {
                    isAppInvisible = null;
                } else {
                    boolean appInvisible = isAppInvisibleBoolean;
                    isAppInvisible = appInvisible ? 1 : 0;
                }

                if (isAppInvisible == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, (long) isAppInvisible);
                }

                Integer isCreditcardOnly;
                Boolean isCreditcardOnlyBoolean = entity.isCreditcardOnly;
                if (isCreditcardOnlyBoolean == null) {
                    isCreditcardOnly = null;
                } else {
                    boolean creditcardOnly = isCreditcardOnlyBoolean;
                    isCreditcardOnly = creditcardOnly ? 1 : 0;
                }

                if (isCreditcardOnly == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, (long) isCreditcardOnly);
                }

                Integer isFirstOrderOnly;
                Boolean isFirstOrderOnlyBoolean = entity.isFirstOrderOnly;
                if (isFirstOrderOnlyBoolean == null) {
                    isFirstOrderOnly = null;
                } else {
                    boolean firstOrderOnly = isFirstOrderOnlyBoolean;
                    isFirstOrderOnly = firstOrderOnly ? 1 : 0;
                }

                if (isFirstOrderOnly == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, (long) isFirstOrderOnly);
                }

                String sku = entity.sku;
                if (sku == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, sku);
                }

                // The nullable number is unboxed and widened to long only after the null check, so
                // a null discount rate becomes NULL rather than throwing.
                if (entity.discountRate == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, (long) entity.discountRate);
                }

                // order is a primitive int, so slot 27 always receives a number and never NULL.
                statement.bindLong(27, (long) entity.order);

                String comment = entity.comment;
                if (comment == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, comment);
                }

                String termsOfUse = entity.termsOfUse;
                if (termsOfUse == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, termsOfUse);
                }

                // aloneUse is a primitive boolean, so slot 30 always holds 1 or 0.
                statement.bindLong(30, (long) (entity.aloneUse ? 1 : 0));

                // Start, end and created dates all go through the same date converter and are
                // stored as text, with NULL when the converter returns null.
                String startDate = CouponConverters.fromDateTime(entity.startDate);
                if (startDate == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, startDate);
                }

                String endDate = CouponConverters.fromDateTime(entity.endDate);
                if (endDate == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, endDate);
                }

                String showType = CouponConverters.fromShowType(entity.showType);
                if (showType == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, showType);
                }

                String targetAccount = CouponConverters.fromTargetAccount(entity.targetAccount);
                if (targetAccount == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, targetAccount);
                }

                String mainImageUrl = entity.mainImageUrl;
                if (mainImageUrl == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, mainImageUrl);
                }

                String mainImageThumbUrl = entity.mainImageThumbUrl;
                if (mainImageThumbUrl == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, mainImageThumbUrl);
                }

                String createdAt = CouponConverters.fromDateTime(entity.createdAt);
                if (createdAt == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, createdAt);
                }

                // Like the discount rate, both optional counts bind NULL when absent and a long
                // otherwise.
                if (entity.maxProduct == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, (long) entity.maxProduct);
                }

                if (entity.nextAvailableDays == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindLong(39, (long) entity.nextAvailableDays);
                }

                // Like aloneUse, isTaxExcluded is primitive and always binds 1 or 0 at slot 40.
                statement.bindLong(40, (long) (entity.isTaxExcluded ? 1 : 0));

                // The category object is flattened into two columns: a null category binds NULL to
                // both, otherwise its id and name are bound one by one, each of which may still be
                // NULL.
                CouponCategory2 category = entity.category;
                if (category != null) {
                    if (category.id == null) {
                        statement.bindNull(41);
                    } else {
                        statement.bindString(41, category.id);
                    }
                    if (category.name == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindString(42, category.name);
                    }
                } else {
                    statement.bindNull(41);
                    statement.bindNull(42);
                }
            }
        };
        // Each delete statement is created once per DAO, so every delete call reuses one compiled
        // statement instead of building new SQL.
        this.deleteByIdAdapter = new DeleteByIdStatement(database);
        this.deleteAllAdapter = new DeleteAllStatement(database);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        DeleteAllStatementTask task = new DeleteAllStatementTask(this);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * Deletes inside a transaction and completes with Unit.INSTANCE as its result.
     */
    @Override
    public final Object deleteById(final String id, Continuation<? super Unit> continuation) {
        // The Callable captures id and this DAO and does its work only when CoroutinesRoom.execute
        // invokes it.
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                BirthCouponDaoImpl dao = BirthCouponDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.deleteByIdAdapter;
                // acquire hands out the shared compiled statement; the matching release in the
                // finally block returns it for the next caller even if the delete throws.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // A null id binds NULL, and since id = NULL is never true in SQL, such a call
                // deletes no rows.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }

                RoomDatabase database = dao.database;
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction is ended before the statement is released, on the success
                    // path and on the failure path alike.
                    database.endTransaction();
                    sharedStatement.release(statement);
                }
            }
        };
        // The true flag marks this call as transactional, matching the begin and end inside the
        // Callable.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insert(ScenarioBirthCouponEntity entity, Continuation continuation) {
        // The entity and this DAO are handed to the task, which CoroutinesRoom.execute runs with
        // the transaction flag set; the return value follows the same suspend convention as
        // deleteAll.
        DeleteEntityTask task = new DeleteEntityTask(this, entity);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final LiveData getAll() {
        // Zero arguments because the query has no placeholders to bind.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from scenario_birth_coupon", 0);
        // The loader is the Callable the LiveData invokes to produce each list from this query.
        CouponListLoader2 loader = new CouponListLoader2(this, query);
        // The LiveData reruns the loader whenever the invalidation tracker reports a write to
        // scenario_birth_coupon; false means the read is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"scenario_birth_coupon"}, false, loader);
    }
}
