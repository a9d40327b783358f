/*
 * Maps every row of a segment coupon query into a SegmentCouponEntity and returns them in an
 * ArrayList. call() resolves all 43 column positions up front, then for each row reads strings,
 * nullable flags and numbers directly and passes type, display type, show type, target account and
 * three date columns through the DAO's CouponConverters. The query object is kept across calls and
 * released only from finalize(), so one instance can run call() more than once.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import app.model.CouponCategory2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.coupon4.SegmentCouponEntity;
import app.util.CouponConverters;

/**
 * クーポン一覧を取得するためのCallableクエリラッパー
 */
public final class CouponQueryCallable implements Callable {

    /**
     * Shared DAO whose database and converters every call() reads; the callable holds nothing else
     * but the query.
     */
    public final SegmentCouponDaoImpl dao;
    /**
     * Run afresh on every call(); call() never releases it, so its bound arguments stay in place
     * between runs.
     */
    public final RoomSQLiteQuery query;

    public CouponQueryCallable(SegmentCouponDaoImpl segmentCouponDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.dao = segmentCouponDaoImpl;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SegmentCouponDaoImpl segmentCouponDaoImpl = this.dao;
        RoomDatabase database = segmentCouponDaoImpl.database;
        CouponConverters couponConverters = segmentCouponDaoImpl.converters;
        RoomSQLiteQuery inputQuery = this.query;
        // No in-memory copy and no cancellation signal: the cursor reads the rows as the query
        // returns them.
        Cursor cursor = DBUtil.query(database, inputQuery, false, null);
        try {
            // Each lookup throws when the column is absent, so a SELECT that drops any of these 43
            // names fails before the first row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int displayNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_number");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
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
            int isAppPaymentInvisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_app_payment_invisible");
            int isOnetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_onetime");
            int isUsedManagementIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_usedmanagement");
            int maxOrderQuantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_order_quantity");
            int channelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
            int isAppInvisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_app_invisible");
            int isCreditCardOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_creditcard_only");
            int isFirstOrderOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_first_order_only");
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
            int isSpecialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_special");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int mainImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "main_image_url");
            int mainImageThumbUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "main_image_thumb_url");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int maxProductIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_product");
            int nextAvailableDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next_available_days");
            int isTaxExcludedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_tax_excluded");
            // The category columns arrive in each coupon row rather than from a separate query and
            // are folded into a CouponCategory2 below.
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
            // Sized to the row count so adding every row needs no regrowth; an empty result gives
            // an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // Rows are read in cursor order, so the list keeps whatever ordering the query itself
            // applies.
            while (cursor.moveToNext()) {
                // Arguments follow the constructor's order, not column order: order first, then
                // six nullable flags, three nullable integers, twenty-one strings, four converted
                // values, the category, three converted dates and three plain flags. A column
                // added or moved must land in the matching slot. A flag column holding 2 becomes
                // true, 0 false and NULL null; order, alone_use, is_special and is_tax_excluded
                // use plain getInt, so a NULL there reads as 0 and the last three as false. Prices
                // and max_order_quantity stay text exactly as stored, with no parsing here. The
                // converters receive null for NULL columns, and what they return then is decided
                // by CouponConverters. A CouponCategory2 is built for every row, so even when both
                // category columns are NULL the entity gets a category object whose fields are
                // null, not a null category.
                SegmentCouponEntity segmentCouponEntity = new SegmentCouponEntity(
                        cursor.getInt(orderIndex),
                        cursor.isNull(isAppPaymentInvisibleIndex) ? null : Boolean.valueOf(cursor.getInt(isAppPaymentInvisibleIndex) != 0),
                        cursor.isNull(isOnetimeIndex) ? null : Boolean.valueOf(cursor.getInt(isOnetimeIndex) != 0),
                        cursor.isNull(isUsedManagementIndex) ? null : Boolean.valueOf(cursor.getInt(isUsedManagementIndex) != 0),
                        cursor.isNull(isAppInvisibleIndex) ? null : Boolean.valueOf(cursor.getInt(isAppInvisibleIndex) != 0),
                        cursor.isNull(isFirstOrderOnlyIndex) ? null : Boolean.valueOf(cursor.getInt(isFirstOrderOnlyIndex) != 0),
                        cursor.isNull(isCreditCardOnlyIndex) ? null : Boolean.valueOf(cursor.getInt(isCreditCardOnlyIndex) != 0),
                        cursor.isNull(discountRateIndex) ? null : Integer.valueOf(cursor.getInt(discountRateIndex)),
                        cursor.isNull(maxProductIndex) ? null : Integer.valueOf(cursor.getInt(maxProductIndex)),
                        cursor.isNull(nextAvailableDaysIndex) ? null : Integer.valueOf(cursor.getInt(nextAvailableDaysIndex)),
                        cursor.isNull(idIndex) ? null : cursor.getString(idIndex),
                        cursor.isNull(displayNumberIndex) ? null : cursor.getString(displayNumberIndex),
                        cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                        cursor.isNull(brandIdIndex) ? null : cursor.getString(brandIdIndex),
                        cursor.isNull(beforePriceIndex) ? null : cursor.getString(beforePriceIndex),
                        cursor.isNull(beforePriceTaxIndex) ? null : cursor.getString(beforePriceTaxIndex),
                        cursor.isNull(afterPriceIndex) ? null : cursor.getString(afterPriceIndex),
                        cursor.isNull(afterPriceTaxIndex) ? null : cursor.getString(afterPriceTaxIndex),
                        cursor.isNull(beforePriceWithoutTaxIndex) ? null : cursor.getString(beforePriceWithoutTaxIndex),
                        cursor.isNull(beforePriceWithTaxIndex) ? null : cursor.getString(beforePriceWithTaxIndex),
                        cursor.isNull(afterPriceWithoutTaxIndex) ? null : cursor.getString(afterPriceWithoutTaxIndex),
                        cursor.isNull(afterPriceWithTaxIndex) ? null : cursor.getString(afterPriceWithTaxIndex),
                        cursor.isNull(discountPriceIndex) ? null : cursor.getString(discountPriceIndex),
                        cursor.isNull(maxOrderQuantityIndex) ? null : cursor.getString(maxOrderQuantityIndex),
                        cursor.isNull(channelIndex) ? null : cursor.getString(channelIndex),
                        cursor.isNull(skuIndex) ? null : cursor.getString(skuIndex),
                        cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex),
                        cursor.isNull(termsOfUseIndex) ? null : cursor.getString(termsOfUseIndex),
                        cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex),
                        cursor.isNull(mainImageUrlIndex) ? null : cursor.getString(mainImageUrlIndex),
                        cursor.isNull(mainImageThumbUrlIndex) ? null : cursor.getString(mainImageThumbUrlIndex),
                        couponConverters.toCouponDisplayType(cursor.isNull(displayTypeIndex) ? null : cursor.getString(displayTypeIndex)),
                        couponConverters.toCouponShowType(cursor.isNull(showTypeIndex) ? null : cursor.getString(showTypeIndex)),
                        couponConverters.toCouponTargetAccount(cursor.isNull(targetAccountIndex) ? null : cursor.getString(targetAccountIndex)),
                        couponConverters.toCouponType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex)),
                        new CouponCategory2(
                                cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex),
                                cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex)
                        ),
                        couponConverters.toDateTime(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex)),
                        couponConverters.toDateTime(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex)),
                        couponConverters.toDateTime(cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex)),
                        cursor.getInt(aloneUseIndex) != 0,
                        cursor.getInt(isSpecialIndex) != 0,
                        cursor.getInt(isTaxExcludedIndex) != 0
                );
                arrayList.add(segmentCouponEntity);
            }
            // The caller gets the list only after every row is mapped; an exception on any row
            // discards the whole list.
            return arrayList;
        } finally {
            // Only the cursor is closed; unlike the other query callables, the query is not
            // released in this block.
            cursor.close();
        }
    }

    // The query is released when this callable is collected, not after each call.
    @Override
    public final void finalize() {
        // The runtime invokes finalize() at most once per object, so the query is released once.
        this.query.release();
    }
}
