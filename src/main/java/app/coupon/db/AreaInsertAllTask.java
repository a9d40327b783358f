/*
 * Inserts a whole list of areas in one transaction through the DAO's shared insert adapter,
 * returning Unit for the coroutine wrapper.
 */
package app.coupon.db;

import kotlin.Unit;

import app.coupon4.AreaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AreaInsertAllTask implements Callable<Unit> {

    private final AreaDaoImpl dao;
    private final List<AreaEntity> areas;

    public AreaInsertAllTask(AreaDaoImpl dao, ArrayList<AreaEntity> arrayList) {
        this.dao = dao;
        this.areas = arrayList;
    }

    @Override
    public Unit call() {
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(areas);
            // Only a transaction marked successful commits. If insert throws partway,
            // endTransaction in finally rolls back every row of the list.
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
