package app.coupon.db;

import x1.o_2;
import x1.v_2;

public final class SplashDeleteAllStatement extends v_2 {
    public SplashDeleteAllStatement(o_2 appDatabase) {
        super(appDatabase);
    }

    /**
     * There is no WHERE clause, so every splash row is removed, whatever its brand.
     */
    @Override
    public final String c() {
        return "delete from splash";
    }
}
