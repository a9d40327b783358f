package app.coupon.db;

import app.coupon4.StoreTagEntity;

public final class StoreTagInsertAdapter extends x1.g {
    public StoreTagInsertAdapter(x1.o_2 appDatabase) {
        super(appDatabase, 1);
    }

    /**
     * Binds in c()'s column order: entityId to id, then name, then order. Null fields, including
     * order, become NULL.
     */
    @Override
    public final void e(d2.f_2 sqlStatement, Object item) {
        StoreTagEntity storeTagEntity = (StoreTagEntity) item;
        String str = storeTagEntity.entityId;
        if (str == null) {
            sqlStatement.x0(1);
        } else {
            sqlStatement.y(1, str);
        }
        String str2 = storeTagEntity.name;
        if (str2 == null) {
            sqlStatement.x0(2);
        } else {
            sqlStatement.y(2, str2);
        }
        Integer order = storeTagEntity.order;
        if (order == null) {
            sqlStatement.x0(3);
        } else {
            sqlStatement.U(3, order.intValue());
        }
    }

    /**
     * A tag whose key already exists replaces the stored row instead of failing.
     */
    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `store_tag` (`id`,`name`,`order`) VALUES (?,?,?)";
    }
}
