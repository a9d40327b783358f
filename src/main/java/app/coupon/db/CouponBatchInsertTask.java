/*
 * Inserts a whole list of coupons through the DAO's insertion adapter inside one database
 * transaction. The transaction is committed only when the insert returns normally, so a failure
 * part way through rolls back every row of the batch.
 */
package app.coupon.db;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CouponBatchInsertTask implements Callable<Unit> {
    public final ServiceMenuDaoImpl dao;

    public final List coupons;

    public CouponBatchInsertTask(ServiceMenuDaoImpl dao, ArrayList coupons) {
        this.dao = dao;
        this.coupons = coupons;
    }

    @Override
    public Unit call() {
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(coupons);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
