package app.coupon.db;

import android.os.CancellationSignal;

import app.coupon4.AreaEntity;

import java.util.ArrayList;

/**
 * DAO for the area table. Inserts and deletes each run as a single task handed to p7.a_2.I.
 */
public final class AreaDaoImpl implements AreaDao {

    public final x1.o_2 database;
    public final AreaInsertAdapter insertAdapter;
    public final AreaDeleteAllQuery deleteAllAdapter;

    public AreaDaoImpl(x1.o_2 database) {
        this.database = database;
        this.insertAdapter = new AreaInsertAdapter(database);
        this.deleteAllAdapter = new AreaDeleteAllQuery(database);
    }

    @Override
    public Object findById(String areaId, AreaLookupContinuation continuation) {
        // The single ? is bound here, before the task runs. A null areaId takes the x0 branch
        // instead of y.
        x1.q sql = x1.q.g(1, "select * from area where id = ?");
        if (areaId == null) {
            sql.x0(1);
        } else {
            sql.y(1, areaId);
        }
        CancellationSignal signal = new CancellationSignal();
        return p7.a_2.H(database, signal, new AmedasStationLoader(this, sql), continuation);
    }

    @Override
    public Object insertAll(ArrayList<AreaEntity> arrayList, AreaReplaceContinuation continuation) {
        return p7.a_2.I(database, new AreaInsertAllTask(this, arrayList), continuation);
    }

    @Override
    public Object deleteAll(AreaReplaceContinuation continuation) {
        return p7.a_2.I(database, new DeleteAllStoreCallable(this), continuation);
    }
}
