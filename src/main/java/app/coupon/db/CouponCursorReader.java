/*
 * Reads every row of a prepared Room query into GeoCouponEntity objects, running as a Callable so
 * Room can call it off the main thread. Each run of call() opens a cursor through the DAO's
 * database, looks up each column index by name once, then converts each row with the DAO's shared
 * converters for enum and date columns and builds one entity per row. The cursor is closed after
 * each run, but the query object stays open until the reader is finalized, so the same reader can
 * be called more than once.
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
import java.util.List;
import java.util.concurrent.Callable;

import app.coupon4.GeoCouponEntity;
import app.util.CouponConverters;
import jp.co.syvarel.model.api.CouponDisplayType;
import jp.co.syvarel.model.api.CouponShowType;
import jp.co.syvarel.model.api.CouponTargetAccount;
import jp.co.syvarel.model.api.CouponType;

public final class CouponCursorReader implements Callable<List<? extends GeoCouponEntity>> {
    /**
     * The prepared statement, with its arguments already bound, that each call() runs; this reader
     * owns it and releases it only in finalize().
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies the database to query and the converter instance used for enum and date columns.
     */
    public final GeoCouponDao dao;

    public CouponCursorReader(GeoCouponDao geoCouponDao, RoomSQLiteQuery sqlQuery) {
        this.dao = geoCouponDao;
        this.query = sqlQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final List<? extends GeoCouponEntity> call() {
        // Reads the database, converters and query into locals once, so the row loop below does no
        // field lookups.
        RoomDatabase appDatabase = this.dao.database;
        CouponConverters couponConverters = this.dao.converters;
        RoomSQLiteQuery sqlQuery = this.query;
        // The false argument asks Room not to copy the cursor into memory, and null means no
        // cancellation signal, so the query runs to completion.
        Cursor query = DBUtil.query(appDatabase, sqlQuery, false, null);
        try {
            // Each index is resolved by column name before the loop, so the order of columns in
            // the SELECT does not matter; if any named column is absent the lookup throws and no
            // list is returned.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "coupon_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "display_number");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "brand_id");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "display_type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "before_price");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "before_price_tax");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "after_price");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "after_price_tax");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "before_price_without_tax");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "before_price_with_tax");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "after_price_without_tax");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "after_price_with_tax");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "is_onetime");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "is_usedmanagement");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "max_order_quantity");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "channel");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "is_app_invisible");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "is_creditcard_only");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_first_order_only");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "sku");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "discount_rate");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "order");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "comment");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "terms_of_use");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "alone_use");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "start_date");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "end_date");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "show_type");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "target_account");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "image_url");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "main_image_url");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "main_image_thumb_url");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "store_name");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "received_date");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "is_tax_excluded");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
            // Sized to the row count so adding each entity needs no resizing; an empty result
            // gives an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Holds category_name; it stays null unless the column has a value, which is
                // checked only near the end of the row.
                String string = null;
                // Each nullable text column keeps SQL NULL as Java null instead of reading it as a
                // string.
                String string2 = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string3 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string4 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                // Throws NullPointerException here if the DAO has no converters, before any row is
                // converted, even though the conversion calls below are static.
                couponConverters.getClass();
                CouponType couponType = CouponConverters.toCouponType(string4);
                String string5 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string6 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string7 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                CouponDisplayType displayType = CouponConverters.toDisplayType(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                String string8 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                String string9 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                String string10 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                String string11 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                String string12 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String string13 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                String string14 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                String string15 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                // Nullable flags are stored as integers: NULL stays null, 0 becomes false and any
                // other value becomes true, so a stored 2 reads as true.
                Integer valueOf = query.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow16));
                Boolean valueOf2 = valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0);
                Integer valueOf3 = query.isNull(columnIndexOrThrow17) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow17));
                Boolean valueOf4 = valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0);
                String string16 = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                String string17 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                Integer valueOf5 = query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20));
                Boolean valueOf6 = valueOf5 == null ? null : Boolean.valueOf(valueOf5.intValue() != 0);
                Integer valueOf7 = query.isNull(columnIndexOrThrow21) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow21));
                Boolean valueOf8 = valueOf7 == null ? null : Boolean.valueOf(valueOf7.intValue() != 0);
                Integer valueOf9 = query.isNull(columnIndexOrThrow22) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow22));
                Boolean valueOf10 = valueOf9 == null ? null : Boolean.valueOf(valueOf9.intValue() != 0);
                String string18 = query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23);
                // discount_rate keeps NULL as null instead of becoming 0.
                Integer valueOf11 = query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24));
                // order, alone_use and is_tax_excluded are read as primitives with no null check,
                // so the entity always gets a plain int or boolean for them.
                int i10 = query.getInt(columnIndexOrThrow25);
                String string19 = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                String string20 = query.isNull(columnIndexOrThrow27) ? null : query.getString(columnIndexOrThrow27);
                // alone_use is true for any nonzero value and false for 0.
                boolean z10 = query.getInt(columnIndexOrThrow28) != 0;
                // Dates are stored as text and parsed by the converter; a NULL column is passed to
                // it as null.
                LocalDateTime dateTime = CouponConverters.toDateTime(query.isNull(columnIndexOrThrow29) ? null : query.getString(columnIndexOrThrow29));
                LocalDateTime dateTime2 = CouponConverters.toDateTime(query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30));
                CouponShowType showType = CouponConverters.toShowType(query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31));
                CouponTargetAccount targetAccount = CouponConverters.toTargetAccount(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                String string21 = query.isNull(columnIndexOrThrow33) ? null : query.getString(columnIndexOrThrow33);
                String string22 = query.isNull(columnIndexOrThrow34) ? null : query.getString(columnIndexOrThrow34);
                String string23 = query.isNull(columnIndexOrThrow35) ? null : query.getString(columnIndexOrThrow35);
                String string24 = query.isNull(columnIndexOrThrow36) ? null : query.getString(columnIndexOrThrow36);
                LocalDateTime dateTime3 = CouponConverters.toDateTime(query.isNull(columnIndexOrThrow37) ? null : query.getString(columnIndexOrThrow37));
                boolean z11 = query.getInt(columnIndexOrThrow38) != 0;
                LocalDateTime dateTime4 = CouponConverters.toDateTime(query.isNull(columnIndexOrThrow39) ? null : query.getString(columnIndexOrThrow39));
                String string25 = query.isNull(columnIndexOrThrow40) ? null : query.getString(columnIndexOrThrow40);
                if (!query.isNull(columnIndexOrThrow41)) {
                    string = query.getString(columnIndexOrThrow41);
                }
                // Builds a category object for every row from category_id and category_name, even
                // when both are null, so the entity never gets a null category.
                arrayList.add(new GeoCouponEntity(string2, string3, couponType, string5, string6, string7, displayType, string8, string9, string10, string11, string12, string13, string14, string15, valueOf2, valueOf4, string16, string17, valueOf6, valueOf10, valueOf8, string18, valueOf11, i10, new CouponCategory2(string25, string), string19, string20, z10, dateTime, dateTime2, showType, targetAccount, string21, string22, string23, string24, dateTime3, z11, dateTime4));
            }
            return arrayList;
        } finally {
            // Closes the cursor even when a conversion throws, so a failed row does not leak it;
            // the query itself is kept for the next call.
            query.close();
        }
    }
}
