/*
 * Defines the shared statement that deletes the scenario_birth_coupon rows whose id equals its
 * single bound parameter.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
    public DeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from scenario_birth_coupon where id = ?";
    }
}
