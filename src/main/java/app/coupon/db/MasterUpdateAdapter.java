package app.coupon.db;

/**
 * Rewrites all master columns; placeholder eight selects the row's old id.
 */
public final class MasterUpdateAdapter extends x1.g {
  public MasterUpdateAdapter(final x1.o_2 database) {
    super(database,0);
  }

  @Override
  public final String c() {
    return "UPDATE OR ABORT `master` SET `id` = ?,`brand_version` = ?,`store_target_version` = ?,`coupon_category_version` = ?,`area_version` = ?,`service_menu_version` = ?,`splash_version` = ? WHERE `id` = ?";
  }
}
