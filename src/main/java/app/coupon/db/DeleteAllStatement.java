/*
 * Defines the shared, reusable statement that deletes every row of the scenario_birth_coupon
 * table.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from scenario_birth_coupon";
    }
}
