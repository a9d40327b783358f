package app.coupon.db;

/**
 * Removes rows whose id equals placeholder 1. A NULL argument matches none.
 */
public final class ScenarioGroupCouponDeleteByIdStatement extends x1.v_2 {
    public ScenarioGroupCouponDeleteByIdStatement(x1.o_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String c() {
        return "delete from scenario_group_coupon where id = ?";
    }
}
