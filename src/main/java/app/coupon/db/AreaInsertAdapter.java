package app.coupon.db;

import app.coupon4.AreaEntity;
import app.coupon.model.GeoPoint;

/**
 * INSERT OR REPLACE means an area whose key already exists is overwritten. Re-inserting a list
 * refreshes those rows instead of failing.
 */
public final class AreaInsertAdapter extends x1.g {
    public AreaInsertAdapter(x1.o_2 database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `area` (`id`,`amedas_id`,`name`,`prefecture`,`city`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(d2.f_2 statement, Object item) {
        AreaEntity entity = (AreaEntity) item;
        String id = entity.id;
        if (id == null) {
            statement.x0(1);
        } else {
            statement.y(1, id);
        }
        String amedasId = entity.amedasId;
        if (amedasId == null) {
            statement.x0(2);
        } else {
            statement.y(2, amedasId);
        }
        String name = entity.name;
        if (name == null) {
            statement.x0(3);
        } else {
            statement.y(3, name);
        }
        String prefecture = entity.prefecture;
        if (prefecture == null) {
            statement.x0(4);
        } else {
            statement.y(4, prefecture);
        }
        String city = entity.city;
        if (city == null) {
            statement.x0(5);
        } else {
            statement.y(5, city);
        }
        // Latitude and longitude both come from one GeoPoint. With no location, both columns go to
        // x0, never just one.
        GeoPoint location = entity.location;
        if (location != null) {
            statement.I(6, location.latitude);
            statement.I(7, location.longitude);
            return;
        }
        statement.x0(6);
        statement.x0(7);
    }
}
