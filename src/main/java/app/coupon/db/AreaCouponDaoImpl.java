/*
 * Persists and reads scenario area coupons in the scenario_area_coupon table through Room. The
 * constructor prepares three reusable statements: an insert adapter whose bind method maps each
 * ScenarioAreaCouponEntity field onto 44 positional parameters, a delete-by-id statement and a
 * delete-all statement. getAll returns LiveData that reruns a list query whenever Room reports
 * that the table changed. insert, deleteById and deleteAll each take a Kotlin Continuation and run
 * their work through CoroutinesRoom inside a transaction. The database and statement fields are
 * public, so the task objects built with this DAO can reach them.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.model.CouponCategory2;

import java.util.concurrent.Callable;

import app.coupon4.ScenarioAreaCouponEntity;
import app.util.CouponConverters;

public final class AreaCouponDaoImpl implements LimitDataSource {

  /**
   * Source of the invalidation tracker used by getAll and of every transaction opened here; all
   * the statements below are bound to it.
   */
  public final RoomDatabase database;

  /**
   * Room compiles this SQL once and reuses the compiled statement, calling bind again for each
   * entity inserted through it.
   */
  public final EntityInsertionAdapter insertAdapter;

  /**
   * Shared by every deleteById call: each use acquires it, binds index 1 and releases it in
   * finally, so later calls can reuse the compiled statement.
   */
  public final AreaCouponDeleteByIdStatement deleteByIdStatement;

  /**
   * Takes no arguments, so it can run as soon as it is acquired.
   */
  public final AreaCouponDeleteAllStatement deleteAllStatement;

  public final CouponConverters converter = new CouponConverters(15);

  public AreaCouponDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {

      @Override
      public final String createQuery() {
        // The column list fixes the bind indexes used below: the n-th column is parameter n, so id
        // is 1, is_app_payment_invisible is 17 and category_name is 44. A new column needs both a
        // placeholder and a bind call at the same position. OR REPLACE makes a row that clashes on
        // a unique or primary key replace the stored row instead of failing.
        return "INSERT OR REPLACE INTO `scenario_area_coupon` (`id`,`type`,`display_number`,`name`,`image_url`,`brand_id`,`display_type`,`before_price`,`before_price_tax`,`after_price`,`after_price_tax`,`before_price_without_tax`,`before_price_with_tax`,`after_price_without_tax`,`after_price_with_tax`,`discount_price`,`is_app_payment_invisible`,`is_onetime`,`is_usedmanagement`,`max_order_quantity`,`channel`,`is_app_invisible`,`is_creditcard_only`,`is_first_order_only`,`sku`,`discount_rate`,`order`,`comment`,`terms_of_use`,`alone_use`,`start_date`,`end_date`,`show_type`,`target_account`,`weather_type`,`weather_time_period`,`main_image_url`,`main_image_thumb_url`,`created_at`,`max_product`,`next_available_days`,`is_tax_excluded`,`category_id`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object item) {
        // Items arrive as Object; anything other than a ScenarioAreaCouponEntity fails here with
        // ClassCastException.
        final ScenarioAreaCouponEntity entity = (ScenarioAreaCouponEntity) item;
        // Every nullable text field follows this shape: null binds SQL NULL, and any other value
        // is bound as the string itself.
        if (entity.couponId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.couponId);
        }

        final String couponTypeString;
        // Enum-like values are turned into strings by static CouponConverters methods; if the
        // converter returns null, the column gets NULL.
        couponTypeString = CouponConverters.fromCouponType(entity.couponType);
        if (couponTypeString == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, couponTypeString);
        }
        if (entity.displayNumber == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.displayNumber);
        }
        if (entity.couponName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.couponName);
        }
        if (entity.imageUrl == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.imageUrl);
        }
        if (entity.brandId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.brandId);
        }

        final String displayTypeString;
        displayTypeString = CouponConverters.fromCouponDisplayType(entity.displayType);
        if (displayTypeString == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, displayTypeString);
        }
        if (entity.beforePrice == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.beforePrice);
        }
        if (entity.beforePriceTax == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.beforePriceTax);
        }
        if (entity.afterPrice == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.afterPrice);
        }
        if (entity.afterPriceTax == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.afterPriceTax);
        }
        if (entity.beforePriceWithoutTax == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.beforePriceWithoutTax);
        }
        if (entity.beforePriceWithTax == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.beforePriceWithTax);
        }
        if (entity.afterPriceWithoutTax == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.afterPriceWithoutTax);
        }
        if (entity.afterPriceWithTax == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.afterPriceWithTax);
        }
        if (entity.discountPrice == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.discountPrice);
        }
        // Nullable Booleans keep three states: TRUE binds 1, FALSE binds 0 and null binds NULL, so
        // a missing flag stays distinct from false when it is read back.
        final Integer isAppPaymentInvisibleInt = entity.isAppPaymentInvisible == null ? null : (entity.isAppPaymentInvisible ? 1 : 0);
        if (isAppPaymentInvisibleInt == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, isAppPaymentInvisibleInt);
        }
        final Integer isOnetimeInt = entity.isOnetime == null ? null : (entity.isOnetime ? 1 : 0);
        if (isOnetimeInt == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, isOnetimeInt);
        }
        final Integer isUsedManagementInt = entity.isUsedManagement == null ? null : (entity.isUsedManagement ? 1 : 0);
        if (isUsedManagementInt == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, isUsedManagementInt);
        }
        if (entity.maxOrderQuantity == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.maxOrderQuantity);
        }
        if (entity.channel == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.channel);
        }
        final Integer isAppInvisibleInt = entity.isAppInvisible == null ? null : (entity.isAppInvisible ? 1 : 0);
        if (isAppInvisibleInt == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, isAppInvisibleInt);
        }
        final Integer isCreditcardOnlyInt = entity.isCreditcardOnly == null ? null : (entity.isCreditcardOnly ? 1 : 0);
        if (isCreditcardOnlyInt == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, isCreditcardOnlyInt);
        }
        final Integer isFirstOrderOnlyInt = entity.isFirstOrderOnly == null ? null : (entity.isFirstOrderOnly ? 1 : 0);
        if (isFirstOrderOnlyInt == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, isFirstOrderOnlyInt);
        }
        if (entity.sku == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.sku);
        }
        // discount_rate, max_product and next_available_days are nullable numbers bound as longs,
        // and they are NULL when absent.
        if (entity.discountRate == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.discountRate);
        }
        // order is bound without a null branch, so the row always gets a number here.
        statement.bindLong(27, entity.order);
        if (entity.comment == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.comment);
        }
        if (entity.termsOfUse == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.termsOfUse);
        }
        // alone_use and is_tax_excluded have no NULL case: true binds 1 and false binds 0.
        final int aloneUseInt = entity.aloneUse ? 1 : 0;
        statement.bindLong(30, aloneUseInt);

        final String startDateString;
        // Each date is stored as the string fromDateTime returns, and as NULL when it returns
        // null.
        startDateString = CouponConverters.fromDateTime(entity.startDate);
        if (startDateString == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, startDateString);
        }

        final String endDateString;
        endDateString = CouponConverters.fromDateTime(entity.endDate);
        if (endDateString == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, endDateString);
        }

        final String showTypeString;
        showTypeString = CouponConverters.fromCouponShowType(entity.showType);
        if (showTypeString == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, showTypeString);
        }

        final String targetAccountString;
        targetAccountString = CouponConverters.fromCouponTargetAccount(entity.targetAccount);
        if (targetAccountString == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, targetAccountString);
        }
        // Weather values are stored as the string from their own getValue instead of going through
        // a converter; a null value binds NULL.
        final String weatherTypeString = entity.weatherType != null ? entity.weatherType.getValue() : null;
        if (weatherTypeString == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, weatherTypeString);
        }
        final String weatherTimePeriodString = entity.weatherTimePeriod != null ? entity.weatherTimePeriod.getValue() : null;
        if (weatherTimePeriodString == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, weatherTimePeriodString);
        }
        if (entity.mainImageUrl == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.mainImageUrl);
        }
        if (entity.mainImageThumbUrl == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.mainImageThumbUrl);
        }

        final String createdAtString;
        createdAtString = CouponConverters.fromDateTime(entity.createdAt);
        if (createdAtString == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, createdAtString);
        }
        if (entity.maxProduct == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, entity.maxProduct);
        }
        if (entity.nextAvailableDays == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, entity.nextAvailableDays);
        }
        final int isTaxExcludedInt = entity.isTaxExcluded ? 1 : 0;
        statement.bindLong(42, isTaxExcludedInt);
        // The category is flattened into two columns. A null category binds NULL to both, while a
        // category with a null id or a null name binds NULL only in that column.
        final CouponCategory2 category = entity.category;
        if (category != null) {
          if (category.id == null) {
            statement.bindNull(43);
          } else {
            statement.bindString(43, category.id);
          }
          if (category.name == null) {
            statement.bindNull(44);
          } else {
            statement.bindString(44, category.name);
          }
        } else {
          statement.bindNull(43);
          statement.bindNull(44);
        }
      }
    };
    // The delete statements are only wrapped here; Room compiles each one on its first acquire.
    this.deleteByIdStatement = new AreaCouponDeleteByIdStatement(database);
    this.deleteAllStatement = new AreaCouponDeleteAllStatement(database);
  }

  @Override
  public LiveData getAll() {
    // The query has no placeholders, hence 0 as the argument count passed to acquire.
    final String _sql = "select * from scenario_area_coupon";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches scenario_area_coupon: each reported change makes the LiveData rerun CouponListQuery,
    // which holds this DAO and the query. false means the read is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"scenario_area_coupon"}, false, new CouponListQuery(this, _statement));
  }

  @Override
  public Object insert(final ScenarioAreaCouponEntity model, final Continuation $completion) {
    final CouponInsertTask _insertCallable = new CouponInsertTask(this, model);
    // true runs the task inside a transaction. The returned Object is either the finished result
    // or Kotlin's suspension marker, as with any suspend function called from Java.
    return CoroutinesRoom.execute(database, true, _insertCallable, $completion);
  }

  @Override
  public Object deleteById(final String couponId, final Continuation<? super Unit> $completion) {
    final Callable _callable = new Callable() {
      @Override
      public final Object call() {
        final SharedSQLiteStatement deleteStatement;
        deleteStatement = deleteByIdStatement;
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // A null id binds NULL, and id = NULL is never true in SQL, so that call deletes no rows.
        if (couponId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, couponId);
        }
        // The transaction opens after binding; if executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Both steps run even when the delete fails, so the transaction is always closed and the
          // statement is freed for the next call.
          database.endTransaction();
          deleteStatement.release(_stmt);
        }
      }
    };
    return CoroutinesRoom.execute(database, true, _callable, $completion);
  }

  @Override
  public Object deleteAll(final Continuation $completion) {
    // Uses the same transactional dispatch as insert, with the task receiving this DAO.
    final CouponDeleteAllTask _callable = new CouponDeleteAllTask(this);
    return CoroutinesRoom.execute(database, true, _callable, $completion);
  }
}
