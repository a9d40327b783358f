package app.coupon.db;

/**
 * Deletes scenario_birth_coupon rows whose id matches the one bound parameter.
 */
public final class DeleteByIdStatement extends x1.v_2 {
    public DeleteByIdStatement(x1.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "delete from scenario_birth_coupon where id = ?";
    }
}
