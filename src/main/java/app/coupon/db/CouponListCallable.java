/*
 * Turns the rows of a query into a list of FirstTimeCouponEntity objects, reading through the
 * database of the FirstTimeCouponDaoImpl it is given. call runs the caller-built query and
 * resolves every column index by name once. It then walks the cursor row by row and rebuilds each
 * field: nullable text via isNull checks, integer columns as Booleans or Integers, enum and date
 * strings through static CouponConverters methods, and the two category columns into a
 * CouponCategory2. The cursor is closed and the query released in finally, whether the read
 * succeeds or throws.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import org.threeten.bp.LocalDateTime;
import app.model.CouponCategory2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.coupon4.FirstTimeCouponEntity;
import app.util.CouponConverters;
import jp.co.syvarel.model.api.CouponDisplayType;
import jp.co.syvarel.model.api.CouponShowType;
import jp.co.syvarel.model.api.CouponTargetAccount;
import jp.co.syvarel.model.api.CouponType;

/**
 * Implements Callable so the read can be handed to code that runs it later; the result is an
 * ArrayList of entities, returned as Object.
 */
public final class CouponListCallable implements Callable {
  /**
   * Only its database field is used, read on each call.
   */
  public final FirstTimeCouponDaoImpl owner;

  /**
   * Its SQL must return every column named below; call releases it back to Room's pool after
   * reading.
   */
  public final RoomSQLiteQuery query;

  public CouponListCallable(final FirstTimeCouponDaoImpl owner, final RoomSQLiteQuery query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public final Object call() {
    final RoomDatabase database = this.owner.database;
    final RoomSQLiteQuery roomQuery = query;
    // false tells DBUtil not to copy the rows into an in-memory cursor, and null means no
    // cancellation signal, so rows are read from the live cursor until it is closed below.
    final Cursor cursor = DBUtil.query(database, roomQuery, false, null);
    try {
      // All 43 indexes are resolved before the loop, not once per row. A column missing from the
      // result throws IllegalArgumentException here, before any row is read.
      final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final int displayNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_number");
      final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
      final int brandIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_id");
      final int displayTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_type");
      final int beforePriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "before_price");
      final int beforePriceTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "before_price_tax");
      final int afterPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "after_price");
      final int afterPriceTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "after_price_tax");
      final int beforePriceWithoutTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "before_price_without_tax");
      final int beforePriceWithTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "before_price_with_tax");
      final int afterPriceWithoutTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "after_price_without_tax");
      final int afterPriceWithTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "after_price_with_tax");
      final int discountPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount_price");
      final int isAppPaymentInvisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_app_payment_invisible");
      final int isOnetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_onetime");
      final int isUsedManagementIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_usedmanagement");
      final int maxOrderQuantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_order_quantity");
      final int channelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
      final int isAppInvisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_app_invisible");
      final int isCreditcardOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_creditcard_only");
      final int isFirstOrderOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_first_order_only");
      final int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
      final int discountRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount_rate");
      final int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
      final int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
      final int termsOfUseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "terms_of_use");
      final int aloneUseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alone_use");
      final int showTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_type");
      final int targetAccountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "target_account");
      // This column set has firsttime_days and no weather columns, so the query has to target a
      // table shaped for FirstTimeCouponEntity.
      final int firsttimeDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firsttime_days");
      final int mainImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "main_image_url");
      final int mainImageThumbUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "main_image_thumb_url");
      final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
      final int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
      final int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
      final int maxProductIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_product");
      final int nextAvailableDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next_available_days");
      final int isTaxExcludedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_tax_excluded");
      final int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
      final int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
      // getCount presizes the list to the row count; an empty result still yields an empty list,
      // never null.
      final ArrayList<FirstTimeCouponEntity> result = new ArrayList<FirstTimeCouponEntity>(cursor.getCount());
      // The cursor starts before the first row, so each pass reads one row and the loop stops
      // after the last; three rows give three entities in cursor order.
      while (cursor.moveToNext()) {
        final String id;
        // Nullable text is read with this pattern throughout: a NULL value becomes null, and
        // anything else is read with getString.
        if (cursor.isNull(idIndex)) {
          id = null;
        } else {
          id = cursor.getString(idIndex);
        }
        final String typeString;
        if (cursor.isNull(typeIndex)) {
          typeString = null;
        } else {
          typeString = cursor.getString(typeIndex);
        }
        // Enum columns are read as text and converted afterwards. A NULL column reaches the
        // converter as null, and whatever it returns goes into the entity.
        final CouponType type = CouponConverters.toCouponType(typeString);
        final String displayNumber;
        if (cursor.isNull(displayNumberIndex)) {
          displayNumber = null;
        } else {
          displayNumber = cursor.getString(displayNumberIndex);
        }
        final String name;
        if (cursor.isNull(nameIndex)) {
          name = null;
        } else {
          name = cursor.getString(nameIndex);
        }
        final String imageUrl;
        if (cursor.isNull(imageUrlIndex)) {
          imageUrl = null;
        } else {
          imageUrl = cursor.getString(imageUrlIndex);
        }
        final String brandId;
        if (cursor.isNull(brandIdIndex)) {
          brandId = null;
        } else {
          brandId = cursor.getString(brandIdIndex);
        }
        final String displayTypeString;
        if (cursor.isNull(displayTypeIndex)) {
          displayTypeString = null;
        } else {
          displayTypeString = cursor.getString(displayTypeIndex);
        }
        // display_type takes the same path: text first, then toCouponDisplayType.
        final CouponDisplayType displayType = CouponConverters.toCouponDisplayType(displayTypeString);
        final String beforePrice;
        if (cursor.isNull(beforePriceIndex)) {
          beforePrice = null;
        } else {
          beforePrice = cursor.getString(beforePriceIndex);
        }
        final String beforePriceTax;
        if (cursor.isNull(beforePriceTaxIndex)) {
          beforePriceTax = null;
        } else {
          beforePriceTax = cursor.getString(beforePriceTaxIndex);
        }
        final String afterPrice;
        if (cursor.isNull(afterPriceIndex)) {
          afterPrice = null;
        } else {
          afterPrice = cursor.getString(afterPriceIndex);
        }
        final String afterPriceTax;
        if (cursor.isNull(afterPriceTaxIndex)) {
          afterPriceTax = null;
        } else {
          afterPriceTax = cursor.getString(afterPriceTaxIndex);
        }
        final String beforePriceWithoutTax;
        if (cursor.isNull(beforePriceWithoutTaxIndex)) {
          beforePriceWithoutTax = null;
        } else {
          beforePriceWithoutTax = cursor.getString(beforePriceWithoutTaxIndex);
        }
        final String beforePriceWithTax;
        if (cursor.isNull(beforePriceWithTaxIndex)) {
          beforePriceWithTax = null;
        } else {
          beforePriceWithTax = cursor.getString(beforePriceWithTaxIndex);
        }
        final String afterPriceWithoutTax;
        if (cursor.isNull(afterPriceWithoutTaxIndex)) {
          afterPriceWithoutTax = null;
        } else {
          afterPriceWithoutTax = cursor.getString(afterPriceWithoutTaxIndex);
        }
        final String afterPriceWithTax;
        if (cursor.isNull(afterPriceWithTaxIndex)) {
          afterPriceWithTax = null;
        } else {
          afterPriceWithTax = cursor.getString(afterPriceWithTaxIndex);
        }
        final String discountPrice;
        if (cursor.isNull(discountPriceIndex)) {
          discountPrice = null;
        } else {
          discountPrice = cursor.getString(discountPriceIndex);
        }
        final Boolean isAppPaymentInvisible;
        final Integer isAppPaymentInvisibleInt;
        // Flags stored as integers are decoded in two steps, first to a nullable Integer and then
        // to a Boolean: NULL gives null, 0 gives FALSE, and any other value, say 1 or even 5,
        // gives TRUE.
        if (cursor.isNull(isAppPaymentInvisibleIndex)) {
          isAppPaymentInvisibleInt = null;
        } else {
          isAppPaymentInvisibleInt = cursor.getInt(isAppPaymentInvisibleIndex);
        }
        if (isAppPaymentInvisibleInt == null) {
          isAppPaymentInvisible = null;
        } else {
          isAppPaymentInvisible = isAppPaymentInvisibleInt != 0 ? Boolean.TRUE : Boolean.FALSE;
        }
        final Boolean isOnetime;
        final Integer isOnetimeInt;
        if (cursor.isNull(isOnetimeIndex)) {
          isOnetimeInt = null;
        } else {
          isOnetimeInt = cursor.getInt(isOnetimeIndex);
        }
        if (isOnetimeInt == null) {
          isOnetime = null;
        } else {
          isOnetime = isOnetimeInt != 0 ? Boolean.TRUE : Boolean.FALSE;
        }
        final Boolean isUsedManagement;
        final Integer isUsedManagementInt;
        if (cursor.isNull(isUsedManagementIndex)) {
          isUsedManagementInt = null;
        } else {
          isUsedManagementInt = cursor.getInt(isUsedManagementIndex);
        }
        if (isUsedManagementInt == null) {
          isUsedManagement = null;
        } else {
          isUsedManagement = isUsedManagementInt != 0 ? Boolean.TRUE : Boolean.FALSE;
        }
        final String maxOrderQuantity;
        if (cursor.isNull(maxOrderQuantityIndex)) {
          maxOrderQuantity = null;
        } else {
          maxOrderQuantity = cursor.getString(maxOrderQuantityIndex);
        }
        final String channel;
        if (cursor.isNull(channelIndex)) {
          channel = null;
        } else {
          channel = cursor.getString(channelIndex);
        }
        final Boolean isAppInvisible;
        final Integer isAppInvisibleInt;
        if (cursor.isNull(isAppInvisibleIndex)) {
          isAppInvisibleInt = null;
        } else {
          isAppInvisibleInt = cursor.getInt(isAppInvisibleIndex);
        }
        if (isAppInvisibleInt == null) {
          isAppInvisible = null;
        } else {
          isAppInvisible = isAppInvisibleInt != 0 ? Boolean.TRUE : Boolean.FALSE;
        }
        final Boolean isCreditcardOnly;
        final Integer isCreditcardOnlyInt;
        if (cursor.isNull(isCreditcardOnlyIndex)) {
          isCreditcardOnlyInt = null;
        } else {
          isCreditcardOnlyInt = cursor.getInt(isCreditcardOnlyIndex);
        }
        if (isCreditcardOnlyInt == null) {
          isCreditcardOnly = null;
        } else {
          isCreditcardOnly = isCreditcardOnlyInt != 0 ? Boolean.TRUE : Boolean.FALSE;
        }
        final Boolean isFirstOrderOnly;
        final Integer isFirstOrderOnlyInt;
        if (cursor.isNull(isFirstOrderOnlyIndex)) {
          isFirstOrderOnlyInt = null;
        } else {
          isFirstOrderOnlyInt = cursor.getInt(isFirstOrderOnlyIndex);
        }
        if (isFirstOrderOnlyInt == null) {
          isFirstOrderOnly = null;
        } else {
          isFirstOrderOnly = isFirstOrderOnlyInt != 0 ? Boolean.TRUE : Boolean.FALSE;
        }
        final String sku;
        if (cursor.isNull(skuIndex)) {
          sku = null;
        } else {
          sku = cursor.getString(skuIndex);
        }
        // discount_rate, max_product and next_available_days keep NULL as a null Integer, so a
        // missing value is not confused with 0.
        final Integer discountRate;
        if (cursor.isNull(discountRateIndex)) {
          discountRate = null;
        } else {
          discountRate = cursor.getInt(discountRateIndex);
        }
        // order has no isNull branch and always yields a plain int, unlike the nullable numbers
        // around it.
        final int order = cursor.getInt(orderIndex);
        final String comment;
        if (cursor.isNull(commentIndex)) {
          comment = null;
        } else {
          comment = cursor.getString(commentIndex);
        }
        final String termsOfUse;
        if (cursor.isNull(termsOfUseIndex)) {
          termsOfUse = null;
        } else {
          termsOfUse = cursor.getString(termsOfUseIndex);
        }
        final boolean aloneUse;
        // alone_use, and is_tax_excluded further down, decode to two states only: a stored 0 gives
        // false and any other value gives true.
        aloneUse = cursor.getInt(aloneUseIndex) != 0;
        final String showTypeString;
        if (cursor.isNull(showTypeIndex)) {
          showTypeString = null;
        } else {
          showTypeString = cursor.getString(showTypeIndex);
        }
        // show_type and target_account use the same text-then-convert path as type and
        // display_type.
        final CouponShowType showType = CouponConverters.toCouponShowType(showTypeString);
        final String targetAccountString;
        if (cursor.isNull(targetAccountIndex)) {
          targetAccountString = null;
        } else {
          targetAccountString = cursor.getString(targetAccountIndex);
        }
        final CouponTargetAccount targetAccount = CouponConverters.toCouponTargetAccount(targetAccountString);
        final int firsttimeDays;
        // firsttime_days is also read as a plain int, with no null case.
        firsttimeDays = cursor.getInt(firsttimeDaysIndex);
        final String mainImageUrl;
        if (cursor.isNull(mainImageUrlIndex)) {
          mainImageUrl = null;
        } else {
          mainImageUrl = cursor.getString(mainImageUrlIndex);
        }
        final String mainImageThumbUrl;
        if (cursor.isNull(mainImageThumbUrlIndex)) {
          mainImageThumbUrl = null;
        } else {
          mainImageThumbUrl = cursor.getString(mainImageThumbUrlIndex);
        }
        final String createdAtString;
        if (cursor.isNull(createdAtIndex)) {
          createdAtString = null;
        } else {
          createdAtString = cursor.getString(createdAtIndex);
        }
        // created_at, start_date and end_date are stored as text and parsed into LocalDateTime by
        // toDateTime; a NULL column passes null to it.
        final LocalDateTime createdAt = CouponConverters.toDateTime(createdAtString);
        final String startDateString;
        if (cursor.isNull(startDateIndex)) {
          startDateString = null;
        } else {
          startDateString = cursor.getString(startDateIndex);
        }
        final LocalDateTime startDate = CouponConverters.toDateTime(startDateString);
        final String endDateString;
        if (cursor.isNull(endDateIndex)) {
          endDateString = null;
        } else {
          endDateString = cursor.getString(endDateIndex);
        }
        final LocalDateTime endDate = CouponConverters.toDateTime(endDateString);
        final Integer maxProduct;
        if (cursor.isNull(maxProductIndex)) {
          maxProduct = null;
        } else {
          maxProduct = cursor.getInt(maxProductIndex);
        }
        final Integer nextAvailableDays;
        if (cursor.isNull(nextAvailableDaysIndex)) {
          nextAvailableDays = null;
        } else {
          nextAvailableDays = cursor.getInt(nextAvailableDaysIndex);
        }
        final boolean isTaxExcluded;
        isTaxExcluded = cursor.getInt(isTaxExcludedIndex) != 0;
        final String categoryId;
        if (cursor.isNull(categoryIdIndex)) {
          categoryId = null;
        } else {
          categoryId = cursor.getString(categoryIdIndex);
        }
        final String categoryName;
        if (cursor.isNull(categoryNameIndex)) {
          categoryName = null;
        } else {
          categoryName = cursor.getString(categoryNameIndex);
        }
        // A CouponCategory2 is built for every row, even when both category columns are NULL, so
        // each entity gets a category object whose id and name may both be null.
        final CouponCategory2 category = new CouponCategory2(categoryId, categoryName);
        // Arguments follow the entity constructor's order, not the column order. For instance,
        // category comes right after order and firsttimeDays comes after targetAccount, so a new
        // column needs care in both places.
        final FirstTimeCouponEntity entity = new FirstTimeCouponEntity(id, type, displayNumber, name, imageUrl, brandId, displayType, beforePrice, beforePriceTax, afterPrice, afterPriceTax, beforePriceWithoutTax, beforePriceWithTax, afterPriceWithoutTax, afterPriceWithTax, discountPrice, isAppPaymentInvisible, isOnetime, isUsedManagement, maxOrderQuantity, channel, isAppInvisible, isFirstOrderOnly, isCreditcardOnly, sku, discountRate, order, category, comment, termsOfUse, aloneUse, showType, targetAccount, firsttimeDays, mainImageUrl, mainImageThumbUrl, createdAt, startDate, endDate, maxProduct, nextAvailableDays, isTaxExcluded);
        result.add(entity);
      }
      // Rows keep the order the query returned them in; this method applies no sorting or
      // filtering of its own.
      return result;
    } finally {
      // Runs on success and on any exception, so the cursor never outlives call and the query goes
      // back to Room's pool even when a column lookup or a conversion fails.
      cursor.close();
      roomQuery.release();
    }
  }
}
