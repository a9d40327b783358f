/*
 * Holds the reusable statement that empties the area table. SharedSQLiteStatement compiles it once
 * and hands it out through acquire and release.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AreaDeleteAllQuery extends SharedSQLiteStatement {
    public AreaDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from area";
    }
}
