/*
 * Supplies Room with a compiled, reusable statement that removes every row of the brand table,
 * with no arguments to bind.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class BrandDeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from brand";
    }

    public BrandDeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
