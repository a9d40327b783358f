package app.coupon.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.category.CouponCategory2;
import app.coupon4.SegmentCouponEntity;
import app.cursor.CursorQueries;
import app.persistence.AppDatabase;
import app.persistence.SqlQuery;
import app.resources.DrawableResolver;
import app.util.CouponConverters;

/**
 * クーポン一覧を取得するためのCallableクエリラッパー
 */
public final class CouponQueryCallable implements Callable {

    public final SegmentCouponDaoImpl dao;
    public final SqlQuery query;

    public CouponQueryCallable(SegmentCouponDaoImpl segmentCouponDaoImpl, SqlQuery sqlQuery) {
        this.dao = segmentCouponDaoImpl;
        this.query = sqlQuery;
    }

    /**
     * Maps every row of the query to a SegmentCouponEntity. The query is not released here, so the
     * same callable can run more than once with it.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        SegmentCouponDaoImpl segmentCouponDaoImpl = this.dao;
        AppDatabase database = segmentCouponDaoImpl.database;
        CouponConverters couponConverters = segmentCouponDaoImpl.converters;
        SqlQuery inputQuery = this.query;
        Cursor cursor = CursorQueries.query(database, inputQuery);
        try {
            // Indexes are resolved once by name before the loop, so the SELECT may list columns in
            // any order. A missing column throws here, before any row is read.
            int idIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "type");
            int displayNumberIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "display_number");
            int nameIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "name");
            int brandIdIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "brand_id");
            int displayTypeIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "display_type");
            int beforePriceIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "before_price");
            int beforePriceTaxIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "before_price_tax");
            int afterPriceIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "after_price");
            int afterPriceTaxIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "after_price_tax");
            int beforePriceWithoutTaxIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "before_price_without_tax");
            int beforePriceWithTaxIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "before_price_with_tax");
            int afterPriceWithoutTaxIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "after_price_without_tax");
            int afterPriceWithTaxIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "after_price_with_tax");
            int discountPriceIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "discount_price");
            int isAppPaymentInvisibleIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "is_app_payment_invisible");
            int isOnetimeIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "is_onetime");
            int isUsedManagementIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "is_usedmanagement");
            int maxOrderQuantityIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "max_order_quantity");
            int channelIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "channel");
            int isAppInvisibleIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "is_app_invisible");
            int isCreditCardOnlyIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "is_creditcard_only");
            int isFirstOrderOnlyIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "is_first_order_only");
            int skuIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "sku");
            int discountRateIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "discount_rate");
            int orderIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "order");
            int commentIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "comment");
            int termsOfUseIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "terms_of_use");
            int aloneUseIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "alone_use");
            int startDateIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "start_date");
            int endDateIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "end_date");
            int showTypeIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "show_type");
            int targetAccountIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "target_account");
            int isSpecialIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "is_special");
            int imageUrlIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "image_url");
            int mainImageUrlIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "main_image_url");
            int mainImageThumbUrlIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "main_image_thumb_url");
            int createdAtIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "created_at");
            int maxProductIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "max_product");
            int nextAvailableDaysIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "next_available_days");
            int isTaxExcludedIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "is_tax_excluded");
            int categoryIdIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "category_id");
            int categoryNameIndex = DrawableResolver.getColumnIndexOrThrow(cursor, "category_name");
            // Sized to the row count up front. An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments are positional and grouped by type, not by column order: order,
                // nullable flags, nullable ints, strings, converted types, category, dates, then
                // plain flags. Swapping two arguments of the same type still compiles but fills
                // the wrong field.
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
            return arrayList;
        } finally {
            // Runs on success and when a converter or constructor throws, so the cursor is closed
            // on every exit path.
            cursor.close();
        }
    }

    // The query is released when this callable is collected, not after each call.
    @Override
    public final void finalize() {
        // The JVM calls finalize at most once per object, and only if the object is collected, so
        // call() cannot depend on this having run.
        this.query.release();
    }
}
