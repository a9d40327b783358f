/*
 * Writes ServiceMenuEntity rows into the service_menu table and clears that table through Room.
 * The constructor builds an insertion adapter that binds seven entity fields to the INSERT
 * placeholders, plus a shared delete statement. insertAll and deleteAll hand tasks built from this
 * DAO to CoroutinesRoom, which runs them in a transaction and suspends the Kotlin caller until
 * they finish.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;

import app.coupon4.ServiceMenuEntity;
import app.util.CouponConverters;
import jp.co.syvarel.model.api.InformationTarget;
import jp.co.syvarel.model.api.ServiceMenuDisplayCategory;

/**
 * service_menu テーブルへの保存と削除を行う DAO 実装
 */
public final class ServiceMenuDaoImpl implements TokenDataSource {

    public final RoomDatabase database;
    public final CouponConverters converters;
    public final ServiceMenuClearStatement deleteAdapter;
    /**
     * Its SQL and bind() must agree: placeholder n takes the nth listed column, counting from 1.
     */
    public final EntityInsertionAdapter insertionAdapter;

    public ServiceMenuDaoImpl(RoomDatabase database) {
        this.database = database;
        this.converters = new CouponConverters(15);
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                ServiceMenuEntity serviceMenuEntity = (ServiceMenuEntity) item;
                // Each nullable string field binds NULL rather than a string when absent.
                if (serviceMenuEntity.entityId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, serviceMenuEntity.entityId);
                }
                if (serviceMenuEntity.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, serviceMenuEntity.title);
                }
                if (serviceMenuEntity.url == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, serviceMenuEntity.url);
                }
                // target is stored as its getValue() text; a null target and a null value both
                // bind NULL to column 4.
                InformationTarget informationTarget = serviceMenuEntity.target;
                String informationTargetConverted = null;
                if (informationTarget != null) {
                    informationTargetConverted = informationTarget.getValue();
                }
                if (informationTargetConverted == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, informationTargetConverted);
                }
                // order is a plain number, always bound, widened to long.
                statement.bindLong(5, (long) serviceMenuEntity.order);
                if (serviceMenuEntity.imageUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, serviceMenuEntity.imageUrl);
                }
                ServiceMenuDisplayCategory serviceMenuDisplayCategory = serviceMenuEntity.displayCategory;
                String serviceMenuDisplayCategoryConverted = null;
                if (serviceMenuDisplayCategory != null) {
                    serviceMenuDisplayCategoryConverted = serviceMenuDisplayCategory.getValue();
                }
                if (serviceMenuDisplayCategoryConverted == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, serviceMenuDisplayCategoryConverted);
                }
            }

            @Override
            public final String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing key replace it instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `service_menu` (`id`,`title`,`url`,`target`,`order`,`image_url`,`display_category`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new ServiceMenuClearStatement(database);
    }

    @Override
    public final Object insertAll(ArrayList list, Continuation continuation) {
        // The true flag asks Room to run the task inside a transaction; the returned value is the
        // coroutine result or the suspension marker.
        CouponBatchInsertTask task = new CouponBatchInsertTask(this, list);
        return CoroutinesRoom.execute(
                database, true,
                task,
                continuation
        );
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        // Same transactional, suspending path as insertAll, used for the delete task.
        DeleteAllCouponBatchTask task = new DeleteAllCouponBatchTask(this);
        return CoroutinesRoom.execute(
                database, true,
                task,
                continuation
        );
    }
}
