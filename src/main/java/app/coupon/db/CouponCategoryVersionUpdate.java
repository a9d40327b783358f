package app.coupon.db;

/**
 * Sets coupon_category_version on master row 0; no row, no change.
 */
public final class CouponCategoryVersionUpdate extends x1.v_2 {
  public CouponCategoryVersionUpdate(final x1.o_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    return "update master set coupon_category_version = ? where id = 0";
  }
}
