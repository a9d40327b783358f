package app.coupon.db;

/**
 * Sets splash_version on master row 0; no row means no change.
 */
public final class SplashVersionUpdate extends x1.v_2 {
  public SplashVersionUpdate(final x1.o_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    return "update master set splash_version = ? where id = 0";
  }
}
