/*
 * For each PaymentSelectCouponFragment, creates a new PaymentSelectCouponMembersInjector from the
 * app component and PaymentComponent held here.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.PaymentSelectCouponFragment;

public final class PaymentSelectCouponInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;
  public final PaymentComponent paymentComponent;

  public PaymentSelectCouponInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  /**
   * The cast and getClass() throw for a wrong type or for null. The fragment is not kept.
   */
  @Override
  public AndroidInjector create(Object instance) {
    ((PaymentSelectCouponFragment) instance).getClass();
    return new PaymentSelectCouponMembersInjector(appComponent, paymentComponent);
  }
}
