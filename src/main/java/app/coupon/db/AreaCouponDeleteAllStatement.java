package app.coupon.db;

public final class AreaCouponDeleteAllStatement extends x1.v_2 {
  public AreaCouponDeleteAllStatement(final x1.o_2 database) {
    super(database);
  }

  /**
   * Removes every row of scenario_area_coupon, since there is no WHERE clause.
   */
  @Override
  public final String c() {
    return "delete from scenario_area_coupon";
  }
}
