package app.coupon.db;

/**
 * The single ? takes the coupon id. Binding null deletes nothing.
 */
public final class FirstTimeCouponDeleteByIdQuery extends x1.v_2 {
    public FirstTimeCouponDeleteByIdQuery(x1.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "delete from first_time_coupon where id = ?";
    }
}
