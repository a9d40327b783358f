package app.coupon.db;

/**
 * Clears all of store_tag. There are no arguments to bind.
 */
public final class StoreTagDeleteAllStatement extends x1.v_2 {
    public StoreTagDeleteAllStatement(x1.o_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String c() {
        return "delete from store_tag";
    }
}
