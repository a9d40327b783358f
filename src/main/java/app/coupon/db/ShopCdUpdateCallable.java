/*
 * Binds an end date and a shop code into the DAO's shared update statement, then runs it inside a
 * transaction. The date is converted to its stored string form first. The statement is returned to
 * the shared holder afterwards, whatever the outcome.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import org.threeten.bp.LocalDateTime;

import java.util.concurrent.Callable;

import app.util.CouponConverters;

public final class ShopCdUpdateCallable implements Callable {
    public final FirstTimeCouponDaoImpl dao;

    /**
     * Bound at slot 1 after conversion; a null date, or a conversion result of null, binds NULL.
     */
    public final LocalDateTime $endDate;

    /**
     * Bound at slot 2; null binds SQL NULL rather than an empty string.
     */
    public final String $shopCd;

    public ShopCdUpdateCallable(FirstTimeCouponDaoImpl $this, LocalDateTime $endDate, String $shopCd) {
        dao = $this;
        this.$endDate = $endDate;
        this.$shopCd = $shopCd;
    }

    @Override
    public Object call() {
        FirstTimeCouponDaoImpl firstTimeCouponDaoImpl = dao;
        SharedSQLiteStatement sharedSQLiteStatement;

        sharedSQLiteStatement = firstTimeCouponDaoImpl.updateEndDateAdapter;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        firstTimeCouponDaoImpl.converters.getClass();
        // Slot order matters: the date fills the first `?` of the shared statement and the shop
        // code fills the second.
        String fromDateTime = CouponConverters.fromDateTime($endDate);
        if (fromDateTime == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, fromDateTime);
        }
        if ($shopCd == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, $shopCd);
        }
        RoomDatabase database = firstTimeCouponDaoImpl.database;
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Marked successful only after the update returns, so an exception during execution
            // leaves the change uncommitted.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }
}
