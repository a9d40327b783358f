/*
 * Turns every row of a coupon query into a NormalCouponEntity and returns them as a list in cursor
 * order. Column positions are looked up once by name, and then each row is read field by field.
 * Text columns become nullable strings, integer flags become booleans, and the type, display,
 * show, target-account and date columns go through the DAO's CouponConverters. The cursor is
 * closed after each call(), but the bound query is released only in finalize(), so the same
 * Callable can run the query again until it is collected.
 */
package app.coupon.db;

import androidx.room.RoomSQLiteQuery;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import org.threeten.bp.LocalDateTime;
import app.model.CouponCategory2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.coupon4.NormalCouponEntity;
import app.util.CouponConverters;
import jp.co.syvarel.model.api.CouponDisplayType;
import jp.co.syvarel.model.api.CouponShowType;
import jp.co.syvarel.model.api.CouponTargetAccount;
import jp.co.syvarel.model.api.CouponType;

public final class CouponListQuery3 implements Callable<List<NormalCouponEntity>> {
    /**
     * Supplies the database and the converter instance; no other DAO state is read.
     */
    public final NormalCouponDaoImpl couponDao;
    public final RoomSQLiteQuery query;

    public CouponListQuery3(NormalCouponDaoImpl normalCouponDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.couponDao = normalCouponDaoImpl;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<NormalCouponEntity> call() {
        NormalCouponDaoImpl normalCouponDaoImpl = this.couponDao;
        RoomDatabase appDatabase = normalCouponDaoImpl.database;
        CouponConverters couponConverters = normalCouponDaoImpl.converter;
        // Each call() opens a fresh cursor on the same query; false means Room does not copy the
        // result into a separate cursor, and null means the read cannot be cancelled.
        Cursor query = DBUtil.query(appDatabase, this.query, false, null);
        try {
            // Every lookup throws IllegalArgumentException when the result set lacks that column
            // name, so a query whose projection drops any of these 43 columns fails before any row
            // is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "display_number");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "image_url");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "main_image_url");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "main_image_thumb_url");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "is_special");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "brand_id");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "display_type");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "before_price");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "before_price_tax");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "after_price");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "after_price_tax");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "before_price_without_tax");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "before_price_with_tax");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "after_price_without_tax");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "after_price_with_tax");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "discount_price");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "is_app_payment_invisible");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "is_onetime");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query, "is_usedmanagement");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query, "max_order_quantity");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query, "channel");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(query, "is_app_invisible");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(query, "is_creditcard_only");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(query, "is_first_order_only");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(query, "sku");
            int columnIndex29 = CursorUtil.getColumnIndexOrThrow(query, "discount_rate");
            // The column is looked up by its name in the result set, so the fact that order is an
            // SQL keyword makes no difference here.
            int columnIndex30 = CursorUtil.getColumnIndexOrThrow(query, "order");
            int columnIndex31 = CursorUtil.getColumnIndexOrThrow(query, "comment");
            int columnIndex32 = CursorUtil.getColumnIndexOrThrow(query, "terms_of_use");
            int columnIndex33 = CursorUtil.getColumnIndexOrThrow(query, "alone_use");
            int columnIndex34 = CursorUtil.getColumnIndexOrThrow(query, "start_date");
            int columnIndex35 = CursorUtil.getColumnIndexOrThrow(query, "end_date");
            int columnIndex36 = CursorUtil.getColumnIndexOrThrow(query, "show_type");
            int columnIndex37 = CursorUtil.getColumnIndexOrThrow(query, "target_account");
            int columnIndex38 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int columnIndex39 = CursorUtil.getColumnIndexOrThrow(query, "max_product");
            int columnIndex40 = CursorUtil.getColumnIndexOrThrow(query, "next_available_days");
            int columnIndex41 = CursorUtil.getColumnIndexOrThrow(query, "is_tax_excluded");
            int columnIndex42 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
            int columnIndex43 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
            // getCount() only presizes the list; an empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            // A new cursor sits before the first row, so moveToNext() visits row one first and the
            // loop ends after the last row.
            while (query.moveToNext()) {
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                // getClass() on the converter field throws NullPointerException if the field is
                // null; the conversions themselves are static calls.
                couponConverters.getClass();
                CouponType couponType = CouponConverters.toCouponType(string2);
                String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string4 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                String string5 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                String string6 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                String string7 = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                // is_special is read without a null check, so getInt() != 0 maps 1 to true and 0
                // to false.
                boolean z = query.getInt(columnIndex8) != 0;
                String string8 = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                // Enum and date columns pass a possibly null string to the converter, and the
                // converter decides what a null or unknown value becomes.
                CouponDisplayType couponDisplayType = CouponConverters.toCouponDisplayType(query.isNull(columnIndex10) ? null : query.getString(columnIndex10));
                // The before, after and discount prices are kept as their stored text and are not
                // parsed into numbers.
                String string9 = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                String string10 = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                String string11 = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                String string12 = query.isNull(columnIndex14) ? null : query.getString(columnIndex14);
                String string13 = query.isNull(columnIndex15) ? null : query.getString(columnIndex15);
                String string14 = query.isNull(columnIndex16) ? null : query.getString(columnIndex16);
                String string15 = query.isNull(columnIndex17) ? null : query.getString(columnIndex17);
                String string16 = query.isNull(columnIndex18) ? null : query.getString(columnIndex18);
                String string17 = query.isNull(columnIndex19) ? null : query.getString(columnIndex19);
                // For a nullable flag, SQL NULL stays null, 0 becomes FALSE and any other integer,
                // for example 1 or 2, becomes TRUE. The same three-way mapping is used for
                // is_onetime, is_usedmanagement, is_app_invisible, is_creditcard_only and
                // is_first_order_only.
                Integer valueOf = query.isNull(columnIndex20) ? null : Integer.valueOf(query.getInt(columnIndex20));
                Boolean valueOf2 = valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0);
                Integer valueOf3 = query.isNull(columnIndex21) ? null : Integer.valueOf(query.getInt(columnIndex21));
                Boolean valueOf4 = valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0);
                Integer valueOf5 = query.isNull(columnIndex22) ? null : Integer.valueOf(query.getInt(columnIndex22));
                Boolean valueOf6 = valueOf5 == null ? null : Boolean.valueOf(valueOf5.intValue() != 0);
                // max_order_quantity is read as text, unlike max_product below, which is read as
                // an Integer.
                String string18 = query.isNull(columnIndex23) ? null : query.getString(columnIndex23);
                String string19 = query.isNull(columnIndex24) ? null : query.getString(columnIndex24);
                Integer valueOf7 = query.isNull(columnIndex25) ? null : Integer.valueOf(query.getInt(columnIndex25));
                Boolean valueOf8 = valueOf7 == null ? null : Boolean.valueOf(valueOf7.intValue() != 0);
                Integer valueOf9 = query.isNull(columnIndex26) ? null : Integer.valueOf(query.getInt(columnIndex26));
                Boolean valueOf10 = valueOf9 == null ? null : Boolean.valueOf(valueOf9.intValue() != 0);
                Integer valueOf11 = query.isNull(columnIndex27) ? null : Integer.valueOf(query.getInt(columnIndex27));
                Boolean valueOf12 = valueOf11 == null ? null : Boolean.valueOf(valueOf11.intValue() != 0);
                String string20 = query.isNull(columnIndex28) ? null : query.getString(columnIndex28);
                // discount_rate keeps NULL as null, and a stored 15 yields Integer 15.
                Integer valueOf13 = query.isNull(columnIndex29) ? null : Integer.valueOf(query.getInt(columnIndex29));
                // order is read as a plain int with no null check.
                int i = query.getInt(columnIndex30);
                String string21 = query.isNull(columnIndex31) ? null : query.getString(columnIndex31);
                String string22 = query.isNull(columnIndex32) ? null : query.getString(columnIndex32);
                // alone_use and is_tax_excluded are read like is_special, as primitive booleans
                // with no null check.
                boolean z2 = query.getInt(columnIndex33) != 0;
                LocalDateTime dateTime = CouponConverters.toDateTime(query.isNull(columnIndex34) ? null : query.getString(columnIndex34));
                LocalDateTime dateTime2 = CouponConverters.toDateTime(query.isNull(columnIndex35) ? null : query.getString(columnIndex35));
                CouponShowType couponShowType = CouponConverters.toCouponShowType(query.isNull(columnIndex36) ? null : query.getString(columnIndex36));
                CouponTargetAccount couponTargetAccount = CouponConverters.toCouponTargetAccount(query.isNull(columnIndex37) ? null : query.getString(columnIndex37));
                LocalDateTime dateTime3 = CouponConverters.toDateTime(query.isNull(columnIndex38) ? null : query.getString(columnIndex38));
                // max_product and next_available_days keep NULL as null rather than turning it
                // into 0.
                Integer valueOf14 = query.isNull(columnIndex39) ? null : Integer.valueOf(query.getInt(columnIndex39));
                Integer valueOf15 = query.isNull(columnIndex40) ? null : Integer.valueOf(query.getInt(columnIndex40));
                boolean z3 = query.getInt(columnIndex41) != 0;
                // A CouponCategory2 is built for every row, even when both category_id and
                // category_name are NULL, in which case it holds two nulls.
                CouponCategory2 couponCategory2 = new CouponCategory2(query.isNull(columnIndex42) ? null : query.getString(columnIndex42), query.isNull(columnIndex43) ? null : query.getString(columnIndex43));
                // The constructor is positional. It takes the int order, the nullable flags, the
                // Integers, the strings, the enums, the category, the three dates and finally the
                // three primitive booleans. The nullable flags are passed as
                // app_payment_invisible, onetime, usedmanagement, app_invisible, first_order_only
                // and then creditcard_only, so first-order comes before credit-card here, the
                // reverse of the column order. Any change to the constructor has to keep this
                // sequence in step.
                arrayList.add(new NormalCouponEntity(i, valueOf2, valueOf4, valueOf6, valueOf8, valueOf12, valueOf10, valueOf13, valueOf14, valueOf15, string, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16, string17, string18, string19, string20, string21, string22, couponDisplayType, couponShowType, couponTargetAccount, couponType, couponCategory2, dateTime, dateTime2, dateTime3, z, z2, z3));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here; the query stays acquired so that later calls can run
            // it again.
            query.close();
        }
    }

    /**
     * The query goes back to Room's pool only when this Callable is garbage-collected, since
     * call() may run any number of times before that.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
