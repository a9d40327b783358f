package app.coupon.db;

import app.coupon4.BusinessHourEntity;
import app.database.SqlStatement;
import app.dbcore.AppDatabase;
import app.dbcore.InsertionAdapter;

public final class BusinessHourInsertAdapter extends InsertionAdapter {
    public BusinessHourInsertAdapter(AppDatabase streamFencer) {
        super(streamFencer, 1);
    }

    @Override
    public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so 0 is never stored as an id. With OR REPLACE,
        // a row that conflicts on a key is overwritten.
        return "INSERT OR REPLACE INTO `business_hour` (`id`,`store_id`,`key`,`hour`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(SqlStatement statement, Object value) {
        BusinessHourEntity entity = (BusinessHourEntity) value;
        statement.bindLong(1, 0);
        statement.bindNull(2);
        statement.bindNull(3);
        statement.bindNull(4);
    }
}
