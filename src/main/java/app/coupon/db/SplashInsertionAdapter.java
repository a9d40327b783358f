/*
 * Maps one SplashEntity to the five parameters of the splash insert, turning its dates into
 * strings with the DAO's converter.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.coupon4.SplashEntity;
import app.util.CouponConverters;

public final class SplashInsertionAdapter extends EntityInsertionAdapter {
    final SplashDaoImpl this$0;

    public SplashInsertionAdapter(RoomDatabase appDatabase, SplashDaoImpl splashDaoImpl) {
        super(appDatabase);
        this.this$0 = splashDaoImpl;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means that a row violating a uniqueness constraint is replaced, instead of
        // making the batch fail.
        return "INSERT OR REPLACE INTO `splash` (`id`,`brand_id`,`start_date`,`end_date`,`image_url`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        SplashEntity splashEntity = (SplashEntity) obj;
        // Parameter positions 1 to 5 follow the column list in createQuery(), and each null field
        // is bound as SQL NULL instead of a string.
        if (splashEntity.entityId == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, splashEntity.entityId);
        }
        if (splashEntity.brandId == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, splashEntity.brandId);
        }
        SplashDaoImpl splashDaoImpl = this.this$0;
        splashDaoImpl.converters.getClass();
        // A date is stored in the converter's string form, and a null result from fromDateTime is
        // stored as NULL.
        String fromDateTime = CouponConverters.fromDateTime(splashEntity.startDate);
        if (fromDateTime == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, fromDateTime);
        }
        splashDaoImpl.converters.getClass();
        String fromDateTime2 = CouponConverters.fromDateTime(splashEntity.endDate);
        if (fromDateTime2 == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindString(4, fromDateTime2);
        }
        if (splashEntity.imageUrl == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindString(5, splashEntity.imageUrl);
        }
    }
}
