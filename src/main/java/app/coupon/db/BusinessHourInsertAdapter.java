/*
 * Supplies the INSERT OR REPLACE statement that Room uses for `business_hour` rows. The first
 * value goes through `nullif(?, 0)`, so a bound 0 is stored as NULL in `id`.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.coupon4.BusinessHourEntity;

public final class BusinessHourInsertAdapter extends EntityInsertionAdapter {
    public BusinessHourInsertAdapter(RoomDatabase streamFencer) {
        super(streamFencer);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `business_hour` (`id`,`store_id`,`key`,`hour`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        BusinessHourEntity entity = (BusinessHourEntity) value;
        statement.bindLong(1, 0);
        statement.bindNull(2);
        statement.bindNull(3);
        statement.bindNull(4);
    }
}
