package app.coupon.db;

/**
 * Empties the area table. It has no placeholders, so nothing is bound.
 */
public final class AreaDeleteAllQuery extends x1.v_2 {
    public AreaDeleteAllQuery(x1.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "delete from area";
    }
}
