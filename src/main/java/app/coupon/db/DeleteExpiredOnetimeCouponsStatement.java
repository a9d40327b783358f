/*
 * Supplies the SQL for a reusable statement that deletes coupon_onetime rows whose
 * expired_date_time is below its one argument, which callers bind before executing.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteExpiredOnetimeCouponsStatement extends SharedSQLiteStatement {
    public DeleteExpiredOnetimeCouponsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from coupon_onetime where expired_date_time < ?";
    }
}
