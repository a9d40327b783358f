package app.coupon.db;

/**
 * Deletes store_version rows matching brand_id; a NULL binding matches none.
 */
public final class StoreVersionDeleteQuery extends x1.v_2 {
  public StoreVersionDeleteQuery(final x1.o_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    return "delete from store_version where brand_id = ?";
  }
}
