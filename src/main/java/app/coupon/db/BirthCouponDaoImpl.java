package app.coupon.db;

import java.util.concurrent.Callable;

import app.coupon4.ScenarioBirthCouponEntity;
import model.CouponCategory2;
import app.util.CouponConverters;

/**
 * Reads and writes the scenario_birth_coupon table. Every write is passed to p7.a_2.I together
 * with the caller's continuation.
 */
public final class BirthCouponDaoImpl implements ItemDataSource {
    public final x1.o_2 database;
    public final CouponConverters converters = new CouponConverters(15);
    public final x1.g insertAdapter;
    public final DeleteByIdStatement deleteByIdAdapter;
    public final DeleteAllStatement deleteAllAdapter;

    public BirthCouponDaoImpl(x1.o_2 database) {
        this.database = database;
        this.insertAdapter = new x1.g(database, 1) {
            @Override
            public final String c() {
                // INSERT OR REPLACE makes an insert with an existing id replace the stored row
                // instead of failing. The 42 placeholders must stay in step with the 42 listed
                // columns and with the bind positions below.
                return "INSERT OR REPLACE INTO `scenario_birth_coupon` (`id`,`type`,`display_number`,`name`,`image_url`,`brand_id`,`display_type`,`before_price`,`before_price_tax`,`after_price`,`after_price_tax`,`before_price_without_tax`,`before_price_with_tax`,`after_price_without_tax`,`after_price_with_tax`,`discount_price`,`is_app_payment_invisible`,`is_onetime`,`is_usedmanagement`,`max_order_quantity`,`channel`,`is_app_invisible`,`is_creditcard_only`,`is_first_order_only`,`sku`,`discount_rate`,`order`,`comment`,`terms_of_use`,`alone_use`,`start_date`,`end_date`,`show_type`,`target_account`,`main_image_url`,`main_image_thumb_url`,`created_at`,`max_product`,`next_available_days`,`is_tax_excluded`,`category_id`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds every column of the entity in the order of the insert statement above.
            @Override
            public final void e(d2.f_2 statement, Object value) {
                // Any value other than a ScenarioBirthCouponEntity fails here with a
                // ClassCastException.
                ScenarioBirthCouponEntity entity = (ScenarioBirthCouponEntity) value;

                // Bind positions are 1-based and follow the column list. couponId goes to 1, the
                // position of id.
                String couponId = entity.couponId;
                if (couponId == null) {
                    statement.x0(1);
                } else {
                    statement.y(1, couponId);
                }

                // Enum-typed fields are converted to text first. A null result from the converter
                // takes the same branch as a null field.
                String couponType = CouponConverters.fromCouponType(entity.couponType);
                if (couponType == null) {
                    statement.x0(2);
                } else {
                    statement.y(2, couponType);
                }

                String displayNumber = entity.displayNumber;
                if (displayNumber == null) {
                    statement.x0(3);
                } else {
                    statement.y(3, displayNumber);
                }

                String name = entity.name;
                if (name == null) {
                    statement.x0(4);
                } else {
                    statement.y(4, name);
                }

                String imageUrl = entity.imageUrl;
                if (imageUrl == null) {
                    statement.x0(5);
                } else {
                    statement.y(5, imageUrl);
                }

                String brandId = entity.brandId;
                if (brandId == null) {
                    statement.x0(6);
                } else {
                    statement.y(6, brandId);
                }

                String displayType = CouponConverters.fromDisplayType(entity.displayType);
                if (displayType == null) {
                    statement.x0(7);
                } else {
                    statement.y(7, displayType);
                }

                String beforePrice = entity.beforePrice;
                if (beforePrice == null) {
                    statement.x0(8);
                } else {
                    statement.y(8, beforePrice);
                }

                String beforePriceTax = entity.beforePriceTax;
                if (beforePriceTax == null) {
                    statement.x0(9);
                } else {
                    statement.y(9, beforePriceTax);
                }

                String afterPrice = entity.afterPrice;
                if (afterPrice == null) {
                    statement.x0(10);
                } else {
                    statement.y(10, afterPrice);
                }

                String afterPriceTax = entity.afterPriceTax;
                if (afterPriceTax == null) {
                    statement.x0(11);
                } else {
                    statement.y(11, afterPriceTax);
                }

                String beforePriceWithoutTax = entity.beforePriceWithoutTax;
                if (beforePriceWithoutTax == null) {
                    statement.x0(12);
                } else {
                    statement.y(12, beforePriceWithoutTax);
                }

                String beforePriceWithTax = entity.beforePriceWithTax;
                if (beforePriceWithTax == null) {
                    statement.x0(13);
                } else {
                    statement.y(13, beforePriceWithTax);
                }

                String afterPriceWithoutTax = entity.afterPriceWithoutTax;
                if (afterPriceWithoutTax == null) {
                    statement.x0(14);
                } else {
                    statement.y(14, afterPriceWithoutTax);
                }

                String afterPriceWithTax = entity.afterPriceWithTax;
                if (afterPriceWithTax == null) {
                    statement.x0(15);
                } else {
                    statement.y(15, afterPriceWithTax);
                }

                String discountPrice = entity.discountPrice;
                if (discountPrice == null) {
                    statement.x0(16);
                } else {
                    statement.y(16, discountPrice);
                }

                // Nullable Booleans are stored as 1, 0 or the null branch. For example,
                // Boolean.FALSE binds 0, and reading back treats any non-zero value as true.
                Integer isAppPaymentInvisible;
                Boolean isAppPaymentInvisibleBoolean = entity.isAppPaymentInvisible;
                if (isAppPaymentInvisibleBoolean == null) {
                    isAppPaymentInvisible = null;
                } else {
                    boolean appPaymentInvisible = isAppPaymentInvisibleBoolean;
                    isAppPaymentInvisible = appPaymentInvisible ? 1 : 0;
                }

                if (isAppPaymentInvisible == null) {
                    statement.x0(17);
                } else {
                    statement.U(17, (long) isAppPaymentInvisible);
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
                    statement.x0(18);
                } else {
                    statement.U(18, (long) isOnetime);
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
                    statement.x0(19);
                } else {
                    statement.U(19, (long) isUsedManagement);
                }

                String maxOrderQuantity = entity.maxOrderQuantity;
                if (maxOrderQuantity == null) {
                    statement.x0(20);
                } else {
                    statement.y(20, maxOrderQuantity);
                }

                String channel = entity.channel;
                if (channel == null) {
                    statement.x0(21);
                } else {
                    statement.y(21, channel);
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
                    statement.x0(22);
                } else {
                    statement.U(22, (long) isAppInvisible);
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
                    statement.x0(23);
                } else {
                    statement.U(23, (long) isCreditcardOnly);
                }

                // is_first_order_only takes position 24, right after is_creditcard_only at 23, as
                // in the column list. Swapping these two binds would silently exchange the flags.
                Integer isFirstOrderOnly;
                Boolean isFirstOrderOnlyBoolean = entity.isFirstOrderOnly;
                if (isFirstOrderOnlyBoolean == null) {
                    isFirstOrderOnly = null;
                } else {
                    boolean firstOrderOnly = isFirstOrderOnlyBoolean;
                    isFirstOrderOnly = firstOrderOnly ? 1 : 0;
                }

                if (isFirstOrderOnly == null) {
                    statement.x0(24);
                } else {
                    statement.U(24, (long) isFirstOrderOnly);
                }

                String sku = entity.sku;
                if (sku == null) {
                    statement.x0(25);
                } else {
                    statement.y(25, sku);
                }

                if (entity.discountRate == null) {
                    statement.x0(26);
                } else {
                    statement.U(26, (long) entity.discountRate);
                }

                // order is a primitive and is always bound. This adapter never takes the null
                // branch for it.
                statement.U(27, (long) entity.order);

                String comment = entity.comment;
                if (comment == null) {
                    statement.x0(28);
                } else {
                    statement.y(28, comment);
                }

                String termsOfUse = entity.termsOfUse;
                if (termsOfUse == null) {
                    statement.x0(29);
                } else {
                    statement.y(29, termsOfUse);
                }

                // aloneUse and isTaxExcluded are primitive booleans, always bound as exactly 1 or
                // 0.
                statement.U(30, (long) (entity.aloneUse ? 1 : 0));

                // The dates sit at 31 and 32 here, ahead of show_type, while created_at is at 37.
                // The positions follow the insert's column list, not the order used when reading
                // rows back.
                String startDate = CouponConverters.fromDateTime(entity.startDate);
                if (startDate == null) {
                    statement.x0(31);
                } else {
                    statement.y(31, startDate);
                }

                String endDate = CouponConverters.fromDateTime(entity.endDate);
                if (endDate == null) {
                    statement.x0(32);
                } else {
                    statement.y(32, endDate);
                }

                String showType = CouponConverters.fromShowType(entity.showType);
                if (showType == null) {
                    statement.x0(33);
                } else {
                    statement.y(33, showType);
                }

                String targetAccount = CouponConverters.fromTargetAccount(entity.targetAccount);
                if (targetAccount == null) {
                    statement.x0(34);
                } else {
                    statement.y(34, targetAccount);
                }

                String mainImageUrl = entity.mainImageUrl;
                if (mainImageUrl == null) {
                    statement.x0(35);
                } else {
                    statement.y(35, mainImageUrl);
                }

                String mainImageThumbUrl = entity.mainImageThumbUrl;
                if (mainImageThumbUrl == null) {
                    statement.x0(36);
                } else {
                    statement.y(36, mainImageThumbUrl);
                }

                String createdAt = CouponConverters.fromDateTime(entity.createdAt);
                if (createdAt == null) {
                    statement.x0(37);
                } else {
                    statement.y(37, createdAt);
                }

                if (entity.maxProduct == null) {
                    statement.x0(38);
                } else {
                    statement.U(38, (long) entity.maxProduct);
                }

                if (entity.nextAvailableDays == null) {
                    statement.x0(39);
                } else {
                    statement.U(39, (long) entity.nextAvailableDays);
                }

                statement.U(40, (long) (entity.isTaxExcluded ? 1 : 0));

                // A null category takes the null branch for both category columns. A non-null
                // category binds its id and name independently, and either may still be null.
                CouponCategory2 category = entity.category;
                if (category != null) {
                    if (category.id == null) {
                        statement.x0(41);
                    } else {
                        statement.y(41, category.id);
                    }
                    if (category.name == null) {
                        statement.x0(42);
                    } else {
                        statement.y(42, category.name);
                    }
                } else {
                    statement.x0(41);
                    statement.x0(42);
                }
            }
        };
        // Each delete statement object is created once, here, and shared by every later call.
        this.deleteByIdAdapter = new DeleteByIdStatement(database);
        this.deleteAllAdapter = new DeleteAllStatement(database);
    }

    @Override
    public final Object deleteAll(Continuation2 continuation) {
        DeleteAllStatementTask task = new DeleteAllStatementTask(this);
        return p7.a_2.I(database, task, continuation);
    }

    /**
     * Deletes inside a transaction and completes with ll.k_2.a as its result.
     */
    @Override
    public final Object deleteById(final String id, pl.d_2<? super ll.k_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                BirthCouponDaoImpl dao = BirthCouponDaoImpl.this;
                x1.v_2 sharedStatement = dao.deleteByIdAdapter;
                d2.f_2 statement = sharedStatement.a();
                // The id is bound before the transaction starts. A null id takes the x0 branch
                // instead of y.
                if (id == null) {
                    statement.x0(1);
                } else {
                    statement.y(1, id);
                }

                x1.o_2 database = dao.database;
                // n() is reached only if C() returns without throwing. k() and the hand-back of
                // the statement run on both success and failure.
                database.c();
                try {
                    statement.C();
                    database.n();
                    return ll.k_2.a;
                } finally {
                    database.k();
                    // The statement is handed back to the shared adapter only after k(), so it is
                    // not released while the transaction is still open.
                    sharedStatement.d(statement);
                }
            }
        };
        return p7.a_2.I(database, callable, continuation);
    }

    @Override
    public final Object insert(ScenarioBirthCouponEntity entity, InsertContinuation continuation) {
        InsertEntityTask task = new InsertEntityTask(this, entity);
        return p7.a_2.I(database, task, continuation);
    }

    @Override
    public final x1.t_2 getAll() {
        x1.q query = x1.q.g(0, "select * from scenario_birth_coupon");
        CouponListLoader2 loader = new CouponListLoader2(this, query);
        // The listed table is scenario_birth_coupon, the only table this select reads.
        return database.e.b(new String[]{"scenario_birth_coupon"}, loader);
    }
}
