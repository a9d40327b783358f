/*
 * Runs a prepared Room query against the database of a BirthCouponDaoImpl and turns every result
 * row into a ScenarioBirthCouponEntity, returning them as a list. The constructor captures the DAO
 * and the query. call first looks up every column position by name, then walks the cursor once.
 * Each column is read with a null check, text codes and timestamps go through CouponConverters,
 * and integer flags become booleans. The cursor is closed before call returns or throws, but the
 * query object stays alive across calls and is freed separately.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import org.threeten.bp.LocalDateTime;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.coupon4.ScenarioBirthCouponEntity;
import app.model.CouponCategory2;
import app.util.CouponConverters;
import jp.co.syvarel.model.api.CouponDisplayType;
import jp.co.syvarel.model.api.CouponShowType;
import jp.co.syvarel.model.api.CouponTargetAccount;
import jp.co.syvarel.model.api.CouponType;

/**
 * Implemented as a Callable so the whole load can run off the calling thread through any executor
 * that accepts one; the untyped Object it returns is an ArrayList of entities.
 */
public final class CouponListLoader2 implements Callable {
    /**
     * DAO whose database field supplies the RoomDatabase the query runs on; call reads that field
     * each time it runs.
     */
    public final BirthCouponDaoImpl source;

    /**
     * Both arguments are stored as given; the query must already carry its bound arguments,
     * because call only executes it and never binds anything.
     */
    public CouponListLoader2(BirthCouponDaoImpl couponDao_Impl, RoomSQLiteQuery sqlQuery) {
        this.source = couponDao_Impl;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        BirthCouponDaoImpl couponDao_Impl = this.source;
        RoomDatabase appDatabase_Impl = couponDao_Impl.database;
        RoomSQLiteQuery sqlQuery = this.query;
        // Runs the query with no cursor copy and no cancellation signal, so the cursor returned
        // here is the one that must be closed in the finally block below.
        Cursor cursor = DBUtil.query(appDatabase_Impl, sqlQuery, false, null);
        ArrayList arrayList;
        try {
            // Every column position is resolved before the first row is read; if the result lacks
            // any of these names, getColumnIndexOrThrow throws here and no partial list is built.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int displayNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_number");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int brandIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_id");
            int displayTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_type");
            int beforePriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "before_price");
            int beforePriceTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "before_price_tax");
            int afterPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "after_price");
            int afterPriceTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "after_price_tax");
            int beforePriceWithoutTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "before_price_without_tax");
            int beforePriceWithTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "before_price_with_tax");
            int afterPriceWithoutTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "after_price_without_tax");
            int afterPriceWithTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "after_price_with_tax");
            int discountPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount_price");
            int appPaymentInvisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_app_payment_invisible");
            int onetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_onetime");
            int usedManagementIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_usedmanagement");
            int maxOrderQuantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_order_quantity");
            int channelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
            int appInvisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_app_invisible");
            int creditcardOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_creditcard_only");
            int firstOrderOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_first_order_only");
            int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
            int discountRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount_rate");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
            int termsOfUseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "terms_of_use");
            int aloneUseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alone_use");
            int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
            int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
            int showTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_type");
            int targetAccountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "target_account");
            int mainImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "main_image_url");
            int mainImageThumbUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "main_image_thumb_url");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int maxProductIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_product");
            int nextAvailableDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next_available_days");
            int taxExcludedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_tax_excluded");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
            // Pre-sizing with the row count avoids regrowth while adding; an empty result yields
            // an empty list, never null.
            arrayList = new ArrayList(cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row 0 and
            // the loop ends once every row has been visited exactly once.
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String typeValue = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                // The raw text is handed to the converter even when it is null, so the converter
                // alone decides how a missing type maps onto CouponType.
                CouponType type = CouponConverters.toCouponType(typeValue);
                String displayNumber = cursor.isNull(displayNumberIndex) ? null : cursor.getString(displayNumberIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                String brandId = cursor.isNull(brandIdIndex) ? null : cursor.getString(brandIdIndex);
                CouponDisplayType displayType = CouponConverters.toCouponDisplayType(cursor.isNull(displayTypeIndex) ? null : cursor.getString(displayTypeIndex));
                String beforePrice = cursor.isNull(beforePriceIndex) ? null : cursor.getString(beforePriceIndex);
                String beforePriceTax = cursor.isNull(beforePriceTaxIndex) ? null : cursor.getString(beforePriceTaxIndex);
                String afterPrice = cursor.isNull(afterPriceIndex) ? null : cursor.getString(afterPriceIndex);
                String afterPriceTax = cursor.isNull(afterPriceTaxIndex) ? null : cursor.getString(afterPriceTaxIndex);
                String beforePriceWithoutTax = cursor.isNull(beforePriceWithoutTaxIndex) ? null : cursor.getString(beforePriceWithoutTaxIndex);
                String beforePriceWithTax = cursor.isNull(beforePriceWithTaxIndex) ? null : cursor.getString(beforePriceWithTaxIndex);
                String afterPriceWithoutTax = cursor.isNull(afterPriceWithoutTaxIndex) ? null : cursor.getString(afterPriceWithoutTaxIndex);
                String afterPriceWithTax = cursor.isNull(afterPriceWithTaxIndex) ? null : cursor.getString(afterPriceWithTaxIndex);
                String discountPrice = cursor.isNull(discountPriceIndex) ? null : cursor.getString(discountPriceIndex);
                // Flag columns are stored as integers and kept tri-state: a SQL NULL stays a null
                // Boolean, while any non-zero value is true. For example, 1 or 2 give true and 0
                // gives false. The same pattern repeats for the other nullable flags below.
                Integer appPaymentInvisibleValue = cursor.isNull(appPaymentInvisibleIndex) ? null : Integer.valueOf(cursor.getInt(appPaymentInvisibleIndex));
                Boolean appPaymentInvisible = appPaymentInvisibleValue == null ? null : Boolean.valueOf(appPaymentInvisibleValue.intValue() != 0);
                Integer onetimeValue = cursor.isNull(onetimeIndex) ? null : Integer.valueOf(cursor.getInt(onetimeIndex));
                Boolean onetime = onetimeValue == null ? null : Boolean.valueOf(onetimeValue.intValue() != 0);
                Integer usedManagementValue = cursor.isNull(usedManagementIndex) ? null : Integer.valueOf(cursor.getInt(usedManagementIndex));
                Boolean usedManagement = usedManagementValue == null ? null : Boolean.valueOf(usedManagementValue.intValue() != 0);
                String maxOrderQuantity = cursor.isNull(maxOrderQuantityIndex) ? null : cursor.getString(maxOrderQuantityIndex);
                String channel = cursor.isNull(channelIndex) ? null : cursor.getString(channelIndex);
                Integer appInvisibleValue = cursor.isNull(appInvisibleIndex) ? null : Integer.valueOf(cursor.getInt(appInvisibleIndex));
                Boolean appInvisible = appInvisibleValue == null ? null : Boolean.valueOf(appInvisibleValue.intValue() != 0);
                Integer creditcardOnlyValue = cursor.isNull(creditcardOnlyIndex) ? null : Integer.valueOf(cursor.getInt(creditcardOnlyIndex));
                Boolean creditcardOnly = creditcardOnlyValue == null ? null : Boolean.valueOf(creditcardOnlyValue.intValue() != 0);
                Integer firstOrderOnlyValue = cursor.isNull(firstOrderOnlyIndex) ? null : Integer.valueOf(cursor.getInt(firstOrderOnlyIndex));
                Boolean firstOrderOnly = firstOrderOnlyValue == null ? null : Boolean.valueOf(firstOrderOnlyValue.intValue() != 0);
                String sku = cursor.isNull(skuIndex) ? null : cursor.getString(skuIndex);
                // discountRate stays a boxed Integer so that a missing rate comes through as null
                // rather than 0.
                Integer discountRate = cursor.isNull(discountRateIndex) ? null : Integer.valueOf(cursor.getInt(discountRateIndex));
                // order, aloneUse and taxExcluded are read straight as primitives with no isNull
                // check, so the entity always receives a plain int or boolean for them.
                int order = cursor.getInt(orderIndex);
                String comment = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                String termsOfUse = cursor.isNull(termsOfUseIndex) ? null : cursor.getString(termsOfUseIndex);
                boolean aloneUse = cursor.getInt(aloneUseIndex) != 0;
                // Start, end and creation times are stored as text and parsed by
                // CouponConverters.toDateTime; null text is passed to the converter unchanged.
                LocalDateTime startDate = CouponConverters.toDateTime(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                LocalDateTime endDate = CouponConverters.toDateTime(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                CouponShowType showType = CouponConverters.toCouponShowType(cursor.isNull(showTypeIndex) ? null : cursor.getString(showTypeIndex));
                CouponTargetAccount targetAccount = CouponConverters.toCouponTargetAccount(cursor.isNull(targetAccountIndex) ? null : cursor.getString(targetAccountIndex));
                String mainImageUrl = cursor.isNull(mainImageUrlIndex) ? null : cursor.getString(mainImageUrlIndex);
                String mainImageThumbUrl = cursor.isNull(mainImageThumbUrlIndex) ? null : cursor.getString(mainImageThumbUrlIndex);
                LocalDateTime createdAt = CouponConverters.toDateTime(cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex));
                Integer maxProduct = cursor.isNull(maxProductIndex) ? null : Integer.valueOf(cursor.getInt(maxProductIndex));
                Integer nextAvailableDays = cursor.isNull(nextAvailableDaysIndex) ? null : Integer.valueOf(cursor.getInt(nextAvailableDaysIndex));
                boolean taxExcluded = cursor.getInt(taxExcludedIndex) != 0;
                String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                // The two category columns are folded into one CouponCategory2 even when both are
                // null, so every entity gets a category object.
                CouponCategory2 category = new CouponCategory2(categoryId, categoryName);
                // Arguments follow the entity constructor's order rather than the column order.
                // category sits right after order, and firstOrderOnly is passed before
                // creditcardOnly although creditcardOnly is read first. Any change to either list
                // must be matched against the constructor.
                arrayList.add(new ScenarioBirthCouponEntity(id, type, displayNumber, name, imageUrl, brandId, displayType, beforePrice, beforePriceTax, afterPrice, afterPriceTax, beforePriceWithoutTax, beforePriceWithTax, afterPriceWithoutTax, afterPriceWithTax, discountPrice, appPaymentInvisible, onetime, usedManagement, maxOrderQuantity, channel, appInvisible, firstOrderOnly, creditcardOnly, sku, discountRate, order, category, comment, termsOfUse, aloneUse, startDate, endDate, showType, targetAccount, mainImageUrl, mainImageThumbUrl, createdAt, maxProduct, nextAvailableDays, taxExcluded));
            }
        } finally {
            // Closing in finally frees the cursor whether the loop finishes or a converter or
            // column lookup throws; the query itself is not released here.
            cursor.close();
        }
        // arrayList is definitely assigned at this point, because any exception before its
        // assignment leaves the method through the finally block.
        return arrayList;
    }

    // The query is released only when this loader is garbage collected.
    @Override
    public final void finalize() {
        this.query.release();
    }

    /**
     * Set once by the constructor and never released by call, so the same instance can run call
     * repeatedly with the same bound arguments.
     */
    public final RoomSQLiteQuery query;
}
