package app.coupon.db;

/**
 * Fourth placeholder selects by current brand_id; conflicts abort the statement.
 */
public final class StoreVersionUpdateAdapter extends x1.g {
  public StoreVersionUpdateAdapter(final x1.o_2 database) {
    super(database,0);
  }

  @Override
  public final String c() {
    return "UPDATE OR ABORT `store_version` SET `brand_id` = ?,`version` = ?,`master_id` = ? WHERE `brand_id` = ?";
  }
}
