/*
 * Maps a StoreTagEntity onto a three-column INSERT OR REPLACE into store_tag. Its bind positions 1
 * to 3 must match the column order in createQuery().
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.coupon4.StoreTagEntity;

public final class StoreTagInsertAdapter extends EntityInsertionAdapter {
    public StoreTagInsertAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object item) {
        // Any item that is not a StoreTagEntity throws ClassCastException.
        StoreTagEntity storeTagEntity = (StoreTagEntity) item;
        // The entity's entityId is stored in the id column.
        String str = storeTagEntity.entityId;
        if (str == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, str);
        }
        String str2 = storeTagEntity.name;
        if (str2 == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, str2);
        }
        // A null order is stored as NULL rather than 0.
        Integer order = storeTagEntity.order;
        if (order == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindLong(3, order.intValue());
        }
    }

    @Override
    public final String createQuery() {
        // A tag that conflicts on a unique or primary key column replaces the stored row instead
        // of failing.
        return "INSERT OR REPLACE INTO `store_tag` (`id`,`name`,`order`) VALUES (?,?,?)";
    }
}
