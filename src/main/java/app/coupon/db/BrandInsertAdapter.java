/*
 * Maps one BrandEntity onto the thirteen placeholders of an upsert into the brand table,
 * flattening its nested color scheme and image URL objects into plain columns. Room's
 * EntityInsertionAdapter calls createQuery to compile the statement and then calls bind for each
 * entity before executing it. The column order in the query and the bind indices must therefore
 * match one for one.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.coupon4.BrandEntity;
import app.model.ColorScheme;
import app.model.ImageUrls;

public final class BrandInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT OR REPLACE INTO ");
        sb.append("`brand`");
        sb.append(" (");
        sb.append("`id`,`name`,`code`,`food_menu_url`,`etc`,");
        sb.append("`order`,`table_orderable`,`app_table_payment`,");
        sb.append("`main_color`,`gradient_from_color`,`gradient_to_color`,");
        sb.append("`small_logo_url`,`background_image_url`");
        sb.append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
        return sb.toString();
    }

    public BrandInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statementWrapper, Object value) {
        // The cast is unchecked, so passing anything but a BrandEntity throws ClassCastException.
        BrandEntity brandEntity = (BrandEntity) value;
        String id = brandEntity.id;
        if (id == null) {
            statementWrapper.bindNull(1);
        } else {
            statementWrapper.bindString(1, id);
        }

        String name = brandEntity.name;
        if (name == null) {
            statementWrapper.bindNull(2);
        } else {
            statementWrapper.bindString(2, name);
        }

        String code = brandEntity.code;
        if (code == null) {
            statementWrapper.bindNull(3);
        } else {
            statementWrapper.bindString(3, code);
        }

        String foodMenuUrl = brandEntity.foodMenuUrl;
        if (foodMenuUrl == null) {
            statementWrapper.bindNull(4);
        } else {
            statementWrapper.bindString(4, foodMenuUrl);
        }

        // Booleans are stored as integers, true as 1 and false as 0, while order is bound directly
        // as a number.
        statementWrapper.bindLong(5, brandEntity.etc ? 1 : 0);
        statementWrapper.bindLong(6, brandEntity.order);
        statementWrapper.bindLong(7, brandEntity.tableOrderable ? 1 : 0);
        statementWrapper.bindLong(8, brandEntity.appTablePayment ? 1 : 0);
        ColorScheme color = brandEntity.color;
        // A null color scheme nulls all three color columns at once. A present one still binds
        // NULL for each color string it lacks.
        if (color != null) {
            String mainColor = color.mainColor;
            if (mainColor == null) {
                statementWrapper.bindNull(9);
            } else {
                statementWrapper.bindString(9, mainColor);
            }

            String gradientFromColor = color.gradientFromColor;
            if (gradientFromColor == null) {
                statementWrapper.bindNull(10);
            } else {
                statementWrapper.bindString(10, gradientFromColor);
            }

            String gradientToColor = color.gradientToColor;
            if (gradientToColor == null) {
                statementWrapper.bindNull(11);
            } else {
                statementWrapper.bindString(11, gradientToColor);
            }

        } else {
            statementWrapper.bindNull(9);
            statementWrapper.bindNull(10);
            statementWrapper.bindNull(11);
        }

        // Images follow the same pattern: with image null, columns 12 and 13 both get NULL.
        ImageUrls imageUrls = brandEntity.image;
        if (imageUrls != null) {
            String smallLogoUrl = imageUrls.smallLogoUrl;
            if (smallLogoUrl == null) {
                statementWrapper.bindNull(12);
            } else {
                statementWrapper.bindString(12, smallLogoUrl);
            }

            String backgroundImageUrl = imageUrls.backgroundImageUrl;
            if (backgroundImageUrl == null) {
                statementWrapper.bindNull(13);
            } else {
                statementWrapper.bindString(13, backgroundImageUrl);
            }

        } else {
            statementWrapper.bindNull(12);
            statementWrapper.bindNull(13);
        }

    }
}
