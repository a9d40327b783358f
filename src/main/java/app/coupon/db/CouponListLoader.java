/*
 * Turns every row of a first-time coupon query into a FirstTimeCouponEntity and collects them into
 * a list. call looks up each column index by name once, then walks the cursor row by row, copying
 * text columns as null or string, mapping enum and date text through CouponConverters, and turning
 * integer flags into Boolean values. The query stays bound after call so the same instance can run
 * it again, and it is released only in finalize when the loader itself is collected. An empty
 * result yields an empty list rather than null.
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
import jp.co.syvarel.model.api.CouponDisplayType;
import jp.co.syvarel.model.api.CouponShowType;
import jp.co.syvarel.model.api.CouponTargetAccount;
import jp.co.syvarel.model.api.CouponType;
import app.util.CouponConverters;

/**
 * Callable over the database of the given FirstTimeCouponDaoImpl; it holds only that DAO and the
 * query it was built with.
 */
public final class CouponListLoader implements Callable {
    public final FirstTimeCouponDaoImpl source;
    public final RoomSQLiteQuery query;

    public CouponListLoader(FirstTimeCouponDaoImpl source, RoomSQLiteQuery query) {
        this.source = source;
        this.query = query;
    }

    /**
     * Releasing here rather than in call keeps the query usable for every later call of this same
     * instance; release happens only once the garbage collector finalizes the loader.
     */
    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() {
        RoomDatabase __db = source.database;
        RoomSQLiteQuery _statement = query;
        // false avoids copying the result into memory and null passes no cancellation signal, so
        // rows are read straight from the query.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        ArrayList _output;
        try {
            // All forty-three indexes are resolved once before the loop rather than per row; a
            // missing column throws here, before any row is read or any list is built.
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _columnIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "display_number");
            int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _columnIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            int _columnIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
            int _columnIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_type");
            int _columnIndexOfBeforePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "before_price");
            int _columnIndexOfBeforePriceTax = CursorUtil.getColumnIndexOrThrow(_cursor, "before_price_tax");
            int _columnIndexOfAfterPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "after_price");
            int _columnIndexOfAfterPriceTax = CursorUtil.getColumnIndexOrThrow(_cursor, "after_price_tax");
            int _columnIndexOfBeforePriceWithoutTax = CursorUtil.getColumnIndexOrThrow(_cursor, "before_price_without_tax");
            int _columnIndexOfBeforePriceWithTax = CursorUtil.getColumnIndexOrThrow(_cursor, "before_price_with_tax");
            int _columnIndexOfAfterPriceWithoutTax = CursorUtil.getColumnIndexOrThrow(_cursor, "after_price_without_tax");
            int _columnIndexOfAfterPriceWithTax = CursorUtil.getColumnIndexOrThrow(_cursor, "after_price_with_tax");
            int _columnIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_price");
            int _columnIndexOfIsAppPaymentInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_app_payment_invisible");
            int _columnIndexOfIsOnetime = CursorUtil.getColumnIndexOrThrow(_cursor, "is_onetime");
            int _columnIndexOfIsUsedmanagement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_usedmanagement");
            int _columnIndexOfMaxOrderQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "max_order_quantity");
            int _columnIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            int _columnIndexOfIsAppInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_app_invisible");
            int _columnIndexOfIsCreditcardOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_creditcard_only");
            int _columnIndexOfIsFirstOrderOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_first_order_only");
            int _columnIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
            int _columnIndexOfDiscountRate = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_rate");
            int _columnIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            int _columnIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            int _columnIndexOfTermsOfUse = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_of_use");
            int _columnIndexOfAloneUse = CursorUtil.getColumnIndexOrThrow(_cursor, "alone_use");
            int _columnIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "show_type");
            int _columnIndexOfTargetAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "target_account");
            int _columnIndexOfFirsttimeDays = CursorUtil.getColumnIndexOrThrow(_cursor, "firsttime_days");
            int _columnIndexOfMainImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image_url");
            int _columnIndexOfMainImageThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image_thumb_url");
            int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _columnIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            int _columnIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            int _columnIndexOfMaxProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "max_product");
            int _columnIndexOfNextAvailableDays = CursorUtil.getColumnIndexOrThrow(_cursor, "next_available_days");
            int _columnIndexOfIsTaxExcluded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_tax_excluded");
            int _columnIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            int _columnIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            // Sized from the row count so the list does not grow while filling; with zero rows the
            // loop never runs and this empty list is returned.
            ArrayList _result = new ArrayList<>(_cursor.getCount());

            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends after the last row.
            while (_cursor.moveToNext()) {
                // Every text column follows the same pattern: an explicit isNull check comes
                // first, so a NULL column yields a null String instead of whatever getString would
                // give.
                String _tmpId;
                if (_cursor.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_columnIndexOfId);
                }

                String _tmp;
                if (_cursor.isNull(_columnIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_columnIndexOfType);
                }

                // Enum columns are read as nullable text first and only then converted, so the
                // converter receives null for a NULL column.
                CouponType _tmpType = CouponConverters.toCouponType(_tmp);

                String _tmpDisplayNumber;
                if (_cursor.isNull(_columnIndexOfDisplayNumber)) {
                    _tmpDisplayNumber = null;
                } else {
                    _tmpDisplayNumber = _cursor.getString(_columnIndexOfDisplayNumber);
                }

                String _tmpName;
                if (_cursor.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_columnIndexOfName);
                }

                String _tmpImageUrl;
                if (_cursor.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_columnIndexOfImageUrl);
                }

                String _tmpBrandId;
                if (_cursor.isNull(_columnIndexOfBrandId)) {
                    _tmpBrandId = null;
                } else {
                    _tmpBrandId = _cursor.getString(_columnIndexOfBrandId);
                }

                String _tmp_1;
                if (_cursor.isNull(_columnIndexOfDisplayType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_columnIndexOfDisplayType);
                }

                CouponDisplayType _tmpDisplayType = CouponConverters.toDisplayType(_tmp_1);

                // The numbered temporaries hold the price columns in column order, before, before
                // tax, after, after tax, then the without-tax and with-tax pairs, and the
                // constructor takes them in that same order, so reordering columns means
                // reordering both.
                String _tmp_2;
                if (_cursor.isNull(_columnIndexOfBeforePrice)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_columnIndexOfBeforePrice);
                }

                String _tmp_3;
                if (_cursor.isNull(_columnIndexOfBeforePriceTax)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_columnIndexOfBeforePriceTax);
                }

                String _tmp_4;
                if (_cursor.isNull(_columnIndexOfAfterPrice)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_columnIndexOfAfterPrice);
                }

                String _tmp_5;
                if (_cursor.isNull(_columnIndexOfAfterPriceTax)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_columnIndexOfAfterPriceTax);
                }

                String _tmp_6;
                if (_cursor.isNull(_columnIndexOfBeforePriceWithoutTax)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_columnIndexOfBeforePriceWithoutTax);
                }

                String _tmp_7;
                if (_cursor.isNull(_columnIndexOfBeforePriceWithTax)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_columnIndexOfBeforePriceWithTax);
                }

                String _tmp_8;
                if (_cursor.isNull(_columnIndexOfAfterPriceWithoutTax)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_columnIndexOfAfterPriceWithoutTax);
                }

                String _tmp_9;
                if (_cursor.isNull(_columnIndexOfAfterPriceWithTax)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_columnIndexOfAfterPriceWithTax);
                }

                String _tmp_10;
                if (_cursor.isNull(_columnIndexOfDiscountPrice)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_columnIndexOfDiscountPrice);
                }

                // Nullable flags pass through Integer first so NULL becomes a null Boolean rather
                // than false; any nonzero value counts as true, so a stored 2 reads as
                // Boolean.TRUE, 0 as Boolean.FALSE and NULL as null.
                Integer _tmpIsAppPaymentInvisibleValue;
                if (_cursor.isNull(_columnIndexOfIsAppPaymentInvisible)) {
                    _tmpIsAppPaymentInvisibleValue = null;
                } else {
                    _tmpIsAppPaymentInvisibleValue = _cursor.getInt(_columnIndexOfIsAppPaymentInvisible);
                }

                Boolean _tmp_11 = _tmpIsAppPaymentInvisibleValue == null
                        ? null : Boolean.valueOf(_tmpIsAppPaymentInvisibleValue.intValue() != 0);

                Integer _tmpIsOnetimeValue;
                if (_cursor.isNull(_columnIndexOfIsOnetime)) {
                    _tmpIsOnetimeValue = null;
                } else {
                    _tmpIsOnetimeValue = _cursor.getInt(_columnIndexOfIsOnetime);
                }

                Boolean _tmp_12 = _tmpIsOnetimeValue == null
                        ? null : Boolean.valueOf(_tmpIsOnetimeValue.intValue() != 0);

                Integer _tmpIsUsedmanagementValue;
                if (_cursor.isNull(_columnIndexOfIsUsedmanagement)) {
                    _tmpIsUsedmanagementValue = null;
                } else {
                    _tmpIsUsedmanagementValue = _cursor.getInt(_columnIndexOfIsUsedmanagement);
                }

                Boolean _tmp_13 = _tmpIsUsedmanagementValue == null
                        ? null : Boolean.valueOf(_tmpIsUsedmanagementValue.intValue() != 0);

                String _tmp_14;
                if (_cursor.isNull(_columnIndexOfMaxOrderQuantity)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_columnIndexOfMaxOrderQuantity);
                }

                String _tmpChannel;
                if (_cursor.isNull(_columnIndexOfChannel)) {
                    _tmpChannel = null;
                } else {
                    _tmpChannel = _cursor.getString(_columnIndexOfChannel);
                }

                Integer _tmpIsAppInvisibleValue;
                if (_cursor.isNull(_columnIndexOfIsAppInvisible)) {
                    _tmpIsAppInvisibleValue = null;
                } else {
                    _tmpIsAppInvisibleValue = _cursor.getInt(_columnIndexOfIsAppInvisible);
                }

                Boolean _tmp_15 = _tmpIsAppInvisibleValue == null
                        ? null : Boolean.valueOf(_tmpIsAppInvisibleValue.intValue() != 0);

                Integer _tmpIsCreditcardOnlyValue;
                if (_cursor.isNull(_columnIndexOfIsCreditcardOnly)) {
                    _tmpIsCreditcardOnlyValue = null;
                } else {
                    _tmpIsCreditcardOnlyValue = _cursor.getInt(_columnIndexOfIsCreditcardOnly);
                }

                Boolean _tmp_16 = _tmpIsCreditcardOnlyValue == null
                        ? null : Boolean.valueOf(_tmpIsCreditcardOnlyValue.intValue() != 0);

                Integer _tmpIsFirstOrderOnlyValue;
                if (_cursor.isNull(_columnIndexOfIsFirstOrderOnly)) {
                    _tmpIsFirstOrderOnlyValue = null;
                } else {
                    _tmpIsFirstOrderOnlyValue = _cursor.getInt(_columnIndexOfIsFirstOrderOnly);
                }

                Boolean _tmp_17 = _tmpIsFirstOrderOnlyValue == null
                        ? null : Boolean.valueOf(_tmpIsFirstOrderOnlyValue.intValue() != 0);

                String _tmp_18;
                if (_cursor.isNull(_columnIndexOfSku)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(_columnIndexOfSku);
                }

                // Nullable numbers keep NULL as a null Integer instead of turning it into 0.
                Integer _tmpDiscountRate;
                if (_cursor.isNull(_columnIndexOfDiscountRate)) {
                    _tmpDiscountRate = null;
                } else {
                    _tmpDiscountRate = _cursor.getInt(_columnIndexOfDiscountRate);
                }

                // order has no null check and is read straight as an int.
                int _tmpOrder = _cursor.getInt(_columnIndexOfOrder);
                String _tmp_19;
                if (_cursor.isNull(_columnIndexOfComment)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_columnIndexOfComment);
                }

                String _tmp_20;
                if (_cursor.isNull(_columnIndexOfTermsOfUse)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_columnIndexOfTermsOfUse);
                }

                // alone_use is a non-null flag read as an int: 0 gives false and every other value
                // gives true, the same rule used for is_tax_excluded below.
                boolean _tmp_21;
                if (_cursor.getInt(_columnIndexOfAloneUse) == 0) {
                    _tmp_21 = false;
                } else {
                    _tmp_21 = true;
                }

                String _tmp_22;
                if (_cursor.isNull(_columnIndexOfShowType)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(_columnIndexOfShowType);
                }

                // Show type and target account are converted from text the same way as the coupon
                // and display types above.
                CouponShowType _tmpShowType = CouponConverters.toShowType(_tmp_22);

                String _tmp_23;
                if (_cursor.isNull(_columnIndexOfTargetAccount)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getString(_columnIndexOfTargetAccount);
                }

                CouponTargetAccount _tmpTargetAccount = CouponConverters.toTargetAccount(_tmp_23);

                // firsttime_days has no null check and is read straight as an int, unlike the
                // optional counts further down.
                int _tmpFirsttimeDays = _cursor.getInt(_columnIndexOfFirsttimeDays);
                String _tmpMainImageUrl;
                if (_cursor.isNull(_columnIndexOfMainImageUrl)) {
                    _tmpMainImageUrl = null;
                } else {
                    _tmpMainImageUrl = _cursor.getString(_columnIndexOfMainImageUrl);
                }

                String _tmpMainImageThumbUrl;
                if (_cursor.isNull(_columnIndexOfMainImageThumbUrl)) {
                    _tmpMainImageThumbUrl = null;
                } else {
                    _tmpMainImageThumbUrl = _cursor.getString(_columnIndexOfMainImageThumbUrl);
                }

                String _tmpCreatedAtValue;
                if (_cursor.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAtValue = null;
                } else {
                    _tmpCreatedAtValue = _cursor.getString(_columnIndexOfCreatedAt);
                }

                // created_at, start_date and end_date are all stored as text and parsed into
                // LocalDateTime by the same converter, each receiving null for a NULL column.
                LocalDateTime _tmpCreatedAt = CouponConverters.toDateTime(_tmpCreatedAtValue);
                String _tmpStartDateValue;
                if (_cursor.isNull(_columnIndexOfStartDate)) {
                    _tmpStartDateValue = null;
                } else {
                    _tmpStartDateValue = _cursor.getString(_columnIndexOfStartDate);
                }

                LocalDateTime _tmpStartDate = CouponConverters.toDateTime(_tmpStartDateValue);
                String _tmp_24;
                if (_cursor.isNull(_columnIndexOfEndDate)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getString(_columnIndexOfEndDate);
                }

                LocalDateTime _tmpEndDate = CouponConverters.toDateTime(_tmp_24);
                Integer _tmpMaxProduct;
                if (_cursor.isNull(_columnIndexOfMaxProduct)) {
                    _tmpMaxProduct = null;
                } else {
                    _tmpMaxProduct = _cursor.getInt(_columnIndexOfMaxProduct);
                }

                // Like max_product, next_available_days keeps NULL as a null Integer.
                Integer _tmpNextAvailableDays;
                if (_cursor.isNull(_columnIndexOfNextAvailableDays)) {
                    _tmpNextAvailableDays = null;
                } else {
                    _tmpNextAvailableDays = _cursor.getInt(_columnIndexOfNextAvailableDays);
                }

                boolean _tmpIsTaxExcluded;
                if (_cursor.getInt(_columnIndexOfIsTaxExcluded) == 0) {
                    _tmpIsTaxExcluded = false;
                } else {
                    _tmpIsTaxExcluded = true;
                }

                String _tmp_25;
                if (_cursor.isNull(_columnIndexOfCategoryId)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getString(_columnIndexOfCategoryId);
                }

                String _tmp_26;
                if (_cursor.isNull(_columnIndexOfCategoryName)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getString(_columnIndexOfCategoryName);
                }

                // The category is rebuilt from its two columns and is always a non-null
                // CouponCategory2, even when both columns are NULL.
                CouponCategory2 _tmpCategory = new CouponCategory2(_tmp_25, _tmp_26);
                // The entity takes the first-order-only flag before the credit-card-only flag.
                FirstTimeCouponEntity _item = new FirstTimeCouponEntity(_tmpId, _tmpType, _tmpDisplayNumber, _tmpName,
                        _tmpImageUrl, _tmpBrandId, _tmpDisplayType, _tmp_2, _tmp_3, _tmp_4, _tmp_5, _tmp_6, _tmp_7,
                        _tmp_8, _tmp_9, _tmp_10, _tmp_11, _tmp_12, _tmp_13, _tmp_14, _tmpChannel, _tmp_15, _tmp_17,
                        _tmp_16, _tmp_18, _tmpDiscountRate, _tmpOrder, _tmpCategory, _tmp_19, _tmp_20, _tmp_21,
                        _tmpShowType, _tmpTargetAccount, _tmpFirsttimeDays, _tmpMainImageUrl, _tmpMainImageThumbUrl,
                        _tmpCreatedAt, _tmpStartDate, _tmpEndDate, _tmpMaxProduct, _tmpNextAvailableDays,
                        _tmpIsTaxExcluded);
                // Items are appended in cursor order, so the list follows whatever ordering the
                // query specifies.
                _result.add(_item);
            }

            _output = _result;
        } finally {
            // The cursor is closed on success and on failure; the query is not released here,
            // since finalize does that.
            _cursor.close();
        }

        return _output;
    }
}
