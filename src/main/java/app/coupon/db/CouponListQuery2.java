/*
 * Reads every row of a prepared Room query into a list of CampaignCouponEntity objects. The caller
 * supplies the query and the DAO, and call() uses the DAO's database to open a cursor. It looks up
 * each column by name once, then walks the rows. Text columns become enums and date-times through
 * CouponConverters, integer flags become Booleans, and the two category columns become a
 * CouponCategory2. The cursor is closed on both the normal and the failing path, while the query
 * object is released only from finalize().
 */
package app.coupon.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;
import app.model.CouponCategory2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.coupon4.CampaignCouponEntity;
import app.util.CouponConverters;
import jp.co.syvarel.model.api.CampaignType;
import jp.co.syvarel.model.api.CouponDisplayType;
import jp.co.syvarel.model.api.CouponShowType;
import jp.co.syvarel.model.api.CouponTargetAccount;
import jp.co.syvarel.model.api.CouponType;

public final class CouponListQuery2 implements Callable {
    /**
     * Prepared query whose rows are mapped; call() neither closes nor releases it, so the same
     * object is used by every call().
     */
    public final RoomSQLiteQuery sqlQuery;
    public final CampaignCouponDao dao;

    public CouponListQuery2(CampaignCouponDao dao, RoomSQLiteQuery acquire) {
        this.dao = dao;
        this.sqlQuery = acquire;
    }

    @Override
    public final Object call() {
        // Opens the cursor with no cancellation signal; false tells DBUtil not to copy the cursor
        // into memory first.
        Cursor query = DBUtil.query(this.dao.database, this.sqlQuery, false, null);
        try {
            // Column indices are looked up once by name before the loop, so the row code does not
            // depend on the order of columns in the result; getColumnIndexOrThrow throws if a
            // column is absent, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int displayNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "display_number");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int campaignIdIndex = CursorUtil.getColumnIndexOrThrow(query, "campaign_id");
            int campaignTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "campaign_type");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "image_url");
            int mainImageUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "main_image_url");
            int mainImageThumbUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "main_image_thumb_url");
            int brandIdIndex = CursorUtil.getColumnIndexOrThrow(query, "brand_id");
            int displayTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "display_type");
            int beforePriceIndex = CursorUtil.getColumnIndexOrThrow(query, "before_price");
            int beforePriceTaxIndex = CursorUtil.getColumnIndexOrThrow(query, "before_price_tax");
            int afterPriceIndex = CursorUtil.getColumnIndexOrThrow(query, "after_price");
            int afterPriceTaxIndex = CursorUtil.getColumnIndexOrThrow(query, "after_price_tax");
            int beforePriceWithoutTaxIndex = CursorUtil.getColumnIndexOrThrow(query, "before_price_without_tax");
            int beforePriceWithTaxIndex = CursorUtil.getColumnIndexOrThrow(query, "before_price_with_tax");
            int afterPriceWithoutTaxIndex = CursorUtil.getColumnIndexOrThrow(query, "after_price_without_tax");
            int afterPriceWithTaxIndex = CursorUtil.getColumnIndexOrThrow(query, "after_price_with_tax");
            int isOnetimeIndex = CursorUtil.getColumnIndexOrThrow(query, "is_onetime");
            int isUsedManagementIndex = CursorUtil.getColumnIndexOrThrow(query, "is_usedmanagement");
            int maxOrderQuantityIndex = CursorUtil.getColumnIndexOrThrow(query, "max_order_quantity");
            int channelIndex = CursorUtil.getColumnIndexOrThrow(query, "channel");
            int isAppInvisibleIndex = CursorUtil.getColumnIndexOrThrow(query, "is_app_invisible");
            int isCreditcardOnlyIndex = CursorUtil.getColumnIndexOrThrow(query, "is_creditcard_only");
            int isFirstOrderOnlyIndex = CursorUtil.getColumnIndexOrThrow(query, "is_first_order_only");
            int skuIndex = CursorUtil.getColumnIndexOrThrow(query, "sku");
            int discountRateIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_rate");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(query, "order");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(query, "comment");
            int termsOfUseIndex = CursorUtil.getColumnIndexOrThrow(query, "terms_of_use");
            int aloneUseIndex = CursorUtil.getColumnIndexOrThrow(query, "alone_use");
            int startDateIndex = CursorUtil.getColumnIndexOrThrow(query, "start_date");
            int endDateIndex = CursorUtil.getColumnIndexOrThrow(query, "end_date");
            int showTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "show_type");
            int targetAccountIndex = CursorUtil.getColumnIndexOrThrow(query, "target_account");
            int isTaxExcludedIndex = CursorUtil.getColumnIndexOrThrow(query, "is_tax_excluded");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(query, "category_id");
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(query, "category_name");
            // Sized to the row count so the list does not grow while filling; an empty result
            // gives an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext() visits each row, the first
            // included, exactly once.
            while (query.moveToNext()) {
                // Nullable text columns map SQL NULL to Java null through isNull, otherwise
                // getString; the same pattern repeats for every nullable column below.
                String id = query.isNull(idIndex) ? null : query.getString(idIndex);
                String typeValue = query.isNull(typeIndex) ? null : query.getString(typeIndex);
                // The getClass() call only dereferences the DAO's converters field, failing with
                // NullPointerException if it is null; the conversion itself is a static method.
                this.dao.converters.getClass();
                // The raw type text, null included, is passed to the converter unchanged.
                CouponType couponType = CouponConverters.toCouponType(typeValue);
                String displayNumber = query.isNull(displayNumberIndex) ? null : query.getString(displayNumberIndex);
                String name = query.isNull(nameIndex) ? null : query.getString(nameIndex);
                String campaignId = query.isNull(campaignIdIndex) ? null : query.getString(campaignIdIndex);
                String campaignTypeValue = query.isNull(campaignTypeIndex) ? null : query.getString(campaignTypeIndex);
                CampaignType campaignType;
                // Campaign type is resolved here rather than by a converter, and a NULL column
                // gives a null type.
                if (campaignTypeValue == null) {
                    campaignType = null;
                } else {
                    // Linear scan over CampaignType.values(), comparing each constant's getValue()
                    // to the stored text. The first match wins; if none matches, the loop runs
                    // until i equals length and leaves campaignType null. For example, with three
                    // constants and stored text equal to the second one's value, the loop stops at
                    // i = 1.
                    CampaignType[] values = CampaignType.values();
                    int length = values.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            campaignType = null;
                            break;
                        }
                        campaignType = values[i];
                        // areEqual is null-safe equality, though campaignTypeValue is already
                        // known to be non-null in this branch.
                        if (Intrinsics.areEqual(campaignTypeValue, campaignType.getValue())) {
                            break;
                        }
                        i++;
                    }
                }
                String imageUrl = query.isNull(imageUrlIndex) ? null : query.getString(imageUrlIndex);
                String mainImageUrl = query.isNull(mainImageUrlIndex) ? null : query.getString(mainImageUrlIndex);
                String mainImageThumbUrl = query.isNull(mainImageThumbUrlIndex) ? null : query.getString(mainImageThumbUrlIndex);
                String brandId = query.isNull(brandIdIndex) ? null : query.getString(brandIdIndex);
                // Display type text goes through its CouponConverters method; a NULL column
                // arrives there as null.
                CouponDisplayType couponDisplayType = CouponConverters.toCouponDisplayType(query.isNull(displayTypeIndex) ? null : query.getString(displayTypeIndex));
                String beforePrice = query.isNull(beforePriceIndex) ? null : query.getString(beforePriceIndex);
                String beforePriceTax = query.isNull(beforePriceTaxIndex) ? null : query.getString(beforePriceTaxIndex);
                String afterPrice = query.isNull(afterPriceIndex) ? null : query.getString(afterPriceIndex);
                String afterPriceTax = query.isNull(afterPriceTaxIndex) ? null : query.getString(afterPriceTaxIndex);
                String beforePriceWithoutTax = query.isNull(beforePriceWithoutTaxIndex) ? null : query.getString(beforePriceWithoutTaxIndex);
                String beforePriceWithTax = query.isNull(beforePriceWithTaxIndex) ? null : query.getString(beforePriceWithTaxIndex);
                String afterPriceWithoutTax = query.isNull(afterPriceWithoutTaxIndex) ? null : query.getString(afterPriceWithoutTaxIndex);
                String afterPriceWithTax = query.isNull(afterPriceWithTaxIndex) ? null : query.getString(afterPriceWithTaxIndex);
                // Flag columns are read as integers and turned into a three-state Boolean: NULL
                // gives null, 0 gives false, and any other value, such as 1 or 2, gives true. The
                // four flags that follow use the same rule.
                Integer onetimeValue = query.isNull(isOnetimeIndex) ? null : Integer.valueOf(query.getInt(isOnetimeIndex));
                Boolean isOnetime;
                if (onetimeValue == null) {
                    isOnetime = null;
                } else {
                    isOnetime = onetimeValue.intValue() != 0;
                }
                Integer usedManagementValue = query.isNull(isUsedManagementIndex) ? null : Integer.valueOf(query.getInt(isUsedManagementIndex));
                Boolean isUsedManagement;
                if (usedManagementValue == null) {
                    isUsedManagement = null;
                } else {
                    isUsedManagement = usedManagementValue.intValue() != 0;
                }
                String maxOrderQuantity = query.isNull(maxOrderQuantityIndex) ? null : query.getString(maxOrderQuantityIndex);
                String channel = query.isNull(channelIndex) ? null : query.getString(channelIndex);
                Integer appInvisibleValue = query.isNull(isAppInvisibleIndex) ? null : Integer.valueOf(query.getInt(isAppInvisibleIndex));
                Boolean isAppInvisible;
                if (appInvisibleValue == null) {
                    isAppInvisible = null;
                } else {
                    isAppInvisible = appInvisibleValue.intValue() != 0;
                }
                Integer creditcardOnlyValue = query.isNull(isCreditcardOnlyIndex) ? null : Integer.valueOf(query.getInt(isCreditcardOnlyIndex));
                Boolean isCreditcardOnly;
                if (creditcardOnlyValue == null) {
                    isCreditcardOnly = null;
                } else {
                    isCreditcardOnly = creditcardOnlyValue.intValue() != 0;
                }
                Integer firstOrderOnlyValue = query.isNull(isFirstOrderOnlyIndex) ? null : Integer.valueOf(query.getInt(isFirstOrderOnlyIndex));
                Boolean isFirstOrderOnly;
                if (firstOrderOnlyValue == null) {
                    isFirstOrderOnly = null;
                } else {
                    isFirstOrderOnly = firstOrderOnlyValue.intValue() != 0;
                }
                String sku = query.isNull(skuIndex) ? null : query.getString(skuIndex);
                // discount_rate stays a boxed Integer so a NULL column remains distinct from a
                // stored 0.
                Integer discountRate = query.isNull(discountRateIndex) ? null : Integer.valueOf(query.getInt(discountRateIndex));
                // order is read with no isNull check into a primitive int, so the code treats this
                // column as always present; what getInt returns for NULL depends on the Cursor
                // implementation.
                int order = query.getInt(orderIndex);
                String comment = query.isNull(commentIndex) ? null : query.getString(commentIndex);
                String termsOfUse = query.isNull(termsOfUseIndex) ? null : query.getString(termsOfUseIndex);
                // alone_use, like is_tax_excluded below, is read as a primitive boolean with no
                // null check: any non-zero integer is true and 0 is false.
                boolean aloneUse;
                if (query.getInt(aloneUseIndex) != 0) {
                    aloneUse = true;
                } else {
                    aloneUse = false;
                }
                // Date-time columns are stored as text and parsed by toDateTime; a NULL column is
                // passed as null.
                LocalDateTime startDate = CouponConverters.toDateTime(query.isNull(startDateIndex) ? null : query.getString(startDateIndex));
                LocalDateTime endDate = CouponConverters.toDateTime(query.isNull(endDateIndex) ? null : query.getString(endDateIndex));
                // Show type and target account are converted from text the same way as display
                // type.
                CouponShowType couponShowType = CouponConverters.toCouponShowType(query.isNull(showTypeIndex) ? null : query.getString(showTypeIndex));
                CouponTargetAccount couponTargetAccount = CouponConverters.toCouponTargetAccount(query.isNull(targetAccountIndex) ? null : query.getString(targetAccountIndex));
                boolean isTaxExcluded;
                if (query.getInt(isTaxExcludedIndex) != 0) {
                    isTaxExcluded = true;
                } else {
                    isTaxExcluded = false;
                }
                LocalDateTime createdAt = CouponConverters.toDateTime(query.isNull(createdAtIndex) ? null : query.getString(createdAtIndex));
                String categoryId = query.isNull(categoryIdIndex) ? null : query.getString(categoryIdIndex);
                String categoryName = query.isNull(categoryNameIndex) ? null : query.getString(categoryNameIndex);
                // A category object is built for every row, even when both category columns are
                // NULL, in which case it holds two nulls.
                CouponCategory2 couponCategory = new CouponCategory2(categoryId, categoryName);
                // Arguments follow the CampaignCouponEntity constructor's parameter order, which
                // differs from the column order; for example, campaignId and campaignType come
                // after the target account. Any new column must be passed at the position its
                // parameter holds.
                arrayList.add(new CampaignCouponEntity(id, couponType, displayNumber, name, imageUrl, brandId, couponDisplayType, beforePrice, beforePriceTax, afterPrice, afterPriceTax, beforePriceWithoutTax, beforePriceWithTax, afterPriceWithoutTax, afterPriceWithTax, isOnetime, isUsedManagement,
                        maxOrderQuantity, channel, isAppInvisible, isFirstOrderOnly, isCreditcardOnly, sku, discountRate, order, couponCategory, comment, termsOfUse, aloneUse, startDate, endDate, couponShowType, couponTargetAccount, campaignId, campaignType,
                        mainImageUrl, mainImageThumbUrl, isTaxExcluded, createdAt));
            }
            // Closed here on the success path before returning; the catch below closes it on any
            // failure and rethrows, so the cursor does not outlive call().
            query.close();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            throw th;
        }
    }

    /**
     * Runs only when this callable is garbage collected, not at the end of call(), so sqlQuery.release()
     * is not tied to any single call().
     */
    public final void finalize() {
        this.sqlQuery.release();
    }
}
