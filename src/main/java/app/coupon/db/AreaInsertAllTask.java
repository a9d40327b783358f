package app.coupon.db;

import app.coupon4.AreaEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All areas go through a single g() call between c() and k(). If any item throws, n() is skipped
 * for the whole list.
 */
public final class AreaInsertAllTask implements Callable<Unit> {

    private final AreaDaoImpl dao;
    private final List<AreaEntity> areas;

    public AreaInsertAllTask(AreaDaoImpl dao, ArrayList<AreaEntity> arrayList) {
        this.dao = dao;
        this.areas = arrayList;
    }

    @Override
    public Unit call() {
        dao.database.c();
        try {
            dao.insertAdapter.g(areas);
            dao.database.n();
            return Unit.INSTANCE;
        } finally {
            dao.database.k();
        }
    }
}
