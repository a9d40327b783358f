/*
 * Provides the reusable statement that removes all `store` rows with a given `brand_id`. The
 * caller binds the brand at slot 1.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteByBrandStatement extends SharedSQLiteStatement {
    public DeleteByBrandStatement(RoomDatabase streamFencer) {
        super(streamFencer);
    }

    @Override
    public String createQuery() {
        return "delete from store where brand_id = ?";
    }
}
