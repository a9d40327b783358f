/*
 * Reads every row of a brand query from the BrandDao's database into a list of BrandEntity
 * objects. call resolves all column positions, then walks the cursor once. It converts integer
 * flags to booleans, groups the three color columns into a ColorScheme and groups the two image
 * URL columns into an ImageUrls. The cursor is closed and the query released when call ends,
 * whether it returns or throws.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.coupon4.BrandEntity;
import app.model.ColorScheme;
import app.model.ImageUrls;

public final class ThemeListLoader implements Callable {
    public final BrandDao owner;

    /**
     * The query arrives already bound; call executes it once and then releases it.
     */
    public ThemeListLoader(BrandDao brandDao, RoomSQLiteQuery sqlQuery) {
        this.owner = brandDao;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        BrandDao brandDao = this.owner;
        RoomDatabase appDatabase_Impl = brandDao.database;
        RoomSQLiteQuery sqlQuery = this.query;
        Cursor cursor = DBUtil.query(appDatabase_Impl, sqlQuery, false, null);
        ArrayList arrayList;
        try {
            // Any missing column name makes getColumnIndexOrThrow throw here, before the list is
            // created or any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int foodMenuUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "food_menu_url");
            int etcIndex = CursorUtil.getColumnIndexOrThrow(cursor, "etc");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int tableOrderableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "table_orderable");
            int appTablePaymentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_table_payment");
            int mainColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "main_color");
            int gradientFromColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gradient_from_color");
            int gradientToColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gradient_to_color");
            int smallLogoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "small_logo_url");
            int backgroundImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_image_url");
            // Sized to the row count; a query with no rows gives an empty list rather than null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String code = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                String foodMenuUrl = cursor.isNull(foodMenuUrlIndex) ? null : cursor.getString(foodMenuUrlIndex);
                // etc, tableOrderable and appTablePayment are read with no isNull check: any
                // non-zero integer is true and 0 is false.
                boolean etc = cursor.getInt(etcIndex) != 0;
                int order = cursor.getInt(orderIndex);
                boolean tableOrderable = cursor.getInt(tableOrderableIndex) != 0;
                boolean appTablePayment = cursor.getInt(appTablePaymentIndex) != 0;
                String mainColor = cursor.isNull(mainColorIndex) ? null : cursor.getString(mainColorIndex);
                String gradientFromColor = cursor.isNull(gradientFromColorIndex) ? null : cursor.getString(gradientFromColorIndex);
                String gradientToColor = cursor.isNull(gradientToColorIndex) ? null : cursor.getString(gradientToColorIndex);
                // The color and image values are wrapped even when they are null, so every
                // BrandEntity gets a ColorScheme and an ImageUrls object.
                ColorScheme colorScheme = new ColorScheme(mainColor, gradientFromColor, gradientToColor);
                String smallLogoUrl = cursor.isNull(smallLogoUrlIndex) ? null : cursor.getString(smallLogoUrlIndex);
                String backgroundImageUrl = cursor.isNull(backgroundImageUrlIndex) ? null : cursor.getString(backgroundImageUrlIndex);
                ImageUrls imageUrls = new ImageUrls(smallLogoUrl, backgroundImageUrl);
                // Argument order follows the BrandEntity constructor, which takes the two wrapped
                // groups before the two table flags even though those flags are read earlier.
                arrayList.add(new BrandEntity(id, name, code, foodMenuUrl, etc, order, colorScheme, imageUrls, tableOrderable, appTablePayment));
            }
        } finally {
            cursor.close();
            // Unlike the coupon list loader, this loader releases its query here, so each instance
            // runs only once.
            sqlQuery.release();
        }
        return arrayList;
    }

    /**
     * Released by the finally block in call and not used again after that.
     */
    public final RoomSQLiteQuery query;
}
