package app.coupon.db;

/**
 * Sets service_menu_version on master row 0; no row, no change.
 */
public final class ServiceMenuVersionUpdate extends x1.v_2 {
  public ServiceMenuVersionUpdate(final x1.o_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    return "update master set service_menu_version = ? where id = 0";
  }
}
