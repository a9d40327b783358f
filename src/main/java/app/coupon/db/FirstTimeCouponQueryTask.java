package app.coupon.db;

import android.database.Cursor;

import app.coupon4.SplashEntity;
import app.util.CouponConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each cursor row to one SplashEntity. An empty result gives an empty list, not null.
 */
public final class FirstTimeCouponQueryTask implements Callable<List<SplashEntity>> {

    private final SplashDaoImpl dao;
    private final x1.q statement;

    public FirstTimeCouponQueryTask(SplashDaoImpl dao, x1.q statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<SplashEntity> call() {
        Cursor cursor = x4.f_2.u0(dao.database, statement);
        try {
            // Column indexes are fetched once, before the loop, and reused for every row.
            int idIndex = p7.a_2.L(cursor, "id");
            int brandIdIndex = p7.a_2.L(cursor, "brand_id");
            int startDateIndex = p7.a_2.L(cursor, "start_date");
            int endDateIndex = p7.a_2.L(cursor, "end_date");
            int imageUrlIndex = p7.a_2.L(cursor, "image_url");

            // The list is presized to the row count, so adding rows never grows it.
            List<SplashEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL column becomes a Java null. Date columns pass that null on to
                // stringToDateTime.
                SplashEntity entity = new SplashEntity(
                        cursor.isNull(idIndex) ? null : cursor.getString(idIndex),
                        cursor.isNull(brandIdIndex) ? null : cursor.getString(brandIdIndex),
                        CouponConverters.stringToDateTime(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex)),
                        CouponConverters.stringToDateTime(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex)),
                        cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex)
                );

                list.add(entity);
            }
            return list;
        } finally {
            // The cursor is closed and the statement released even if reading a row throws.
            cursor.close();
            statement.h();
        }
    }
}
