/*
 * Executes the statement held in the GeoCouponDao's shared deleteAllStatement field once, inside a
 * single database transaction, and returns Unit when it succeeds.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;


public final class ExecuteUpdateTask implements Callable {
    public final GeoCouponDao owner;

    public ExecuteUpdateTask(GeoCouponDao couponDao_Impl) {
        this.owner = couponDao_Impl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        GeoCouponDao couponDao_Impl = this.owner;
        SharedSQLiteStatement sharedStatement = couponDao_Impl.deleteAllStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        RoomDatabase appDatabase_Impl = couponDao_Impl.database;
        appDatabase_Impl.beginTransaction();
        try {
            statement.executeUpdateDelete();
            appDatabase_Impl.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            appDatabase_Impl.endTransaction();
            sharedStatement.release(statement);
        }
    }
}
