package app.coupon.db;

/**
 * Sets area_version on master row 0; no row means no change.
 */
public final class AreaVersionUpdate extends x1.v_2 {
  public AreaVersionUpdate(final x1.o_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    return "update master set area_version = ? where id = 0";
  }
}
