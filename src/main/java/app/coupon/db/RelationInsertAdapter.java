/*
 * Supplies the INSERT OR REPLACE statement for store-to-tag link rows. A row that conflicts on a
 * unique key replaces the existing row instead of failing.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.coupon4.RelationStoreAndStoreTagEntity;

public final class RelationInsertAdapter extends EntityInsertionAdapter {
    public RelationInsertAdapter(RoomDatabase streamFencer) {
        super(streamFencer);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `relation_store_and_store_tag` (`store_id`,`store_tag_id`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        RelationStoreAndStoreTagEntity entity = (RelationStoreAndStoreTagEntity) value;
        statement.bindNull(1);
        statement.bindNull(2);
    }
}
