package app.coupon.db;

import java.util.concurrent.Callable;

import app.coupon4.ScenarioAreaCouponEntity;
import app.util.CouponConverters;
import model.CouponCategory2;

/**
 * Stores ScenarioAreaCouponEntity rows in scenario_area_coupon: read all rows, insert or replace,
 * delete by id, delete all.
 */
public final class AreaCouponDaoImpl implements LimitDataSource {

  public final x1.o_2 database;

  public final x1.g insertAdapter;

  public final AreaCouponDeleteByIdStatement deleteByIdStatement;

  public final AreaCouponDeleteAllStatement deleteAllStatement;

  public final CouponConverters converter = new CouponConverters(15);

  public AreaCouponDaoImpl(final x1.o_2 database) {
    this.database = database;
    this.insertAdapter = new x1.g(database, 1) {

      @Override
      public final String c() {
        // With OR REPLACE, a row that clashes on a primary or unique key replaces the stored row
        // instead of failing. The 44 columns match 44 placeholders, in the same order.
        return "INSERT OR REPLACE INTO `scenario_area_coupon` (`id`,`type`,`display_number`,`name`,`image_url`,`brand_id`,`display_type`,`before_price`,`before_price_tax`,`after_price`,`after_price_tax`,`before_price_without_tax`,`before_price_with_tax`,`after_price_without_tax`,`after_price_with_tax`,`discount_price`,`is_app_payment_invisible`,`is_onetime`,`is_usedmanagement`,`max_order_quantity`,`channel`,`is_app_invisible`,`is_creditcard_only`,`is_first_order_only`,`sku`,`discount_rate`,`order`,`comment`,`terms_of_use`,`alone_use`,`start_date`,`end_date`,`show_type`,`target_account`,`weather_type`,`weather_time_period`,`main_image_url`,`main_image_thumb_url`,`created_at`,`max_product`,`next_available_days`,`is_tax_excluded`,`category_id`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void e(final d2.f_2 statement, final Object item) {
        final ScenarioAreaCouponEntity entity = (ScenarioAreaCouponEntity) item;
        // Every slot from 1 to 44 is set on every call, through either the null branch or the
        // value branch.
        if (entity.couponId == null) {
          statement.x0(1);
        } else {
          statement.y(1, entity.couponId);
        }

        final String couponTypeString;
        // Enum-backed columns store the converter's string. A null result takes the null branch.
        couponTypeString = CouponConverters.fromCouponType(entity.couponType);
        if (couponTypeString == null) {
          statement.x0(2);
        } else {
          statement.y(2, couponTypeString);
        }
        if (entity.displayNumber == null) {
          statement.x0(3);
        } else {
          statement.y(3, entity.displayNumber);
        }
        if (entity.couponName == null) {
          statement.x0(4);
        } else {
          statement.y(4, entity.couponName);
        }
        if (entity.imageUrl == null) {
          statement.x0(5);
        } else {
          statement.y(5, entity.imageUrl);
        }
        if (entity.brandId == null) {
          statement.x0(6);
        } else {
          statement.y(6, entity.brandId);
        }

        final String displayTypeString;
        displayTypeString = CouponConverters.fromCouponDisplayType(entity.displayType);
        if (displayTypeString == null) {
          statement.x0(7);
        } else {
          statement.y(7, displayTypeString);
        }
        if (entity.beforePrice == null) {
          statement.x0(8);
        } else {
          statement.y(8, entity.beforePrice);
        }
        if (entity.beforePriceTax == null) {
          statement.x0(9);
        } else {
          statement.y(9, entity.beforePriceTax);
        }
        if (entity.afterPrice == null) {
          statement.x0(10);
        } else {
          statement.y(10, entity.afterPrice);
        }
        if (entity.afterPriceTax == null) {
          statement.x0(11);
        } else {
          statement.y(11, entity.afterPriceTax);
        }
        if (entity.beforePriceWithoutTax == null) {
          statement.x0(12);
        } else {
          statement.y(12, entity.beforePriceWithoutTax);
        }
        if (entity.beforePriceWithTax == null) {
          statement.x0(13);
        } else {
          statement.y(13, entity.beforePriceWithTax);
        }
        if (entity.afterPriceWithoutTax == null) {
          statement.x0(14);
        } else {
          statement.y(14, entity.afterPriceWithoutTax);
        }
        if (entity.afterPriceWithTax == null) {
          statement.x0(15);
        } else {
          statement.y(15, entity.afterPriceWithTax);
        }
        if (entity.discountPrice == null) {
          statement.x0(16);
        } else {
          statement.y(16, entity.discountPrice);
        }
        // A nullable Boolean becomes 1 for true and 0 for false, and stays null when the field is
        // null.
        final Integer isAppPaymentInvisibleInt = entity.isAppPaymentInvisible == null ? null : (entity.isAppPaymentInvisible ? 1 : 0);
        if (isAppPaymentInvisibleInt == null) {
          statement.x0(17);
        } else {
          statement.U(17, isAppPaymentInvisibleInt);
        }
        final Integer isOnetimeInt = entity.isOnetime == null ? null : (entity.isOnetime ? 1 : 0);
        if (isOnetimeInt == null) {
          statement.x0(18);
        } else {
          statement.U(18, isOnetimeInt);
        }
        final Integer isUsedManagementInt = entity.isUsedManagement == null ? null : (entity.isUsedManagement ? 1 : 0);
        if (isUsedManagementInt == null) {
          statement.x0(19);
        } else {
          statement.U(19, isUsedManagementInt);
        }
        if (entity.maxOrderQuantity == null) {
          statement.x0(20);
        } else {
          statement.y(20, entity.maxOrderQuantity);
        }
        if (entity.channel == null) {
          statement.x0(21);
        } else {
          statement.y(21, entity.channel);
        }
        final Integer isAppInvisibleInt = entity.isAppInvisible == null ? null : (entity.isAppInvisible ? 1 : 0);
        if (isAppInvisibleInt == null) {
          statement.x0(22);
        } else {
          statement.U(22, isAppInvisibleInt);
        }
        final Integer isCreditcardOnlyInt = entity.isCreditcardOnly == null ? null : (entity.isCreditcardOnly ? 1 : 0);
        if (isCreditcardOnlyInt == null) {
          statement.x0(23);
        } else {
          statement.U(23, isCreditcardOnlyInt);
        }
        final Integer isFirstOrderOnlyInt = entity.isFirstOrderOnly == null ? null : (entity.isFirstOrderOnly ? 1 : 0);
        if (isFirstOrderOnlyInt == null) {
          statement.x0(24);
        } else {
          statement.U(24, isFirstOrderOnlyInt);
        }
        if (entity.sku == null) {
          statement.x0(25);
        } else {
          statement.y(25, entity.sku);
        }
        if (entity.discountRate == null) {
          statement.x0(26);
        } else {
          statement.U(26, entity.discountRate);
        }
        // order, aloneUse and isTaxExcluded are primitives, so their slots never take the null
        // branch.
        statement.U(27, entity.order);
        if (entity.comment == null) {
          statement.x0(28);
        } else {
          statement.y(28, entity.comment);
        }
        if (entity.termsOfUse == null) {
          statement.x0(29);
        } else {
          statement.y(29, entity.termsOfUse);
        }
        final int aloneUseInt = entity.aloneUse ? 1 : 0;
        statement.U(30, aloneUseInt);

        final String startDateString;
        startDateString = CouponConverters.fromDateTime(entity.startDate);
        if (startDateString == null) {
          statement.x0(31);
        } else {
          statement.y(31, startDateString);
        }

        final String endDateString;
        endDateString = CouponConverters.fromDateTime(entity.endDate);
        if (endDateString == null) {
          statement.x0(32);
        } else {
          statement.y(32, endDateString);
        }

        final String showTypeString;
        showTypeString = CouponConverters.fromCouponShowType(entity.showType);
        if (showTypeString == null) {
          statement.x0(33);
        } else {
          statement.y(33, showTypeString);
        }

        final String targetAccountString;
        targetAccountString = CouponConverters.fromCouponTargetAccount(entity.targetAccount);
        if (targetAccountString == null) {
          statement.x0(34);
        } else {
          statement.y(34, targetAccountString);
        }
        // The weather columns hold the enum's getValue(). A null enum takes the null branch.
        final String weatherTypeString = entity.weatherType != null ? entity.weatherType.getValue() : null;
        if (weatherTypeString == null) {
          statement.x0(35);
        } else {
          statement.y(35, weatherTypeString);
        }
        final String weatherTimePeriodString = entity.weatherTimePeriod != null ? entity.weatherTimePeriod.getValue() : null;
        if (weatherTimePeriodString == null) {
          statement.x0(36);
        } else {
          statement.y(36, weatherTimePeriodString);
        }
        if (entity.mainImageUrl == null) {
          statement.x0(37);
        } else {
          statement.y(37, entity.mainImageUrl);
        }
        if (entity.mainImageThumbUrl == null) {
          statement.x0(38);
        } else {
          statement.y(38, entity.mainImageThumbUrl);
        }

        final String createdAtString;
        createdAtString = CouponConverters.fromDateTime(entity.createdAt);
        if (createdAtString == null) {
          statement.x0(39);
        } else {
          statement.y(39, createdAtString);
        }
        if (entity.maxProduct == null) {
          statement.x0(40);
        } else {
          statement.U(40, entity.maxProduct);
        }
        if (entity.nextAvailableDays == null) {
          statement.x0(41);
        } else {
          statement.U(41, entity.nextAvailableDays);
        }
        final int isTaxExcludedInt = entity.isTaxExcluded ? 1 : 0;
        statement.U(42, isTaxExcludedInt);
        // A null category gives both category columns the same null treatment as a category whose
        // id and name are both null.
        final CouponCategory2 category = entity.category;
        if (category != null) {
          if (category.id == null) {
            statement.x0(43);
          } else {
            statement.y(43, category.id);
          }
          if (category.name == null) {
            statement.x0(44);
          } else {
            statement.y(44, category.name);
          }
        } else {
          statement.x0(43);
          statement.x0(44);
        }
      }
    };
    this.deleteByIdStatement = new AreaCouponDeleteByIdStatement(database);
    this.deleteAllStatement = new AreaCouponDeleteAllStatement(database);
  }

  @Override
  public x1.t_2 getAll() {
    // Reads every row, with no filter and no bind arguments.
    final String _sql = "select * from scenario_area_coupon";
    final x1.q _statement = x1.q.g(0, _sql);
    return database.e.b(new String[]{"scenario_area_coupon"}, new AreaCouponListCallable(this, _statement));
  }

  @Override
  public Object insert(final ScenarioAreaCouponEntity model, final InsertContinuation2 $completion) {
    final CouponInsertTask _insertCallable = new CouponInsertTask(this, model);
    return p7.a_2.I(database, _insertCallable, $completion);
  }

  @Override
  public Object deleteById(final String couponId, final pl.d_2<? super ll.k_2> $completion) {
    final Callable _callable = new Callable() {
      @Override
      public final Object call() {
        final x1.v_2 deleteStatement;
        deleteStatement = deleteByIdStatement;
        final d2.f_2 _stmt = deleteStatement.a();
        if (couponId == null) {
          _stmt.x0(1);
        } else {
          _stmt.y(1, couponId);
        }
        // n() is reached only after C() returns normally. The finally block runs k() and d(_stmt)
        // on every exit, including when C() throws.
        database.c();
        try {
          _stmt.C();
          database.n();
          return ll.k_2.a;
        } finally {
          database.k();
          deleteStatement.d(_stmt);
        }
      }
    };
    return p7.a_2.I(database, _callable, $completion);
  }

  @Override
  public Object deleteAll(final Continuation2 $completion) {
    final CouponDeleteAllTask _callable = new CouponDeleteAllTask(this);
    return p7.a_2.I(database, _callable, $completion);
  }
}
