/*
 * Binds a `StoreEntity` into an INSERT OR REPLACE on `store`. It flattens the nested address into
 * six columns and the location into two. A conflicting row is replaced instead of rejected.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.coupon4.StoreEntity;
import app.model.Address2;
import app.model.GeoPoint;

public final class StoreInsertAdapter extends EntityInsertionAdapter {
    public StoreInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The 15 placeholders follow this column list; every bind below must use the matching slot
        // number.
        return "INSERT OR REPLACE INTO `store` (`id`,`shop_cd`,`name`,`brand_id`,`tel`,`area_id`,`amedas_id`,`zip`,`prefecture`,`locale`,`area`,`street`,`extended`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        StoreEntity storeEntity = (StoreEntity) value;
        // Each string field binds NULL when it is null, because `bindString` cannot take a null
        // value.
        String entityId = storeEntity.entityId;
        if (entityId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entityId);
        }
        String shopCd = storeEntity.shopCd;
        if (shopCd == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, shopCd);
        }
        String name = storeEntity.name;
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        String brandId = storeEntity.brandId;
        if (brandId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, brandId);
        }
        String tel = storeEntity.tel;
        if (tel == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, tel);
        }
        String areaId = storeEntity.areaId;
        if (areaId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, areaId);
        }
        String amedasId = storeEntity.amedasId;
        if (amedasId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, amedasId);
        }
        Address2 address = storeEntity.address;
        // A null address writes NULL into all six address slots (8–13) instead of leaving earlier
        // bindings in place.
        if (address != null) {
            String zip = address.zip;
            if (zip == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, zip);
            }
            String prefecture = address.prefecture;
            if (prefecture == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, prefecture);
            }
            String locale = address.locale;
            if (locale == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, locale);
            }
            String area = address.area;
            if (area == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, area);
            }
            String street = address.street;
            if (street == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, street);
            }
            String extended = address.extended;
            if (extended == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, extended);
            }
        } else {
            statement.bindNull(8);
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
        }
        // Latitude and longitude are bound as doubles together; if the location is missing, both
        // slots 14 and 15 are set to NULL.
        GeoPoint geoPoint = storeEntity.location;
        if (geoPoint != null) {
            statement.bindDouble(14, geoPoint.latitude);
            statement.bindDouble(15, geoPoint.longitude);
            // The early return keeps the following NULL bindings from overwriting the coordinates
            // just bound.
            return;
        }
        statement.bindNull(14);
        statement.bindNull(15);
    }
}
