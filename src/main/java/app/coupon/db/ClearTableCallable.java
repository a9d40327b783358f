package app.coupon.db;

import java.util.concurrent.Callable;

import app.database.SqlStatement;
import app.persistence.AppDatabase;
import kotlin.Unit;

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
        // The statement is acquired before the transaction starts and handed back in finally, even
        // when the delete throws.
        SqlStatement acquire = this.dao.deleteAdapter.acquire();
        AppDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            this.dao.deleteAdapter.release(acquire);
        }
    }
}
