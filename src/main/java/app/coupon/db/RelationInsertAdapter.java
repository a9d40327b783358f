package app.coupon.db;

import app.coupon4.RelationStoreAndStoreTagEntity;
import app.database.SqlStatement;
import app.dbcore.AppDatabase;
import app.dbcore.InsertionAdapter;

public final class RelationInsertAdapter extends InsertionAdapter {
    public RelationInsertAdapter(AppDatabase streamFencer) {
        super(streamFencer, 1);
    }

    @Override
    public String createQuery() {
        // With OR REPLACE, inserting a pair that conflicts on a key constraint replaces the
        // existing row instead of failing.
        return "INSERT OR REPLACE INTO `relation_store_and_store_tag` (`store_id`,`store_tag_id`) VALUES (?,?)";
    }

    @Override
    public void bind(SqlStatement statement, Object value) {
        RelationStoreAndStoreTagEntity entity = (RelationStoreAndStoreTagEntity) value;
        statement.bindNull(1);
        statement.bindNull(2);
    }
}
