package app.coupon.db;

/**
 * Removes every row of scenario_group_coupon. It takes no bound arguments.
 */
public final class ScenarioGroupCouponDeleteAllStatement extends x1.v_2 {
    public ScenarioGroupCouponDeleteAllStatement(x1.o_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String c() {
        return "delete from scenario_group_coupon";
    }
}
