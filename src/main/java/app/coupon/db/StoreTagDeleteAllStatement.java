/*
 * Shared Room statement that deletes every row of store_tag; it is compiled once and reused on
 * each acquire.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoreTagDeleteAllStatement extends SharedSQLiteStatement {
    public StoreTagDeleteAllStatement(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from store_tag";
    }
}
