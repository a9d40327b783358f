package app.coupon.db;

import java.util.ArrayList;

/**
 * Both operations hand a Callable and the continuation to p7.a_2.I. deleteAll uses
 * GeoPushClearCallable with this DAO.
 */
public final class StoreTagDaoImpl implements MessageDataSource {
    public final StoreTagDeleteAllStatement deleteAllAdapter;
    public final x1.o_2 database;
    public final StoreTagInsertAdapter insertAdapter;

    public StoreTagDaoImpl(x1.o_2 database) {
        this.database = database;
        this.insertAdapter = new StoreTagInsertAdapter(database);
        this.deleteAllAdapter = new StoreTagDeleteAllStatement(database);
    }

    @Override
    public final Object insert(ArrayList list, TagContinuation tagContinuation) {
        return p7.a_2.I(this.database, new StoreTagInsertTask(this, list), tagContinuation);
    }

    @Override
    public final Object deleteAll(TagContinuation tagContinuation) {
        return p7.a_2.I(this.database, new GeoPushClearCallable(this), tagContinuation);
    }
}
