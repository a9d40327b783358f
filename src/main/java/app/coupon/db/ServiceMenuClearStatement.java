/*
 * Shared Room statement that deletes every row of service_menu, with no WHERE clause or bound
 * arguments.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class ServiceMenuClearStatement extends SharedSQLiteStatement {
    public ServiceMenuClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from service_menu";
    }
}
