/*
 * Stores and reads normal coupons in the normal_coupon table for the ProfileDataSource interface.
 * The constructor builds one insertion adapter, which flattens a NormalCouponEntity into 43 bound
 * columns, and two shared delete statements. The task classes and lambdas reach these through the
 * public fields. Writes go through CoroutinesRoom.execute with the transaction flag set, and each
 * write also opens its own explicit transaction around the statement. Reads return a LiveData tied
 * to the normal_coupon table, so observers get a fresh list after any write to it.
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

import app.coupon4.NormalCouponEntity;
import app.model.CouponCategory2;
import app.util.CouponConverters;

public final class NormalCouponDaoImpl implements ProfileDataSource {
    /**
     * Used by every task and lambda below to open and end transactions; the adapter and both
     * statements are bound to this same instance.
     */
    public final RoomDatabase database;

    /**
     * The adapter is raw, and bind casts each entity to NormalCouponEntity, so passing any other
     * type fails with ClassCastException when the insert runs.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Turns coupon types, display types, show types, target accounts and date-times into the
     * strings stored in their columns; one instance serves every bind.
     */
    public final CouponConverters converter = new CouponConverters(15);

    /**
     * Each shared statement is reused across calls, so each use must follow acquire, bind,
     * execute, release before the next caller takes it.
     */
    public final DeleteNormalCouponByIdStatement deleteByIdStatement;

    public final DeleteAllNormalCouponsStatement deleteAllStatement;

    public NormalCouponDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes insert an upsert: a row that clashes on a key constraint
                // is replaced, not rejected. The 43 column names line up one to one with the 43
                // placeholders and with the bind indexes below, so adding a column means changing
                // all three. Every name is backquoted, which lets the reserved word `order` be
                // used as a column.
                return "INSERT OR REPLACE INTO `normal_coupon` (`id`,`type`,`display_number`,`name`,`image_url`,`main_image_url`,`main_image_thumb_url`,`is_special`,`brand_id`,`display_type`,`before_price`,`before_price_tax`,`after_price`,`after_price_tax`,`before_price_without_tax`,`before_price_with_tax`,`after_price_without_tax`,`after_price_with_tax`,`discount_price`,`is_app_payment_invisible`,`is_onetime`,`is_usedmanagement`,`max_order_quantity`,`channel`,`is_app_invisible`,`is_creditcard_only`,`is_first_order_only`,`sku`,`discount_rate`,`order`,`comment`,`terms_of_use`,`alone_use`,`start_date`,`end_date`,`show_type`,`target_account`,`created_at`,`max_product`,`next_available_days`,`is_tax_excluded`,`category_id`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Every nullable field follows one pattern: bindNull at its index when the value
                // is null, otherwise bind the value. Indexes are 1-based and fixed by the column
                // list.
                final NormalCouponEntity value = (NormalCouponEntity) entity;
                if (value.getCouponId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCouponId());
                }
                // The null check runs after conversion, so a converter that returns null for a
                // value stores NULL.
                final String _tmp = converter.couponTypeToString(value.getCouponType());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (value.getDisplayNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDisplayNumber());
                }
                if (value.getCouponName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCouponName());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getImageUrl());
                }
                if (value.getMainImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMainImageUrl());
                }
                if (value.getMainImageThumbUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getMainImageThumbUrl());
                }
                // Primitive booleans are stored as 1 or 0 and never as NULL; for example,
                // isSpecial true binds 1 at index 8.
                final int _tmp_1 = value.isSpecial() ? 1 : 0;
                statement.bindLong(8, (long) _tmp_1);
                if (value.getBrandId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getBrandId());
                }
                final String _tmp_2 = converter.displayTypeToString(value.getDisplayType());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                if (value.getBeforePrice() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getBeforePrice());
                }
                if (value.getBeforePriceTax() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getBeforePriceTax());
                }
                if (value.getAfterPrice() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getAfterPrice());
                }
                if (value.getAfterPriceTax() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getAfterPriceTax());
                }
                if (value.getBeforePriceWithoutTax() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getBeforePriceWithoutTax());
                }
                if (value.getBeforePriceWithTax() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getBeforePriceWithTax());
                }
                if (value.getAfterPriceWithoutTax() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getAfterPriceWithoutTax());
                }
                if (value.getAfterPriceWithTax() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getAfterPriceWithTax());
                }
                if (value.getDiscountPrice() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getDiscountPrice());
                }
                // Nullable Booleans keep three states. True binds 1, false binds 0, and null binds
                // NULL at index 20, so a missing flag stays distinct from false. The same mapping
                // repeats at indexes 21, 22, 25, 26 and 27.
                final Integer _tmp_3 = value.isAppPaymentInvisible() == null ? null : value.isAppPaymentInvisible() ? 1 : 0;
                if (_tmp_3 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, (long) _tmp_3);
                }
                final Integer _tmp_4 = value.isOnetime() == null ? null : value.isOnetime() ? 1 : 0;
                if (_tmp_4 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, (long) _tmp_4);
                }
                final Integer _tmp_5 = value.isUsedmanagement() == null ? null : value.isUsedmanagement() ? 1 : 0;
                if (_tmp_5 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, (long) _tmp_5);
                }
                if (value.getMaxOrderQuantity() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getMaxOrderQuantity());
                }
                if (value.getChannel() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getChannel());
                }
                final Integer _tmp_6 = value.isAppInvisible() == null ? null : value.isAppInvisible() ? 1 : 0;
                if (_tmp_6 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, (long) _tmp_6);
                }
                final Integer _tmp_7 = value.isCreditcardOnly() == null ? null : value.isCreditcardOnly() ? 1 : 0;
                if (_tmp_7 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, (long) _tmp_7);
                }
                final Integer _tmp_8 = value.isFirstOrderOnly() == null ? null : value.isFirstOrderOnly() ? 1 : 0;
                if (_tmp_8 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, (long) _tmp_8);
                }
                if (value.getSku() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getSku());
                }
                // The rate is unboxed only after the null check, so a null discount rate binds
                // NULL instead of throwing.
                if (value.getDiscountRate() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, (long) value.getDiscountRate());
                }
                // Bound with no null check into the `order` column, unlike the nullable numbers
                // around it.
                statement.bindLong(30, (long) value.getDisplayOrder());
                if (value.getComment() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getComment());
                }
                if (value.getTermsOfUse() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getTermsOfUse());
                }
                // Alone-use is another non-null flag stored as 1 or 0 at index 33.
                final int _tmp_9 = value.isAloneUse() ? 1 : 0;
                statement.bindLong(33, (long) _tmp_9);
                // Start, end and created dates pass through the converter into text at indexes 34,
                // 35 and 38.
                final String _tmp_10 = converter.dateTimeToString(value.getStartDate());
                if (_tmp_10 == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, _tmp_10);
                }
                final String _tmp_11 = converter.dateTimeToString(value.getEndDate());
                if (_tmp_11 == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, _tmp_11);
                }
                final String _tmp_12 = converter.showTypeToString(value.getShowType());
                if (_tmp_12 == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, _tmp_12);
                }
                final String _tmp_13 = converter.targetAccountToString(value.getTargetAccount());
                if (_tmp_13 == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, _tmp_13);
                }
                final String _tmp_14 = converter.dateTimeToString(value.getCreatedAt());
                if (_tmp_14 == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, _tmp_14);
                }
                // Maximum product and next-available days are nullable numbers, bound as longs or
                // as NULL when absent.
                if (value.getMaxProduct() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindLong(39, (long) value.getMaxProduct());
                }
                if (value.getNextAvailableDays() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, (long) value.getNextAvailableDays());
                }
                // Tax-excluded is a non-null flag: true binds 1 and false binds 0 at index 41.
                final int _tmp_15 = value.isTaxExcluded() ? 1 : 0;
                statement.bindLong(41, (long) _tmp_15);
                // The category object is flattened into two columns, id at 42 and name at 43. A
                // null category binds NULL to both, and a present category can still have either
                // part NULL.
                final CouponCategory2 _tmp_16 = value.getCategory();
                if (_tmp_16 != null) {
                    if (_tmp_16.getId() == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindString(42, _tmp_16.getId());
                    }
                    if (_tmp_16.getName() == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, _tmp_16.getName());
                    }
                } else {
                    statement.bindNull(42);
                    statement.bindNull(43);
                }
            }
        };
        // Both delete statements are created once per DAO and shared by every later delete call.
        this.deleteByIdStatement = new DeleteNormalCouponByIdStatement(database);
        this.deleteAllStatement = new DeleteAllNormalCouponsStatement(database);
    }

    @Override
    public Object insert(NormalCouponEntity coupon,
            Continuation $completion) {
        // Delegates to InsertNormalCouponTask. The true flag tells CoroutinesRoom to run the work
        // as a transaction, and the task still opens its own transaction inside.
        return CoroutinesRoom.execute(database, true, new InsertNormalCouponTask(this, coupon), $completion);
    }

    @Override
    public Object deleteById(String id, Continuation<? super Unit> $completion) {
        // Each call acquires the statement inside the lambda and binds the id there. A null id
        // binds NULL, and since `id = NULL` is never true in SQL, that deletes no rows.
        return CoroutinesRoom.execute(database, true, () -> {
            final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
            if (id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, id);
            }
            // The transaction begins after binding. The finally block ends it before releasing the
            // statement, so a failed delete rolls back and the statement still returns to the
            // shared pool.
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
                deleteByIdStatement.release(_stmt);
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation $completion) {
        // Uses the same acquire, execute and release sequence as deleteById with no bound
        // argument, carried out by DeleteAllNormalCouponsTask.
        return CoroutinesRoom.execute(database, true, new DeleteAllNormalCouponsTask(this), $completion);
    }

    @Override
    public LiveData getAll() {
        final String _sql = "select * from normal_coupon";
        // Zero arguments are declared because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData re-runs the given query callable with this statement whenever normal_coupon
        // is invalidated while it is observed; false means the read runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"normal_coupon"}, false, new CouponListQuery3(this, _statement));
    }
}
