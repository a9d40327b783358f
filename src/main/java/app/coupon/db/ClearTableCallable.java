/*
 * Runs the DAO's shared delete statement once inside a transaction and returns Kotlin's Unit for
 * coroutine callers.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;


/**
 * CouponCategoryDaoImpl の削除ステートメントをトランザクション内で実行する Callable.
 */
public final class ClearTableCallable implements Callable {
    public final CouponCategoryDaoImpl dao;

    public ClearTableCallable(CouponCategoryDaoImpl categoryDaoImpl) {
        this.dao = categoryDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement acquire = this.dao.deleteAdapter.acquire();
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Success is marked only after the update, so an exception skips it and endTransaction
            // rolls the delete back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            // The statement goes back to the shared adapter even on failure, so later callers can
            // acquire it.
            this.dao.deleteAdapter.release(acquire);
        }
    }
}
