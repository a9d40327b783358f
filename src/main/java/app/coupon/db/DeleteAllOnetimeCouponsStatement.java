/*
 * Supplies the SQL for a reusable statement that deletes every row of coupon_onetime; there are no
 * placeholders, so nothing is bound.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteAllOnetimeCouponsStatement extends SharedSQLiteStatement {
    public DeleteAllOnetimeCouponsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from coupon_onetime";
    }
}
