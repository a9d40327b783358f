package app.coupon.db;

/**
 * Sets brand_version on master row 0; no row means no change.
 */
public final class BrandVersionUpdate extends x1.v_2 {
  public BrandVersionUpdate(final x1.o_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    return "update master set brand_version = ? where id = 0";
  }
}
