/*
 * Turns one FirstTimeCouponEntity into the 43 bound values of an insert-or-replace on
 * first_time_coupon, so saving a coupon that clashes with an existing key overwrites that row.
 * bind must fill the placeholders in the exact column order of createQuery, counting from 1.
 * Adding, removing or moving a column means changing both together, or values land in the wrong
 * columns. Text fields become NULL or text, nullable Boolean and Integer fields become NULL or
 * integers, and enum-like and date fields go through static CouponConverters methods first.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.CouponCategory2;

import app.coupon4.FirstTimeCouponEntity;
import app.util.CouponConverters;

public final class FirstTimeCouponInsertAdapter extends EntityInsertionAdapter {
    public FirstTimeCouponInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Every column name is backquoted. For order, which is also an SQL keyword, the quoting is
        // required or the statement would not parse.
        return "INSERT OR REPLACE INTO `first_time_coupon` (`id`,`type`,`display_number`,`name`,`image_url`,`brand_id`,`display_type`,`before_price`,`before_price_tax`,`after_price`,`after_price_tax`,`before_price_without_tax`,`before_price_with_tax`,`after_price_without_tax`,`after_price_with_tax`,`discount_price`,`is_app_payment_invisible`,`is_onetime`,`is_usedmanagement`,`max_order_quantity`,`channel`,`is_app_invisible`,`is_creditcard_only`,`is_first_order_only`,`sku`,`discount_rate`,`order`,`comment`,`terms_of_use`,`alone_use`,`show_type`,`target_account`,`firsttime_days`,`main_image_url`,`main_image_thumb_url`,`created_at`,`start_date`,`end_date`,`max_product`,`next_available_days`,`is_tax_excluded`,`category_id`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // The cast throws ClassCastException for any other type, so this adapter's insert must be
        // given first-time coupon entities only.
        FirstTimeCouponEntity entity = (FirstTimeCouponEntity) item;
        String id = entity.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // The converter's output gets the same null check as a plain field, so any type that
        // converts to null is stored as NULL rather than as text.
        String type = CouponConverters.couponTypeToString(entity.type);
        if (type == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, type);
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
        // Display type follows the same rule as type: the converted string is stored, or NULL when
        // the converter gives null.
        String displayType = CouponConverters.displayTypeToString(entity.displayType);
        if (displayType == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, displayType);
        }
        // All price fields, including the tax variants at placeholders 8 to 15 and discount_price
        // at 16, are stored as text exactly as the entity holds them, with no numeric parsing.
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
        // Nullable Booleans keep three states: TRUE binds 1, FALSE binds 0 and null binds NULL. A
        // reader can therefore tell an unset flag from a false one. Placeholders 18, 19 and 22 to
        // 24 follow the same rule.
        Boolean isAppPaymentInvisible = entity.isAppPaymentInvisible;
        if (isAppPaymentInvisible == null) {
            statement.bindNull(17);
        } else {
            statement.bindLong(17, isAppPaymentInvisible ? 1 : 0);
        }
        Boolean isOnetime = entity.isOnetime;
        if (isOnetime == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, isOnetime ? 1 : 0);
        }
        Boolean isUsedManagement = entity.isUsedManagement;
        if (isUsedManagement == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, isUsedManagement ? 1 : 0);
        }
        // Stored as text, not as an integer, with the usual null check.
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
        Boolean isAppInvisible = entity.isAppInvisible;
        if (isAppInvisible == null) {
            statement.bindNull(22);
        } else {
            statement.bindLong(22, isAppInvisible ? 1 : 0);
        }
        Boolean isCreditcardOnly = entity.isCreditcardOnly;
        if (isCreditcardOnly == null) {
            statement.bindNull(23);
        } else {
            statement.bindLong(23, isCreditcardOnly ? 1 : 0);
        }
        Boolean isFirstOrderOnly = entity.isFirstOrderOnly;
        if (isFirstOrderOnly == null) {
            statement.bindNull(24);
        } else {
            statement.bindLong(24, isFirstOrderOnly ? 1 : 0);
        }
        String sku = entity.sku;
        if (sku == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, sku);
        }
        // The Integer is unboxed only after the null check, since intValue on null would throw.
        // For example, 30 binds as the long 30, while null binds NULL.
        Integer discountRate = entity.discountRate;
        if (discountRate == null) {
            statement.bindNull(26);
        } else {
            statement.bindLong(26, discountRate.intValue());
        }
        // Bound with no null branch, so a number is always written here; unlike discount_rate,
        // this column never gets NULL from this adapter.
        statement.bindLong(27, entity.order);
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
        // Written with no null branch: true binds 1 and false binds 0. is_tax_excluded at
        // placeholder 41 follows the same rule.
        statement.bindLong(30, (long) (entity.aloneUse ? 1 : 0));
        // Show type and target account at 31 and 32 are converted to strings and stored as NULL
        // when the converter returns null.
        String showType = CouponConverters.showTypeToString(entity.showType);
        if (showType == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, showType);
        }
        String targetAccount = CouponConverters.targetAccountToString(entity.targetAccount);
        if (targetAccount == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, targetAccount);
        }
        // Like order, firsttime_days is bound without a null check, so it always receives a
        // number.
        statement.bindLong(33, entity.firsttimeDays);
        String mainImageUrl = entity.mainImageUrl;
        if (mainImageUrl == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, mainImageUrl);
        }
        String mainImageThumbUrl = entity.mainImageThumbUrl;
        if (mainImageThumbUrl == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, mainImageThumbUrl);
        }
        // Date-times are stored as the text that dateTimeToString returns. Readers such as
        // FirstTimeCouponQueryTask parse such text back with stringToDateTime, so the two
        // converters must agree on one format.
        String createdAt = CouponConverters.dateTimeToString(entity.createdAt);
        if (createdAt == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, createdAt);
        }
        String startDate = CouponConverters.dateTimeToString(entity.startDate);
        if (startDate == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, startDate);
        }
        // FirstTimeCouponUpdateEndDateQuery later overwrites this column. The value it binds must
        // use the same text form, or later reads of end_date will not parse alike.
        String endDate = CouponConverters.dateTimeToString(entity.endDate);
        if (endDate == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, endDate);
        }
        // Maximum product and next available days at 39 and 40 use the same Integer rule as
        // discount_rate: a number when set, NULL when absent.
        Integer maxProduct = entity.maxProduct;
        if (maxProduct == null) {
            statement.bindNull(39);
        } else {
            statement.bindLong(39, maxProduct.intValue());
        }
        Integer nextAvailableDays = entity.nextAvailableDays;
        if (nextAvailableDays == null) {
            statement.bindNull(40);
        } else {
            statement.bindLong(40, nextAvailableDays.intValue());
        }
        statement.bindLong(41, (long) (entity.isTaxExcluded ? 1 : 0));
        // Both category columns stay null when the coupon has no category
        CouponCategory2 category = entity.category;
        if (category != null) {
            String categoryId = category.id;
            // With a category present, each of its two fields is still checked on its own. A
            // category with an id but no name stores the id and NULL.
            if (categoryId == null) {
                statement.bindNull(42);
            } else {
                statement.bindString(42, categoryId);
            }
            String categoryName = category.name;
            if (categoryName == null) {
                statement.bindNull(43);
            } else {
                statement.bindString(43, categoryName);
            }
        } else {
            statement.bindNull(42);
            statement.bindNull(43);
        }
    }
}
