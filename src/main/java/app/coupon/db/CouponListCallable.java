package app.coupon.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.coupon4.FirstTimeCouponEntity;
import app.util.CouponConverters;
import jp.co.syvarel.model.api.CouponDisplayType;
import jp.co.syvarel.model.api.CouponShowType;
import jp.co.syvarel.model.api.CouponTargetAccount;
import jp.co.syvarel.model.api.CouponType;
import model.CouponCategory2;

/**
 * Turns every row of the query's cursor into a FirstTimeCouponEntity, keeping the cursor's row
 * order.
 */
public final class CouponListCallable implements Callable {
  public final FirstTimeCouponDaoImpl owner;

  public final x1.q query;

  public CouponListCallable(final FirstTimeCouponDaoImpl owner, final x1.q query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public final Object call() {
    final x1.o_2 database = this.owner.database;
    final x1.q roomQuery = query;
    // The cursor is obtained before the try, so the finally block only ever handles a cursor that
    // exists.
    final Cursor cursor = x4.f_2.u0(database, roomQuery);
    try {
      // Every column index is fetched once, before the loop, and reused for all rows.
      final int idIndex = p7.a_2.L(cursor, "id");
      final int typeIndex = p7.a_2.L(cursor, "type");
      final int displayNumberIndex = p7.a_2.L(cursor, "display_number");
      final int nameIndex = p7.a_2.L(cursor, "name");
      final int imageUrlIndex = p7.a_2.L(cursor, "image_url");
      final int brandIdIndex = p7.a_2.L(cursor, "brand_id");
      final int displayTypeIndex = p7.a_2.L(cursor, "display_type");
      final int beforePriceIndex = p7.a_2.L(cursor, "before_price");
      final int beforePriceTaxIndex = p7.a_2.L(cursor, "before_price_tax");
      final int afterPriceIndex = p7.a_2.L(cursor, "after_price");
      final int afterPriceTaxIndex = p7.a_2.L(cursor, "after_price_tax");
      final int beforePriceWithoutTaxIndex = p7.a_2.L(cursor, "before_price_without_tax");
      final int beforePriceWithTaxIndex = p7.a_2.L(cursor, "before_price_with_tax");
      final int afterPriceWithoutTaxIndex = p7.a_2.L(cursor, "after_price_without_tax");
      final int afterPriceWithTaxIndex = p7.a_2.L(cursor, "after_price_with_tax");
      final int discountPriceIndex = p7.a_2.L(cursor, "discount_price");
      final int isAppPaymentInvisibleIndex = p7.a_2.L(cursor, "is_app_payment_invisible");
      final int isOnetimeIndex = p7.a_2.L(cursor, "is_onetime");
      final int isUsedManagementIndex = p7.a_2.L(cursor, "is_usedmanagement");
      final int maxOrderQuantityIndex = p7.a_2.L(cursor, "max_order_quantity");
      final int channelIndex = p7.a_2.L(cursor, "channel");
      final int isAppInvisibleIndex = p7.a_2.L(cursor, "is_app_invisible");
      final int isCreditcardOnlyIndex = p7.a_2.L(cursor, "is_creditcard_only");
      final int isFirstOrderOnlyIndex = p7.a_2.L(cursor, "is_first_order_only");
      final int skuIndex = p7.a_2.L(cursor, "sku");
      final int discountRateIndex = p7.a_2.L(cursor, "discount_rate");
      final int orderIndex = p7.a_2.L(cursor, "order");
      final int commentIndex = p7.a_2.L(cursor, "comment");
      final int termsOfUseIndex = p7.a_2.L(cursor, "terms_of_use");
      final int aloneUseIndex = p7.a_2.L(cursor, "alone_use");
      final int showTypeIndex = p7.a_2.L(cursor, "show_type");
      final int targetAccountIndex = p7.a_2.L(cursor, "target_account");
      final int firsttimeDaysIndex = p7.a_2.L(cursor, "firsttime_days");
      final int mainImageUrlIndex = p7.a_2.L(cursor, "main_image_url");
      final int mainImageThumbUrlIndex = p7.a_2.L(cursor, "main_image_thumb_url");
      final int createdAtIndex = p7.a_2.L(cursor, "created_at");
      final int startDateIndex = p7.a_2.L(cursor, "start_date");
      final int endDateIndex = p7.a_2.L(cursor, "end_date");
      final int maxProductIndex = p7.a_2.L(cursor, "max_product");
      final int nextAvailableDaysIndex = p7.a_2.L(cursor, "next_available_days");
      final int isTaxExcludedIndex = p7.a_2.L(cursor, "is_tax_excluded");
      final int categoryIdIndex = p7.a_2.L(cursor, "category_id");
      final int categoryNameIndex = p7.a_2.L(cursor, "category_name");
      // The list is sized from the row count up front. A cursor with no rows gives an empty list,
      // never null.
      final ArrayList<FirstTimeCouponEntity> result = new ArrayList<FirstTimeCouponEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        // Nullable columns check isNull before reading, so a SQL NULL stays a Java null instead of
        // being read as a value.
        final String id;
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
        // The raw string goes to the converter even when it is null, so the converter decides what
        // a NULL type becomes.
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
        // Flags are stored as integers. NULL stays null, 0 gives FALSE, and any other value, such
        // as 2 or -1, gives TRUE.
        final Boolean isAppPaymentInvisible;
        final Integer isAppPaymentInvisibleInt;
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
        // The value is boxed so that a NULL discount rate stays distinct from a rate of 0.
        final Integer discountRate;
        if (cursor.isNull(discountRateIndex)) {
          discountRate = null;
        } else {
          discountRate = cursor.getInt(discountRateIndex);
        }
        // order has no isNull check and is read into a primitive int, so this column is treated as
        // always present.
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
        // This flag is primitive: only a nonzero value reads as true, and there is no null state.
        aloneUse = cursor.getInt(aloneUseIndex) != 0;
        final String showTypeString;
        if (cursor.isNull(showTypeIndex)) {
          showTypeString = null;
        } else {
          showTypeString = cursor.getString(showTypeIndex);
        }
        final CouponShowType showType = CouponConverters.toCouponShowType(showTypeString);
        final String targetAccountString;
        if (cursor.isNull(targetAccountIndex)) {
          targetAccountString = null;
        } else {
          targetAccountString = cursor.getString(targetAccountIndex);
        }
        final CouponTargetAccount targetAccount = CouponConverters.toCouponTargetAccount(targetAccountString);
        final int firsttimeDays;
        // Like order, firsttimeDays is read without an isNull check into a primitive.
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
        // All three timestamps are stored as text and parsed by the same converter. A NULL column
        // passes null to it.
        final xp.f_2 createdAt = CouponConverters.toDateTime(createdAtString);
        final String startDateString;
        if (cursor.isNull(startDateIndex)) {
          startDateString = null;
        } else {
          startDateString = cursor.getString(startDateIndex);
        }
        final xp.f_2 startDate = CouponConverters.toDateTime(startDateString);
        final String endDateString;
        if (cursor.isNull(endDateIndex)) {
          endDateString = null;
        } else {
          endDateString = cursor.getString(endDateIndex);
        }
        final xp.f_2 endDate = CouponConverters.toDateTime(endDateString);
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
        // Primitive flag, read the same way as aloneUse: nonzero means true.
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
        // A category object is always built, even when both category_id and category_name are
        // NULL.
        final CouponCategory2 category = new CouponCategory2(categoryId, categoryName);
        // Arguments follow the constructor's parameter order, not the column order.
        // isFirstOrderOnly precedes isCreditcardOnly, and category sits between order and comment.
        final FirstTimeCouponEntity entity = new FirstTimeCouponEntity(id, type, displayNumber, name, imageUrl, brandId, displayType, beforePrice, beforePriceTax, afterPrice, afterPriceTax, beforePriceWithoutTax, beforePriceWithTax, afterPriceWithoutTax, afterPriceWithTax, discountPrice, isAppPaymentInvisible, isOnetime, isUsedManagement, maxOrderQuantity, channel, isAppInvisible, isFirstOrderOnly, isCreditcardOnly, sku, discountRate, order, category, comment, termsOfUse, aloneUse, showType, targetAccount, firsttimeDays, mainImageUrl, mainImageThumbUrl, createdAt, startDate, endDate, maxProduct, nextAvailableDays, isTaxExcluded);
        result.add(entity);
      }
      return result;
    } finally {
      cursor.close();
      // h() is called on the query only after the cursor is closed.
      roomQuery.h();
    }
  }
}
