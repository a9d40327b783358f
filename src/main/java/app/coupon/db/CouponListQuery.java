/*
 * Runs a prepared coupon query and turns every result row into a `ScenarioAreaCouponEntity`.
 * Columns are found by name, read with null checks, and converted to enums, booleans and
 * date-times. The DAO supplies both the database and the converters. `call` may run more than once
 * on the same bound query, because the query goes back to Room's pool only when this object is
 * garbage-collected.
 */
package app.coupon.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import org.threeten.bp.LocalDateTime;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.util.CouponConverters;
import app.coupon4.ScenarioAreaCouponEntity;
import app.model.CouponCategory2;
import jp.co.syvarel.model.api.CouponDisplayType;
import jp.co.syvarel.model.api.CouponShowType;
import jp.co.syvarel.model.api.CouponTargetAccount;
import jp.co.syvarel.model.api.CouponType;
import jp.co.syvarel.model.api.CouponWeatherTimePeriod;
import jp.co.syvarel.model.api.CouponWeatherType;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callable so Room's coroutine or async helpers can run it off the caller's thread; the result is
 * an `ArrayList` of entities, empty when no rows match.
 */
public final class CouponListQuery implements Callable {
    /**
     * Gives access to the database the query runs on and to the converter instance.
     */
    public final AreaCouponDaoImpl dao;

    /**
     * Already bound by the caller; this class never rebinds it.
     */
    public final RoomSQLiteQuery query;

    public CouponListQuery(AreaCouponDaoImpl scenarioAreaCouponDaoImpl, RoomSQLiteQuery sqlQuery) {
        dao = scenarioAreaCouponDaoImpl;
        query = sqlQuery;
    }

    /**
     * Runs on garbage collection, not after `call`, so the query stays valid for repeated calls
     * until this object is unreachable.
     */
    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public Object call() {
            AreaCouponDaoImpl scenarioAreaCouponDaoImpl = dao;
            CouponConverters converters = scenarioAreaCouponDaoImpl.converter;
            // Opened without a cancellation signal and without copying the cursor, so the cursor
            // must be closed in the `finally` below.
            Cursor query$default = DBUtil.query(scenarioAreaCouponDaoImpl.database, query, false, null);
            try {
                // Looking indices up by name keeps the mapping correct whatever column order the
                // SELECT produces. A missing column throws here, before any row is read.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(query$default, "id");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query$default, "type");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query$default, "display_number");
                int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query$default, "name");
                int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query$default, "image_url");
                int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query$default, "brand_id");
                int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query$default, "display_type");
                int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query$default, "before_price");
                int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query$default, "before_price_tax");
                int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query$default, "after_price");
                int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query$default, "after_price_tax");
                int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query$default, "before_price_without_tax");
                int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query$default, "before_price_with_tax");
                int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query$default, "after_price_without_tax");
                int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query$default, "after_price_with_tax");
                int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query$default, "discount_price");
                int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query$default, "is_app_payment_invisible");
                int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query$default, "is_onetime");
                int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query$default, "is_usedmanagement");
                int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query$default, "max_order_quantity");
                int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query$default, "channel");
                int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query$default, "is_app_invisible");
                int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query$default, "is_creditcard_only");
                int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query$default, "is_first_order_only");
                int columnIndex25 = CursorUtil.getColumnIndexOrThrow(query$default, "sku");
                int columnIndex26 = CursorUtil.getColumnIndexOrThrow(query$default, "discount_rate");
                int columnIndex27 = CursorUtil.getColumnIndexOrThrow(query$default, "order");
                int columnIndex28 = CursorUtil.getColumnIndexOrThrow(query$default, "comment");
                int columnIndex29 = CursorUtil.getColumnIndexOrThrow(query$default, "terms_of_use");
                int columnIndex30 = CursorUtil.getColumnIndexOrThrow(query$default, "alone_use");
                int columnIndex31 = CursorUtil.getColumnIndexOrThrow(query$default, "start_date");
                int columnIndex32 = CursorUtil.getColumnIndexOrThrow(query$default, "end_date");
                int columnIndex33 = CursorUtil.getColumnIndexOrThrow(query$default, "show_type");
                int columnIndex34 = CursorUtil.getColumnIndexOrThrow(query$default, "target_account");
                int columnIndex35 = CursorUtil.getColumnIndexOrThrow(query$default, "weather_type");
                int columnIndex36 = CursorUtil.getColumnIndexOrThrow(query$default, "weather_time_period");
                int columnIndex37 = CursorUtil.getColumnIndexOrThrow(query$default, "main_image_url");
                int columnIndex38 = CursorUtil.getColumnIndexOrThrow(query$default, "main_image_thumb_url");
                int columnIndex39 = CursorUtil.getColumnIndexOrThrow(query$default, "created_at");
                int columnIndex40 = CursorUtil.getColumnIndexOrThrow(query$default, "max_product");
                int columnIndex41 = CursorUtil.getColumnIndexOrThrow(query$default, "next_available_days");
                int columnIndex42 = CursorUtil.getColumnIndexOrThrow(query$default, "is_tax_excluded");
                int columnIndex43 = CursorUtil.getColumnIndexOrThrow(query$default, "category_id");
                int columnIndex44 = CursorUtil.getColumnIndexOrThrow(query$default, "category_name");
                // Sized to the row count so the list does not grow while rows are added.
                ArrayList arrayList = new ArrayList(query$default.getCount());
                while (query$default.moveToNext()) {
                    String string = query$default.isNull(columnIndex) ? null : query$default.getString(columnIndex);
                    String string2 = query$default.isNull(columnIndex2) ? null : query$default.getString(columnIndex2);
                    // Dereferences `converters` only; the converter methods called below are
                    // static.
                    converters.getClass();
                    // NULL in the type column reaches the converter as null; its result is passed
                    // to the entity unchanged.
                    CouponType couponType = CouponConverters.toCouponType(string2);
                    String string3 = query$default.isNull(columnIndex3) ? null : query$default.getString(columnIndex3);
                    String string4 = query$default.isNull(columnIndex4) ? null : query$default.getString(columnIndex4);
                    String string5 = query$default.isNull(columnIndex5) ? null : query$default.getString(columnIndex5);
                    String string6 = query$default.isNull(columnIndex6) ? null : query$default.getString(columnIndex6);
                    CouponDisplayType couponDisplayType = CouponConverters.toCouponDisplayType(query$default.isNull(columnIndex7) ? null : query$default.getString(columnIndex7));
                    String string7 = query$default.isNull(columnIndex8) ? null : query$default.getString(columnIndex8);
                    String string8 = query$default.isNull(columnIndex9) ? null : query$default.getString(columnIndex9);
                    String string9 = query$default.isNull(columnIndex10) ? null : query$default.getString(columnIndex10);
                    String string10 = query$default.isNull(columnIndex11) ? null : query$default.getString(columnIndex11);
                    String string11 = query$default.isNull(columnIndex12) ? null : query$default.getString(columnIndex12);
                    String string12 = query$default.isNull(columnIndex13) ? null : query$default.getString(columnIndex13);
                    String string13 = query$default.isNull(columnIndex14) ? null : query$default.getString(columnIndex14);
                    String string14 = query$default.isNull(columnIndex15) ? null : query$default.getString(columnIndex15);
                    String string15 = query$default.isNull(columnIndex16) ? null : query$default.getString(columnIndex16);
                    // Integer flags become three-state Booleans: NULL stays null, 0 becomes false,
                    // and any other value becomes true (for example 2 becomes true).
                    Integer valueOf2 = query$default.isNull(columnIndex17) ? null : Integer.valueOf(query$default.getInt(columnIndex17));
                    Boolean valueOf3 = valueOf2 == null ? null : Boolean.valueOf(valueOf2.intValue() != 0);
                    Integer valueOf4 = query$default.isNull(columnIndex18) ? null : Integer.valueOf(query$default.getInt(columnIndex18));
                    Boolean valueOf5 = valueOf4 == null ? null : Boolean.valueOf(valueOf4.intValue() != 0);
                    Integer valueOf6 = query$default.isNull(columnIndex19) ? null : Integer.valueOf(query$default.getInt(columnIndex19));
                    Boolean valueOf7 = valueOf6 == null ? null : Boolean.valueOf(valueOf6.intValue() != 0);
                    String string16 = query$default.isNull(columnIndex20) ? null : query$default.getString(columnIndex20);
                    String string17 = query$default.isNull(columnIndex21) ? null : query$default.getString(columnIndex21);
                    Integer valueOf8 = query$default.isNull(columnIndex22) ? null : Integer.valueOf(query$default.getInt(columnIndex22));
                    Boolean valueOf9 = valueOf8 == null ? null : Boolean.valueOf(valueOf8.intValue() != 0);
                    Integer valueOf10 = query$default.isNull(columnIndex23) ? null : Integer.valueOf(query$default.getInt(columnIndex23));
                    Boolean valueOf11 = valueOf10 == null ? null : Boolean.valueOf(valueOf10.intValue() != 0);
                    Integer valueOf12 = query$default.isNull(columnIndex24) ? null : Integer.valueOf(query$default.getInt(columnIndex24));
                    Boolean valueOf13 = valueOf12 == null ? null : Boolean.valueOf(valueOf12.intValue() != 0);
                    String string18 = query$default.isNull(columnIndex25) ? null : query$default.getString(columnIndex25);
                    Integer valueOf14 = query$default.isNull(columnIndex26) ? null : Integer.valueOf(query$default.getInt(columnIndex26));
                    // Read into a primitive with no null check, unlike the nullable columns around
                    // it.
                    int i = query$default.getInt(columnIndex27);
                    String string19 = query$default.isNull(columnIndex28) ? null : query$default.getString(columnIndex28);
                    String string20 = query$default.isNull(columnIndex29) ? null : query$default.getString(columnIndex29);
                    // Read as a plain boolean with no null check: 0 gives false, any other stored
                    // integer gives true.
                    boolean z = query$default.getInt(columnIndex30) != 0;
                    // Start and end dates are stored as strings and parsed by the shared
                    // converter; a NULL column is passed to it as null.
                    LocalDateTime dateTime = CouponConverters.toDateTime(query$default.isNull(columnIndex31) ? null : query$default.getString(columnIndex31));
                    LocalDateTime dateTime2 = CouponConverters.toDateTime(query$default.isNull(columnIndex32) ? null : query$default.getString(columnIndex32));
                    CouponShowType couponShowType = CouponConverters.toCouponShowType(query$default.isNull(columnIndex33) ? null : query$default.getString(columnIndex33));
                    CouponTargetAccount couponTargetAccount = CouponConverters.toCouponTargetAccount(query$default.isNull(columnIndex34) ? null : query$default.getString(columnIndex34));
                    // The stored string is matched against each constant's `getValue()`, not
                    // against the constant's name.
                    String string21 = query$default.isNull(columnIndex35) ? null : query$default.getString(columnIndex35);
                    // Unknown values map to null
                    CouponWeatherType couponWeatherType = null;
                    if (string21 != null) {
                        for (CouponWeatherType value : CouponWeatherType.values()) {
                            if (Intrinsics.areEqual(string21, value.getValue())) {
                                couponWeatherType = value;
                                break;
                            }
                        }
                    }
                    // Same lookup as the weather type: the first constant whose `getValue()`
                    // equals the stored string wins, and the result stays null otherwise.
                    String string22 = query$default.isNull(columnIndex36) ? null : query$default.getString(columnIndex36);
                    CouponWeatherTimePeriod couponWeatherTimePeriod = null;
                    if (string22 != null) {
                        for (CouponWeatherTimePeriod value : CouponWeatherTimePeriod.values()) {
                            if (Intrinsics.areEqual(string22, value.getValue())) {
                                couponWeatherTimePeriod = value;
                                break;
                            }
                        }
                    }
                    String string23 = query$default.isNull(columnIndex37) ? null : query$default.getString(columnIndex37);
                    String string24 = query$default.isNull(columnIndex38) ? null : query$default.getString(columnIndex38);
                    // `created_at` goes through the same string-to-date conversion as the start
                    // and end dates.
                    LocalDateTime dateTime3 = CouponConverters.toDateTime(query$default.isNull(columnIndex39) ? null : query$default.getString(columnIndex39));
                    // Kept as nullable Integers, so a NULL column stays distinguishable from 0.
                    Integer valueOf15 = query$default.isNull(columnIndex40) ? null : Integer.valueOf(query$default.getInt(columnIndex40));
                    Integer valueOf16 = query$default.isNull(columnIndex41) ? null : Integer.valueOf(query$default.getInt(columnIndex41));
                    // Like `alone_use`, this flag is read without a null check and treated as true
                    // for any nonzero value.
                    boolean z2 = query$default.getInt(columnIndex42) != 0;
                    String string25 = query$default.isNull(columnIndex43) ? null : query$default.getString(columnIndex43);
                    String string26 = query$default.isNull(columnIndex44) ? null : query$default.getString(columnIndex44);
                    // A category object is built for every row, even when both category columns
                    // are NULL.
                    CouponCategory2 couponCategory2 = new CouponCategory2(string25, string26);
                    // The positional order here passes the `is_first_order_only` value before
                    // `is_creditcard_only`, and passes the category right after `order`. Any
                    // column change must keep this list aligned with the entity constructor.
                    arrayList.add(new ScenarioAreaCouponEntity(string, couponType, string3, string4, string5, string6, couponDisplayType, string7, string8, string9, string10, string11, string12, string13, string14, string15, valueOf3, valueOf5, valueOf7, string16, string17, valueOf9, valueOf13, valueOf11, string18, valueOf14, i, couponCategory2, string19, string20, z, dateTime, dateTime2, couponShowType, couponTargetAccount, couponWeatherType, couponWeatherTimePeriod, string23, string24, dateTime3, valueOf15, valueOf16, z2));
                }
                return arrayList;
            } finally {
                // Closes the cursor even when a column lookup or a conversion throws; the query
                // itself is not released here.
                query$default.close();
            }
    }
}
