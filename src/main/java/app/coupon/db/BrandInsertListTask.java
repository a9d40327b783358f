/*
 * Inserts a batch of brand entities inside one explicit transaction and returns Kotlin's Unit as
 * the suspend result.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BrandInsertListTask implements Callable {
    public final BrandDao brandDao ;
    public final List entities;

    public BrandInsertListTask(BrandDao brandDao, ArrayList entities) {
        super();
        this.brandDao = brandDao;
        this.entities = entities;
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.brandDao.database;
        database.beginTransaction();

        try {
            this.brandDao.insertAdapter.insert((List) this.entities);
            // The transaction is marked successful only after every row is inserted. If insert
            // throws, endTransaction rolls the whole batch back, so no partial list is stored.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return Unit.INSTANCE;
    }
}
