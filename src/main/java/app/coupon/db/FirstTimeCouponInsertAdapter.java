package app.coupon.db;

import app.coupon4.FirstTimeCouponEntity;
import app.coupon.model.CouponCategory;
import app.util.CouponConverters;

/**
 * Writes a FirstTimeCouponEntity with INSERT OR REPLACE. A row that conflicts on a unique or
 * primary key is replaced rather than rejected.
 */
public final class FirstTimeCouponInsertAdapter extends x1.g {
    public FirstTimeCouponInsertAdapter(x1.o_2 database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        // There are 43 columns here, and they must stay in the same order as bind indexes 1 to 43
        // in e(). Adding or moving a column means renumbering every later index.
        return "INSERT OR REPLACE INTO `first_time_coupon` (`id`,`type`,`display_number`,`name`,`image_url`,`brand_id`,`display_type`,`before_price`,`before_price_tax`,`after_price`,`after_price_tax`,`before_price_without_tax`,`before_price_with_tax`,`after_price_without_tax`,`after_price_with_tax`,`discount_price`,`is_app_payment_invisible`,`is_onetime`,`is_usedmanagement`,`max_order_quantity`,`channel`,`is_app_invisible`,`is_creditcard_only`,`is_first_order_only`,`sku`,`discount_rate`,`order`,`comment`,`terms_of_use`,`alone_use`,`show_type`,`target_account`,`firsttime_days`,`main_image_url`,`main_image_thumb_url`,`created_at`,`start_date`,`end_date`,`max_product`,`next_available_days`,`is_tax_excluded`,`category_id`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(d2.f_2 statement, Object item) {
        // A null field goes to x0 on its own index instead of y or U, so each index from 1 to 43
        // is set exactly once per row.
        FirstTimeCouponEntity entity = (FirstTimeCouponEntity) item;
        String id = entity.id;
        if (id == null) {
            statement.x0(1);
        } else {
            statement.y(1, id);
        }
        // Converted fields share the null path. If CouponConverters returns null, the column is
        // handled like a missing field.
        String type = CouponConverters.couponTypeToString(entity.type);
        if (type == null) {
            statement.x0(2);
        } else {
            statement.y(2, type);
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
        String displayType = CouponConverters.displayTypeToString(entity.displayType);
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
        Boolean isAppPaymentInvisible = entity.isAppPaymentInvisible;
        if (isAppPaymentInvisible == null) {
            statement.x0(17);
        } else {
            // Booleans are stored as 1 or 0. A null Boolean takes the x0 branch, so it stays
            // distinct from false.
            statement.U(17, isAppPaymentInvisible ? 1 : 0);
        }
        Boolean isOnetime = entity.isOnetime;
        if (isOnetime == null) {
            statement.x0(18);
        } else {
            statement.U(18, isOnetime ? 1 : 0);
        }
        Boolean isUsedManagement = entity.isUsedManagement;
        if (isUsedManagement == null) {
            statement.x0(19);
        } else {
            statement.U(19, isUsedManagement ? 1 : 0);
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
        Boolean isAppInvisible = entity.isAppInvisible;
        if (isAppInvisible == null) {
            statement.x0(22);
        } else {
            statement.U(22, isAppInvisible ? 1 : 0);
        }
        Boolean isCreditcardOnly = entity.isCreditcardOnly;
        if (isCreditcardOnly == null) {
            statement.x0(23);
        } else {
            statement.U(23, isCreditcardOnly ? 1 : 0);
        }
        Boolean isFirstOrderOnly = entity.isFirstOrderOnly;
        if (isFirstOrderOnly == null) {
            statement.x0(24);
        } else {
            statement.U(24, isFirstOrderOnly ? 1 : 0);
        }
        String sku = entity.sku;
        if (sku == null) {
            statement.x0(25);
        } else {
            statement.y(25, sku);
        }
        Integer discountRate = entity.discountRate;
        if (discountRate == null) {
            statement.x0(26);
        } else {
            statement.U(26, discountRate.intValue());
        }
        // order, aloneUse, firsttimeDays and isTaxExcluded are bound with no null check. This
        // adapter never sends NULL for these columns.
        statement.U(27, entity.order);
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
        statement.U(30, (long) (entity.aloneUse ? 1 : 0));
        String showType = CouponConverters.showTypeToString(entity.showType);
        if (showType == null) {
            statement.x0(31);
        } else {
            statement.y(31, showType);
        }
        String targetAccount = CouponConverters.targetAccountToString(entity.targetAccount);
        if (targetAccount == null) {
            statement.x0(32);
        } else {
            statement.y(32, targetAccount);
        }
        statement.U(33, entity.firsttimeDays);
        String mainImageUrl = entity.mainImageUrl;
        if (mainImageUrl == null) {
            statement.x0(34);
        } else {
            statement.y(34, mainImageUrl);
        }
        String mainImageThumbUrl = entity.mainImageThumbUrl;
        if (mainImageThumbUrl == null) {
            statement.x0(35);
        } else {
            statement.y(35, mainImageThumbUrl);
        }
        // Dates are stored in the string form returned by dateTimeToString. Reads turn them back
        // with stringToDateTime, as FirstTimeCouponQueryTask does.
        String createdAt = CouponConverters.dateTimeToString(entity.createdAt);
        if (createdAt == null) {
            statement.x0(36);
        } else {
            statement.y(36, createdAt);
        }
        String startDate = CouponConverters.dateTimeToString(entity.startDate);
        if (startDate == null) {
            statement.x0(37);
        } else {
            statement.y(37, startDate);
        }
        String endDate = CouponConverters.dateTimeToString(entity.endDate);
        if (endDate == null) {
            statement.x0(38);
        } else {
            statement.y(38, endDate);
        }
        Integer maxProduct = entity.maxProduct;
        if (maxProduct == null) {
            statement.x0(39);
        } else {
            statement.U(39, maxProduct.intValue());
        }
        Integer nextAvailableDays = entity.nextAvailableDays;
        if (nextAvailableDays == null) {
            statement.x0(40);
        } else {
            statement.U(40, nextAvailableDays.intValue());
        }
        statement.U(41, (long) (entity.isTaxExcluded ? 1 : 0));
        // Both category columns stay null when the coupon has no category
        CouponCategory category = entity.category;
        if (category != null) {
            String categoryId = category.id;
            // When a category exists, its id and name are checked separately, so either one can be
            // null on its own.
            if (categoryId == null) {
                statement.x0(42);
            } else {
                statement.y(42, categoryId);
            }
            String categoryName = category.name;
            if (categoryName == null) {
                statement.x0(43);
            } else {
                statement.y(43, categoryName);
            }
        } else {
            statement.x0(42);
            statement.x0(43);
        }
    }
}
