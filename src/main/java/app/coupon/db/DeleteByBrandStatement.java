package app.coupon.db;

import app.dbcore.AppDatabase;
import app.dbcore.SharedStatement;

public final class DeleteByBrandStatement extends SharedStatement {
    public DeleteByBrandStatement(AppDatabase streamFencer) {
        super(streamFencer);
    }

    @Override
    public String createQuery() {
        // A NULL brand_id argument deletes nothing, since "= NULL" is never true.
        return "delete from store where brand_id = ?";
    }
}
