/*
 * Reads every row returned by a prepared RoomSQLiteQuery into a list of ScenarioGroupCouponEntity
 * objects, using the database and CouponConverters of a ScenarioGroupCouponDaoImpl. call opens a
 * cursor and resolves each required column index once. It then walks the rows, turning NULL cells
 * into null, integer flags into Booleans, and text into enums and dates through the converters. A
 * stored rarity string becomes an OnedayRarity by scanning that enum's values. The cursor is
 * closed after each call, but the query is released only when the callable is finalized, so one
 * instance can run its query more than once.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import org.threeten.bp.LocalDateTime;

import android.database.Cursor;
import app.coupon4.ScenarioGroupCouponEntity;
import app.model.CouponCategory2;
import app.util.CouponConverters;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.syvarel.model.api.CouponDisplayType;
import jp.co.syvarel.model.api.CouponShowType;
import jp.co.syvarel.model.api.CouponTargetAccount;
import jp.co.syvarel.model.api.CouponType;
import jp.co.syvarel.model.api.OnedayRarity;
import kotlin.jvm.internal.Intrinsics;

public final class CampaignCouponQueryCallable implements Callable<List<ScenarioGroupCouponEntity>> {

    /**
     * Source of the database and converters used on each call.
     */
    public final ScenarioGroupCouponDaoImpl dao;

    /**
     * Kept unreleased across calls; its result must contain every column looked up below.
     */
    public final RoomSQLiteQuery query;

    public CampaignCouponQueryCallable(ScenarioGroupCouponDaoImpl scenarioGroupCouponDao, RoomSQLiteQuery sqlQuery) {
        dao = scenarioGroupCouponDao;
        query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<ScenarioGroupCouponEntity> call() {
        boolean z;
        OnedayRarity onedayRarity;
        boolean z2;
        ScenarioGroupCouponDaoImpl scenarioGroupCouponDaoImpl = dao;
        RoomDatabase appDatabase = scenarioGroupCouponDaoImpl.database;
        CouponConverters couponConverters = scenarioGroupCouponDaoImpl.converter;
        // No cancellation signal is given and the cursor is not copied. The local Cursor shadows
        // the field name here, so this.query is what refers to the RoomSQLiteQuery.
        Cursor query = DBUtil.query(appDatabase, this.query, false, null);
        try {
            // Each index lookup throws when the result set lacks that column; for example, a query
            // without oneday_rarity fails before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "display_number");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "image_url");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "brand_id");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "display_type");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "before_price");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "before_price_tax");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "after_price");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "after_price_tax");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "before_price_without_tax");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "before_price_with_tax");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "after_price_without_tax");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "after_price_with_tax");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "is_onetime");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "is_usedmanagement");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "max_order_quantity");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "channel");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "is_app_invisible");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "is_creditcard_only");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query, "is_first_order_only");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query, "sku");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query, "discount_rate");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(query, "order");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(query, "comment");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(query, "terms_of_use");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(query, "alone_use");
            int columnIndex29 = CursorUtil.getColumnIndexOrThrow(query, "start_date");
            int columnIndex30 = CursorUtil.getColumnIndexOrThrow(query, "end_date");
            int columnIndex31 = CursorUtil.getColumnIndexOrThrow(query, "show_type");
            int columnIndex32 = CursorUtil.getColumnIndexOrThrow(query, "target_account");
            int columnIndex33 = CursorUtil.getColumnIndexOrThrow(query, "oneday_rarity");
            int columnIndex34 = CursorUtil.getColumnIndexOrThrow(query, "main_image_url");
            int columnIndex35 = CursorUtil.getColumnIndexOrThrow(query, "main_image_thumb_url");
            int columnIndex36 = CursorUtil.getColumnIndexOrThrow(query, "is_tax_excluded");
            int columnIndex37 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int columnIndex38 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
            int columnIndex39 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
            // Sized to the row count so the list does not grow while rows are added; an empty
            // result yields an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Nullable text columns follow one pattern: a NULL cell becomes null, and anything
                // else is read as a string.
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                couponConverters.getClass();
                // The stored text goes through the converter, and a NULL cell passes null to it.
                CouponType couponType = CouponConverters.toCouponType(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                String string2 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string3 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                String string4 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                String string5 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                CouponDisplayType couponDisplayType = CouponConverters.toCouponDisplayType(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                String string6 = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                String string7 = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                String string8 = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                String string9 = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                String string10 = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                String string11 = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                String string12 = query.isNull(columnIndex14) ? null : query.getString(columnIndex14);
                String string13 = query.isNull(columnIndex15) ? null : query.getString(columnIndex15);
                // Flag columns keep three states: NULL becomes null and any nonzero integer
                // becomes true, so a stored 2 reads as true and a stored 0 as false.
                Integer valueOf = query.isNull(columnIndex16) ? null : Integer.valueOf(query.getInt(columnIndex16));
                Boolean asBoolean = valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0);
                Integer valueOf2 = query.isNull(columnIndex17) ? null : Integer.valueOf(query.getInt(columnIndex17));
                Boolean asBoolean2 = valueOf2 == null ? null : Boolean.valueOf(valueOf2.intValue() != 0);
                String string14 = query.isNull(columnIndex18) ? null : query.getString(columnIndex18);
                String string15 = query.isNull(columnIndex19) ? null : query.getString(columnIndex19);
                Integer valueOf3 = query.isNull(columnIndex20) ? null : Integer.valueOf(query.getInt(columnIndex20));
                Boolean asBoolean3 = valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0);
                Integer valueOf4 = query.isNull(columnIndex21) ? null : Integer.valueOf(query.getInt(columnIndex21));
                Boolean asBoolean4 = valueOf4 == null ? null : Boolean.valueOf(valueOf4.intValue() != 0);
                Integer valueOf5 = query.isNull(columnIndex22) ? null : Integer.valueOf(query.getInt(columnIndex22));
                Boolean asBoolean5 = valueOf5 == null ? null : Boolean.valueOf(valueOf5.intValue() != 0);
                String string16 = query.isNull(columnIndex23) ? null : query.getString(columnIndex23);
                Integer valueOf6 = query.isNull(columnIndex24) ? null : Integer.valueOf(query.getInt(columnIndex24));
                // order is read with no NULL check, as a primitive int.
                int i2 = query.getInt(columnIndex25);
                String string17 = query.isNull(columnIndex26) ? null : query.getString(columnIndex26);
                String string18 = query.isNull(columnIndex27) ? null : query.getString(columnIndex27);
                // alone_use is also read as a primitive, so it is true exactly when the stored
                // integer is nonzero.
                if (query.getInt(columnIndex28) != 0) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                LocalDateTime dateTime = CouponConverters.toDateTime(query.isNull(columnIndex29) ? null : query.getString(columnIndex29));
                LocalDateTime dateTime2 = CouponConverters.toDateTime(query.isNull(columnIndex30) ? null : query.getString(columnIndex30));
                CouponShowType couponShowType = CouponConverters.toCouponShowType(query.isNull(columnIndex31) ? null : query.getString(columnIndex31));
                CouponTargetAccount couponTargetAccount = CouponConverters.toCouponTargetAccount(query.isNull(columnIndex32) ? null : query.getString(columnIndex32));
                // The rarity is stored as the text of its value.
                String string19 = query.isNull(columnIndex33) ? null : query.getString(columnIndex33);
                // Look up the rarity whose value matches the stored text; null when none does.
                rarityLookup:
                {
                    // On a match, the labelled break leaves the block with onedayRarity already
                    // set and skips the null assignment. A null string, or one matching no value,
                    // such as text that differs only in case, falls through to null.
                    if (string19 != null) {
                        OnedayRarity[] values = OnedayRarity.values();
                        int length = values.length;
                        for (int i3 = 0; i3 < length; i3++) {
                            onedayRarity = values[i3];
                            if (Intrinsics.areEqual(string19, onedayRarity.getValue())) {
                                break rarityLookup;
                            }
                        }
                    }
                    onedayRarity = null;
                }
                String string20 = query.isNull(columnIndex34) ? null : query.getString(columnIndex34);
                String string21 = query.isNull(columnIndex35) ? null : query.getString(columnIndex35);
                // is_tax_excluded is likewise read with no null branch; any nonzero value means
                // true.
                if (query.getInt(columnIndex36) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                LocalDateTime dateTime3 = CouponConverters.toDateTime(query.isNull(columnIndex37) ? null : query.getString(columnIndex37));
                // A category object is always created, even when both category columns are NULL,
                // so the entity's category is never null here.
                CouponCategory2 couponCategory = new CouponCategory2(query.isNull(columnIndex38) ? null : query.getString(columnIndex38), query.isNull(columnIndex39) ? null : query.getString(columnIndex39));
                // Arguments are positional and must follow the ScenarioGroupCouponEntity
                // constructor exactly; many neighbouring parameters share a type, so a swap would
                // still compile.
                arrayList.add(new ScenarioGroupCouponEntity(string, couponType, string2, string3, string4, string5, couponDisplayType, string6, string7, string8, string9, string10, string11, string12, string13, asBoolean, asBoolean2, string14, string15, asBoolean3, asBoolean5, asBoolean4, string16, valueOf6, i2, couponCategory, string17, string18, z2, dateTime, dateTime2, couponShowType, couponTargetAccount, string20, string21, onedayRarity, z, dateTime3));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or a conversion
            // throws.
            query.close();
        }
    }

    // Releases the query once this callable is no longer referenced.
    @Override
    public final void finalize() {
        // call leaves the query unreleased so the same callable can run more than once; this is
        // the only place it is released.
        query.release();
    }
}
