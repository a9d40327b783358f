/*
 * Stores and serves geo coupon rows for the CardDataSource contract: it inserts, deletes by id,
 * deletes everything, and exposes the whole table as observable LiveData. The write methods hand a
 * Callable to CoroutinesRoom.execute, which suspends the caller while the task runs. The tasks
 * reach back into this instance for the shared database, the insert adapter and the compiled
 * delete statements, all created once in the constructor. Reads go through Room's invalidation
 * tracker, so observers get a fresh result after changes to geo_coupon. Type, display, show,
 * target-account and date fields are turned into strings by static CouponConverters helpers before
 * binding.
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

import app.coupon4.GeoCouponEntity;
import app.model.CouponCategory2;
import app.util.CouponConverters;
import java.util.concurrent.Callable;

public final class GeoCouponDao implements CardDataSource {
    /**
     * Shared with the task classes and the anonymous delete callable, which open transactions on
     * it directly.
     */
    public final RoomDatabase database;
    public final CouponConverters converters;
    public final GeoCouponInsertAdapter insertAdapter;
    /**
     * Compiled once and reused, so every user must pair acquire with release.
     */
    public final GeoCouponDeleteByIdStatement deleteByIdStatement;
    public final GeoCouponDeleteAllStatement deleteAllStatement;

    public GeoCouponDao(
            RoomDatabase database
    ) {
        this.database = database;
        this.converters = new CouponConverters(15);
        this.insertAdapter = new GeoCouponInsertAdapter(database);
        this.deleteByIdStatement = new GeoCouponDeleteByIdStatement(database);
        // A SharedSQLiteStatement compiles its SQL on first acquire and hands the same compiled
        // statement back to later callers once it is released.
        this.deleteAllStatement = new GeoCouponDeleteAllStatement(database);
    }

    // Binds one geo coupon row; nullable flags are stored as 0/1 or NULL.
    public final class GeoCouponInsertAdapter extends EntityInsertionAdapter {
        public GeoCouponInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // Forty-one columns and forty-one placeholders, and the column order defines bind
            // indices 1 to 41. Adding a column therefore means updating the query and bind
            // together. INSERT OR REPLACE overwrites a row that clashes on a unique key instead of
            // failing.
            return "INSERT OR REPLACE INTO `geo_coupon` (`id`,`coupon_id`,`type`,`display_number`,`name`,`brand_id`,`display_type`,`before_price`,`before_price_tax`,`after_price`,`after_price_tax`,`before_price_without_tax`,`before_price_with_tax`,`after_price_without_tax`,`after_price_with_tax`,`is_onetime`,`is_usedmanagement`,`max_order_quantity`,`channel`,`is_app_invisible`,`is_creditcard_only`,`is_first_order_only`,`sku`,`discount_rate`,`order`,`comment`,`terms_of_use`,`alone_use`,`start_date`,`end_date`,`show_type`,`target_account`,`image_url`,`main_image_url`,`main_image_thumb_url`,`store_name`,`received_date`,`is_tax_excluded`,`created_at`,`category_id`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statementWrapper, Object value) {
            // Unchecked cast: an argument that is not a GeoCouponEntity fails here with
            // ClassCastException.
            GeoCouponEntity entity = (GeoCouponEntity) value;
            // Plain String columns follow one pattern throughout: null binds NULL, otherwise the
            // text is bound unchanged.
            String id = entity.id;
            if (id == null) {
                statementWrapper.bindNull(1);
            } else {
                statementWrapper.bindString(1, id);
            }

            String couponId = entity.couponId;
            if (couponId == null) {
                statementWrapper.bindNull(2);
            } else {
                statementWrapper.bindString(2, couponId);
            }

            // The converter's output, not the field itself, decides NULL here. If typeToString
            // returns null for a value, column 3 is stored as NULL.
            String type = CouponConverters.typeToString(entity.type);
            if (type == null) {
                statementWrapper.bindNull(3);
            } else {
                statementWrapper.bindString(3, type);
            }

            String displayNumber = entity.displayNumber;
            if (displayNumber == null) {
                statementWrapper.bindNull(4);
            } else {
                statementWrapper.bindString(4, displayNumber);
            }

            String name = entity.name;
            if (name == null) {
                statementWrapper.bindNull(5);
            } else {
                statementWrapper.bindString(5, name);
            }

            String brandId = entity.brandId;
            if (brandId == null) {
                statementWrapper.bindNull(6);
            } else {
                statementWrapper.bindString(6, brandId);
            }

            String displayType = CouponConverters.displayTypeToString(entity.displayType);
            if (displayType == null) {
                statementWrapper.bindNull(7);
            } else {
                statementWrapper.bindString(7, displayType);
            }

            String beforePrice = entity.beforePrice;
            if (beforePrice == null) {
                statementWrapper.bindNull(8);
            } else {
                statementWrapper.bindString(8, beforePrice);
            }

            String beforePriceTax = entity.beforePriceTax;
            if (beforePriceTax == null) {
                statementWrapper.bindNull(9);
            } else {
                statementWrapper.bindString(9, beforePriceTax);
            }

            String afterPrice = entity.afterPrice;
            if (afterPrice == null) {
                statementWrapper.bindNull(10);
            } else {
                statementWrapper.bindString(10, afterPrice);
            }

            String afterPriceTax = entity.afterPriceTax;
            if (afterPriceTax == null) {
                statementWrapper.bindNull(11);
            } else {
                statementWrapper.bindString(11, afterPriceTax);
            }

            // The four with-tax and without-tax price strings are bound as text like the other
            // prices, with no parsing or arithmetic in this method.
            String beforePriceWithoutTax = entity.beforePriceWithoutTax;
            if (beforePriceWithoutTax == null) {
                statementWrapper.bindNull(12);
            } else {
                statementWrapper.bindString(12, beforePriceWithoutTax);
            }

            String beforePriceWithTax = entity.beforePriceWithTax;
            if (beforePriceWithTax == null) {
                statementWrapper.bindNull(13);
            } else {
                statementWrapper.bindString(13, beforePriceWithTax);
            }

            String afterPriceWithoutTax = entity.afterPriceWithoutTax;
            if (afterPriceWithoutTax == null) {
                statementWrapper.bindNull(14);
            } else {
                statementWrapper.bindString(14, afterPriceWithoutTax);
            }

            String afterPriceWithTax = entity.afterPriceWithTax;
            if (afterPriceWithTax == null) {
                statementWrapper.bindNull(15);
            } else {
                statementWrapper.bindString(15, afterPriceWithTax);
            }

            // Unboxing happens only after the null check, so a missing flag binds NULL instead of
            // throwing.
            Boolean isOnetime = entity.isOnetime;
            if (isOnetime == null) {
                statementWrapper.bindNull(16);
            } else {
                statementWrapper.bindLong(16, isOnetime ? 1 : 0);
            }

            Boolean isUsedManagement = entity.isUsedManagement;
            if (isUsedManagement == null) {
                statementWrapper.bindNull(17);
            } else {
                statementWrapper.bindLong(17, isUsedManagement ? 1 : 0);
            }

            // maxOrderQuantity is a String and goes through bindString, so it reaches SQLite as
            // text.
            String maxOrderQuantity = entity.maxOrderQuantity;
            if (maxOrderQuantity == null) {
                statementWrapper.bindNull(18);
            } else {
                statementWrapper.bindString(18, maxOrderQuantity);
            }

            String channel = entity.channel;
            if (channel == null) {
                statementWrapper.bindNull(19);
            } else {
                statementWrapper.bindString(19, channel);
            }

            Boolean isAppInvisible = entity.isAppInvisible;
            if (isAppInvisible == null) {
                statementWrapper.bindNull(20);
            } else {
                statementWrapper.bindLong(20, isAppInvisible ? 1 : 0);
            }

            Boolean isCreditCardOnly = entity.isCreditCardOnly;
            if (isCreditCardOnly == null) {
                statementWrapper.bindNull(21);
            } else {
                statementWrapper.bindLong(21, isCreditCardOnly ? 1 : 0);
            }

            Boolean isFirstOrderOnly = entity.isFirstOrderOnly;
            if (isFirstOrderOnly == null) {
                statementWrapper.bindNull(22);
            } else {
                statementWrapper.bindLong(22, isFirstOrderOnly ? 1 : 0);
            }

            String sku = entity.sku;
            if (sku == null) {
                statementWrapper.bindNull(23);
            } else {
                statementWrapper.bindString(23, sku);
            }

            // The Integer is unboxed and widened to long. For example, a rate of 15 is bound as
            // 15, while null leaves the column NULL.
            Integer discountRate = entity.discountRate;
            if (discountRate == null) {
                statementWrapper.bindNull(24);
            } else {
                statementWrapper.bindLong(24, discountRate.intValue());
            }

            // Bound with no null check, unlike the wrapped fields around it. aloneUse and
            // isTaxExcluded below are handled the same way.
            statementWrapper.bindLong(25, entity.order);
            String comment = entity.comment;
            if (comment == null) {
                statementWrapper.bindNull(26);
            } else {
                statementWrapper.bindString(26, comment);
            }

            String termsOfUse = entity.termsOfUse;
            if (termsOfUse == null) {
                statementWrapper.bindNull(27);
            } else {
                statementWrapper.bindString(27, termsOfUse);
            }

            statementWrapper.bindLong(28, entity.aloneUse ? 1 : 0);
            // Whatever dateToString returns decides the column: a null string stores NULL, and any
            // other string is stored as text.
            String startDate = CouponConverters.dateToString(entity.startDate);
            if (startDate == null) {
                statementWrapper.bindNull(29);
            } else {
                statementWrapper.bindString(29, startDate);
            }

            String endDate = CouponConverters.dateToString(entity.endDate);
            if (endDate == null) {
                statementWrapper.bindNull(30);
            } else {
                statementWrapper.bindString(30, endDate);
            }

            // showType and targetAccount follow the same convert-then-null-check pattern as type
            // and displayType.
            String showType = CouponConverters.showTypeToString(entity.showType);
            if (showType == null) {
                statementWrapper.bindNull(31);
            } else {
                statementWrapper.bindString(31, showType);
            }

            String targetAccount = CouponConverters.targetAccountToString(entity.targetAccount);
            if (targetAccount == null) {
                statementWrapper.bindNull(32);
            } else {
                statementWrapper.bindString(32, targetAccount);
            }

            String imageUrl = entity.imageUrl;
            if (imageUrl == null) {
                statementWrapper.bindNull(33);
            } else {
                statementWrapper.bindString(33, imageUrl);
            }

            String mainImageUrl = entity.mainImageUrl;
            if (mainImageUrl == null) {
                statementWrapper.bindNull(34);
            } else {
                statementWrapper.bindString(34, mainImageUrl);
            }

            String mainImageThumbUrl = entity.mainImageThumbUrl;
            if (mainImageThumbUrl == null) {
                statementWrapper.bindNull(35);
            } else {
                statementWrapper.bindString(35, mainImageThumbUrl);
            }

            String storeName = entity.storeName;
            if (storeName == null) {
                statementWrapper.bindNull(36);
            } else {
                statementWrapper.bindString(36, storeName);
            }

            // receivedDate and createdAt use the same converter as the start and end dates, so all
            // four date columns share one text form.
            String receivedDate = CouponConverters.dateToString(entity.receivedDate);
            if (receivedDate == null) {
                statementWrapper.bindNull(37);
            } else {
                statementWrapper.bindString(37, receivedDate);
            }

            // Binds 1 or 0 with no null branch.
            statementWrapper.bindLong(38, entity.isTaxExcluded ? 1 : 0);
            String createdAt = CouponConverters.dateToString(entity.createdAt);
            if (createdAt == null) {
                statementWrapper.bindNull(39);
            } else {
                statementWrapper.bindString(39, createdAt);
            }

            CouponCategory2 category = entity.category;
            // The nested category is flattened into two columns. With category null, both 40 and
            // 41 become NULL; with a category present, each missing part still binds NULL on its
            // own.
            if (category != null) {
                String categoryId = category.id;
                if (categoryId == null) {
                    statementWrapper.bindNull(40);
                } else {
                    statementWrapper.bindString(40, categoryId);
                }

                String categoryName = category.name;
                if (categoryName == null) {
                    statementWrapper.bindNull(41);
                } else {
                    statementWrapper.bindString(41, categoryName);
                }

            } else {
                // Both columns are bound explicitly even here, so all 41 placeholders stay set.
                statementWrapper.bindNull(40);
                statementWrapper.bindNull(41);
            }
        }
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        // Passing true asks Room to run the task in its transaction context, the same flag the
        // other writes pass.
        return CoroutinesRoom.execute(
                this.database, true,
                new ExecuteUpdateTask(this),
                continuation
        );
    }

    @Override
    public Object deleteById(String id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable() {
                    @Override
                    public Object call() {
                        GeoCouponDao dao = GeoCouponDao.this;
                        SharedSQLiteStatement statement = dao.deleteByIdStatement;
                        SupportSQLiteStatement statementWrapper = statement.acquire();

                        // A null id binds NULL. Because "id = NULL" is never true in SQL, the
                        // delete then removes no rows.
                        if (id == null) {
                            statementWrapper.bindNull(1);
                        } else {
                            statementWrapper.bindString(1, id);
                        }

                        dao.database.beginTransaction();

                        try {
                            statementWrapper.executeUpdateDelete();
                            dao.database.setTransactionSuccessful();
                        } finally {
                            // endTransaction rolls back unless setTransactionSuccessful ran. The
                            // statement is released in finally, so the next caller can acquire it
                            // again even after a failure.
                            dao.database.endTransaction();
                            statement.release(statementWrapper);
                        }
                        // Unit is the value the suspended caller receives on success.
                        return Unit.INSTANCE;
                    }
                },
                continuation
        );
    }

    @Override
    public Object insert(GeoCouponEntity entity, Continuation continuation) {
        // Single-row insert. GeoCouponInsertTask wraps the adapter call in its own transaction.
        return CoroutinesRoom.execute(
                this.database, true,
                new GeoCouponInsertTask(this, entity),
                continuation
        );
    }

    /**
     * Returns at once without touching the database; the query runs when the LiveData is observed.
     */
    @Override
    public LiveData getAll() {
        // The query has no placeholders, so it is acquired with zero arguments. The reader
        // callable, built with this DAO, runs it each time the LiveData recomputes.
        CouponCursorReader cursorReader = new CouponCursorReader(
                this,
                RoomSQLiteQuery.acquire("select * from geo_coupon", 0)
        );

        // Watching geo_coupon means a committed change to that table triggers a new query. The
        // false argument means the read is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(
                new String[]{"geo_coupon"}, false,
                cursorReader
        );
    }
}
