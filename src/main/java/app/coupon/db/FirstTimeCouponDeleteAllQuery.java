package app.coupon.db;

/**
 * Removes every first_time_coupon row. It has no placeholders to bind.
 */
public final class FirstTimeCouponDeleteAllQuery extends x1.v_2 {
    public FirstTimeCouponDeleteAllQuery(x1.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "delete from first_time_coupon";
    }
}
