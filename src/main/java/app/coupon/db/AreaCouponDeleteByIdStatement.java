package app.coupon.db;

public final class AreaCouponDeleteByIdStatement extends x1.v_2 {
  public AreaCouponDeleteByIdStatement(final x1.o_2 database) {
    super(database);
  }

  /**
   * Removes the rows whose id equals the bound argument.
   */
  @Override
  public final String c() {
    return "delete from scenario_area_coupon where id = ?";
  }
}
