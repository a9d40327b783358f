package app.coupon.db;

import app.coupon4.SplashEntity;
import app.util.CouponConverters;
import app.database.f_2;
import x1.g;
import x1.o_2;

public final class SplashInsertionAdapter extends g {
    final SplashDaoImpl this$0;

    public SplashInsertionAdapter(o_2 appDatabase, SplashDaoImpl splashDaoImpl) {
        super(appDatabase, 1);
        this.this$0 = splashDaoImpl;
    }

    /**
     * Because of OR REPLACE, a row that clashes with an existing unique key replaces that row
     * instead of failing the insert.
     */
    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `splash` (`id`,`brand_id`,`start_date`,`end_date`,`image_url`) VALUES (?,?,?,?,?)";
    }

    /**
     * Positions 1 to 5 follow the column list in c(), so changing one means changing the other.
     * Each null field takes x0 at its position, including a date that fromDateTime turns into
     * null.
     */
    @Override
    public final void e(f_2 sqlStatement, Object obj) {
        SplashEntity splashEntity = (SplashEntity) obj;
        if (splashEntity.entityId == null) {
            sqlStatement.x0(1);
        } else {
            sqlStatement.y(1, splashEntity.entityId);
        }
        if (splashEntity.brandId == null) {
            sqlStatement.x0(2);
        } else {
            sqlStatement.y(2, splashEntity.brandId);
        }
        SplashDaoImpl splashDaoImpl = this.this$0;
        splashDaoImpl.converters.getClass();
        String fromDateTime = CouponConverters.fromDateTime(splashEntity.startDate);
        if (fromDateTime == null) {
            sqlStatement.x0(3);
        } else {
            sqlStatement.y(3, fromDateTime);
        }
        splashDaoImpl.converters.getClass();
        String fromDateTime2 = CouponConverters.fromDateTime(splashEntity.endDate);
        if (fromDateTime2 == null) {
            sqlStatement.x0(4);
        } else {
            sqlStatement.y(4, fromDateTime2);
        }
        if (splashEntity.imageUrl == null) {
            sqlStatement.x0(5);
        } else {
            sqlStatement.y(5, splashEntity.imageUrl);
        }
    }
}
