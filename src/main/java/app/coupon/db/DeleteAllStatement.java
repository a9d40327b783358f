package app.coupon.db;

/**
 * Deletes every scenario_birth_coupon row and takes no bound parameters.
 */
public final class DeleteAllStatement extends x1.v_2 {
    public DeleteAllStatement(x1.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "delete from scenario_birth_coupon";
    }
}
