/*
 * Room data access for the segment_coupon table. It observes all rows as LiveData, inserts or
 * replaces one coupon, deletes one coupon by id, and clears the table. Writes run through
 * CoroutinesRoom.execute on the transaction dispatcher, each inside an explicit transaction. The
 * insert adapter flattens a SegmentCouponEntity into 43 columns, sending enum-like fields and
 * dates through the converters, mapping nullable booleans to 1, 0 or NULL, and spreading an
 * embedded category over the last two columns. The Callables in this package reach the database,
 * adapters and converters through the public fields.
 */
package app.coupon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.model.CouponCategory2;

import app.coupon4.SegmentCouponEntity;
import app.util.CouponConverters;

import java.util.concurrent.Callable;

public final class SegmentCouponDaoImpl implements PaymentDataSource {
   public final RoomDatabase database;
   public final EntityInsertionAdapter insertAdapter;
   /**
    * The converter instance is created once per DAO and used by the insert adapter for type,
    * display type, dates, show type and target account; the Callables also reach it through this
    * field.
    */
   public final CouponConverters converters = new CouponConverters(15);
   public final SegmentCouponDeleteByIdAdapter deleteByIdAdapter;
   public final SegmentCouponDeleteAllAdapter deleteAllAdapter;

   public SegmentCouponDaoImpl(RoomDatabase database) {
      super();
      this.database = database;
      // The anonymous adapter can read this DAO's converters field through
      // SegmentCouponDaoImpl.this, which the standalone adapter classes could not.
      this.insertAdapter = new EntityInsertionAdapter(database) {
         @Override
         public final String createQuery() {
            return "INSERT OR REPLACE INTO `segment_coupon` (`id`,`type`,`display_number`,`name`,`brand_id`,`display_type`,`before_price`,`before_price_tax`,`after_price`,`after_price_tax`,`before_price_without_tax`,`before_price_with_tax`,`after_price_without_tax`,`after_price_with_tax`,`discount_price`,`is_app_payment_invisible`,`is_onetime`,`is_usedmanagement`,`max_order_quantity`,`channel`,`is_app_invisible`,`is_creditcard_only`,`is_first_order_only`,`sku`,`discount_rate`,`order`,`comment`,`terms_of_use`,`alone_use`,`start_date`,`end_date`,`show_type`,`target_account`,`is_special`,`image_url`,`main_image_url`,`main_image_thumb_url`,`created_at`,`max_product`,`next_available_days`,`is_tax_excluded`,`category_id`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public final void bind(SupportSQLiteStatement statement, Object item) {
            // Placeholder numbers run from 1 to 43 in the exact order of the column list above, so
            // adding or moving a column means renumbering every bind after it.
            SegmentCouponEntity value = (SegmentCouponEntity) item;
            if (value.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getId());
            }

            // A converter may return null for a value it cannot map. That case is bound as NULL,
            // just like a missing field.
            String converted = SegmentCouponDaoImpl.this.converters.typeToString(value.getType());
            if (converted == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, converted);
            }

            if (value.getDisplayNumber() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getDisplayNumber());
            }

            if (value.getName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getName());
            }

            if (value.getBrandId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getBrandId());
            }

            converted = SegmentCouponDaoImpl.this.converters.displayTypeToString(value.getDisplayType());
            if (converted == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, converted);
            }

            // All price fields are stored as text exactly as the entity holds them; no numeric
            // conversion happens here.
            if (value.getBeforePrice() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getBeforePrice());
            }

            if (value.getBeforePriceTax() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value.getBeforePriceTax());
            }

            if (value.getAfterPrice() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, value.getAfterPrice());
            }

            if (value.getAfterPriceTax() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, value.getAfterPriceTax());
            }

            if (value.getBeforePriceWithoutTax() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, value.getBeforePriceWithoutTax());
            }

            if (value.getBeforePriceWithTax() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, value.getBeforePriceWithTax());
            }

            if (value.getAfterPriceWithoutTax() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, value.getAfterPriceWithoutTax());
            }

            if (value.getAfterPriceWithTax() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, value.getAfterPriceWithTax());
            }

            if (value.getDiscountPrice() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, value.getDiscountPrice());
            }

            // Nullable flags are stored as 1/0, or NULL when unset
            Boolean flag = value.isAppPaymentInvisible();
            // flag and flagValue are reused for every nullable flag below and are reassigned on
            // both branches, so no value carries over from one column to the next.
            Integer flagValue;
            if (flag == null) {
               flagValue = null;
            } else {
               flagValue = flag ? 1 : 0;
            }

            if (flagValue == null) {
               statement.bindNull(16);
            } else {
               statement.bindLong(16, (long)flagValue);
            }

            flag = value.isOnetime();
            if (flag == null) {
               flagValue = null;
            } else {
               flagValue = flag ? 1 : 0;
            }

            if (flagValue == null) {
               statement.bindNull(17);
            } else {
               statement.bindLong(17, (long)flagValue);
            }

            flag = value.isUsedManagement();
            if (flag == null) {
               flagValue = null;
            } else {
               flagValue = flag ? 1 : 0;
            }

            if (flagValue == null) {
               statement.bindNull(18);
            } else {
               statement.bindLong(18, (long)flagValue);
            }

            // max_order_quantity is bound as text, unlike max_product further down, which is bound
            // as an integer.
            if (value.getMaxOrderQuantity() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, value.getMaxOrderQuantity());
            }

            if (value.getChannel() == null) {
               statement.bindNull(20);
            } else {
               statement.bindString(20, value.getChannel());
            }

            flag = value.isAppInvisible();
            if (flag == null) {
               flagValue = null;
            } else {
               flagValue = flag ? 1 : 0;
            }

            if (flagValue == null) {
               statement.bindNull(21);
            } else {
               statement.bindLong(21, (long)flagValue);
            }

            flag = value.isCreditcardOnly();
            if (flag == null) {
               flagValue = null;
            } else {
               flagValue = flag ? 1 : 0;
            }

            if (flagValue == null) {
               statement.bindNull(22);
            } else {
               statement.bindLong(22, (long)flagValue);
            }

            flag = value.isFirstOrderOnly();
            if (flag == null) {
               flagValue = null;
            } else {
               flagValue = flag ? 1 : 0;
            }

            if (flagValue == null) {
               statement.bindNull(23);
            } else {
               statement.bindLong(23, (long)flagValue);
            }

            if (value.getSku() == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, value.getSku());
            }

            // discount_rate, max_product and next_available_days are nullable numbers bound as
            // integers. For example, a rate of 20 binds 20L, and a missing rate binds NULL.
            if (value.getDiscountRate() == null) {
               statement.bindNull(25);
            } else {
               statement.bindLong(25, (long)value.getDiscountRate());
            }

            // order has no null check and is always bound.
            statement.bindLong(26, (long)value.getOrder());
            if (value.getComment() == null) {
               statement.bindNull(27);
            } else {
               statement.bindString(27, value.getComment());
            }

            if (value.getTermsOfUse() == null) {
               statement.bindNull(28);
            } else {
               statement.bindString(28, value.getTermsOfUse());
            }

            // alone_use, is_special and is_tax_excluded are plain booleans, so they are always
            // bound as 1 or 0 and never as NULL, unlike the nullable flags above.
            statement.bindLong(29, (long)(value.getAloneUse() ? 1 : 0));
            // Start, end and created dates all go through the same dateToString conversion, so
            // they are stored in one text format.
            converted = SegmentCouponDaoImpl.this.converters.dateToString(value.getStartDate());
            if (converted == null) {
               statement.bindNull(30);
            } else {
               statement.bindString(30, converted);
            }

            converted = SegmentCouponDaoImpl.this.converters.dateToString(value.getEndDate());
            if (converted == null) {
               statement.bindNull(31);
            } else {
               statement.bindString(31, converted);
            }

            // Show type and target account are turned into text by their own converters before
            // binding.
            converted = SegmentCouponDaoImpl.this.converters.showTypeToString(value.getShowType());
            if (converted == null) {
               statement.bindNull(32);
            } else {
               statement.bindString(32, converted);
            }

            converted = SegmentCouponDaoImpl.this.converters.targetAccountToString(value.getTargetAccount());
            if (converted == null) {
               statement.bindNull(33);
            } else {
               statement.bindString(33, converted);
            }

            statement.bindLong(34, (long)(value.isSpecial() ? 1 : 0));
            if (value.getImageUrl() == null) {
               statement.bindNull(35);
            } else {
               statement.bindString(35, value.getImageUrl());
            }

            if (value.getMainImageUrl() == null) {
               statement.bindNull(36);
            } else {
               statement.bindString(36, value.getMainImageUrl());
            }

            if (value.getMainImageThumbUrl() == null) {
               statement.bindNull(37);
            } else {
               statement.bindString(37, value.getMainImageThumbUrl());
            }

            converted = SegmentCouponDaoImpl.this.converters.dateToString(value.getCreatedAt());
            if (converted == null) {
               statement.bindNull(38);
            } else {
               statement.bindString(38, converted);
            }

            if (value.getMaxProduct() == null) {
               statement.bindNull(39);
            } else {
               statement.bindLong(39, (long)value.getMaxProduct());
            }

            if (value.getNextAvailableDays() == null) {
               statement.bindNull(40);
            } else {
               statement.bindLong(40, (long)value.getNextAvailableDays());
            }

            statement.bindLong(41, (long)(value.isTaxExcluded() ? 1 : 0));
            // Embedded category columns
            CouponCategory2 category = value.getCategory();
            // Both category placeholders must still be bound when the category is missing, so both
            // become NULL. A present category with a null id or name gets NULL in just that
            // column.
            if (category != null) {
               if (category.getId() == null) {
                  statement.bindNull(42);
               } else {
                  statement.bindString(42, category.getId());
               }

               if (category.getName() == null) {
                  statement.bindNull(43);
               } else {
                  statement.bindString(43, category.getName());
               }
            } else {
               statement.bindNull(42);
               statement.bindNull(43);
            }

         }
      };
      // Both delete adapters are shared statements that are acquired and released around each use,
      // so one compiled statement serves repeated calls.
      this.deleteByIdAdapter = new SegmentCouponDeleteByIdAdapter(database);
      this.deleteAllAdapter = new SegmentCouponDeleteAllAdapter(database);
   }

   @Override
   public final LiveData getAll() {
      // The query is acquired once and captured by the Callable, which reuses it every time the
      // LiveData re-runs.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from segment_coupon", 0);
      // The LiveData runs the Callable when it becomes active and again whenever Room's
      // invalidation tracker reports a change to segment_coupon. The false flag means each re-run
      // is not wrapped in a transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"segment_coupon"}, false, new CouponQueryCallable(this, _statement));
   }

   @Override
   public final Object insert(final SegmentCouponEntity segmentCoupon, Continuation continuation) {
      // The single entity goes to SegmentCouponInsertCallable, which writes it inside its own
      // transaction.
      return CoroutinesRoom.execute(this.database, true, new SegmentCouponInsertCallable(this, segmentCoupon), continuation);
   }

   @Override
   public final Object deleteAll(Continuation continuation) {
      // Clearing is done by SegmentCouponDeleteAllCallable on the transaction dispatcher.
      return CoroutinesRoom.execute(this.database, true, new SegmentCouponDeleteAllCallable(this), continuation);
   }

   @Override
   public final Object deleteById(final String id, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() {
            // The shared statement is taken from the adapter for this call and must be released
            // afterwards so later deletes can reuse it.
            SupportSQLiteStatement _stmt = SegmentCouponDaoImpl.this.deleteByIdAdapter.acquire();
            String idValue = id;
            // A null id is bound as NULL. In SQL, id = NULL never matches, so a null id deletes no
            // rows rather than failing.
            if (idValue == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, idValue);
            }

            // The id is bound before the transaction opens. The delete commits only if
            // executeUpdateDelete returns normally and is rolled back if it throws.
            SegmentCouponDaoImpl.this.database.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               SegmentCouponDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               SegmentCouponDaoImpl.this.database.endTransaction();
               // The statement is released in finally, so it goes back to the adapter even when
               // the delete throws.
               SegmentCouponDaoImpl.this.deleteByIdAdapter.release(_stmt);
            }

            return Unit.INSTANCE;
         }
      }, continuation);
   }
}
