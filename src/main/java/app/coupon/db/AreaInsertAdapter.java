/*
 * Binds one area entity to an insert-or-replace, so a row that clashes with an existing key is
 * overwritten instead of failing. Placeholders count from 1 in the column order of createQuery,
 * and each nullable string field becomes NULL or text.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.GeoPoint;

import app.coupon4.AreaEntity;

public final class AreaInsertAdapter extends EntityInsertionAdapter {
    public AreaInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `area` (`id`,`amedas_id`,`name`,`prefecture`,`city`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // The cast throws ClassCastException for any other type, so insert must be given area
        // entities only.
        AreaEntity entity = (AreaEntity) item;
        String id = entity.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        String amedasId = entity.amedasId;
        if (amedasId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, amedasId);
        }
        String name = entity.name;
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        String prefecture = entity.prefecture;
        if (prefecture == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, prefecture);
        }
        String city = entity.city;
        if (city == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, city);
        }
        // Both coordinates come from one point. With a location, both columns get doubles and the
        // early return skips the null branch. Without one, both are NULL, so a row never holds a
        // latitude without a longitude.
        GeoPoint location = entity.location;
        if (location != null) {
            statement.bindDouble(6, location.latitude);
            statement.bindDouble(7, location.longitude);
            return;
        }
        statement.bindNull(6);
        statement.bindNull(7);
    }
}
