package app.coupon.db;

/**
 * Index 1 is the new end date and index 2 is the coupon id.
 */
public final class FirstTimeCouponUpdateEndDateQuery extends x1.v_2 {
    public FirstTimeCouponUpdateEndDateQuery(x1.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "update first_time_coupon set end_date =? where id = ?";
    }
}
