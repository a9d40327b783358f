package app.coupon.db;

/**
 * Sets store_target_version on master row 0; no row, no change.
 */
public final class StoreTargetVersionUpdate extends x1.v_2 {
  public StoreTargetVersionUpdate(final x1.o_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    return "update master set store_target_version = ? where id = 0";
  }
}
