/*
 * For each PaymentUsePointFragment, builds a PaymentUsePointFragmentSubcomponent. Unlike the
 * factories that pass only components, it also receives the fragment itself and a new
 * CouponConverters(14).
 */
package app.inject;

import dagger.android.AndroidInjector;

import app.util.CouponConverters;

import jp.co.syvarel.payment.ui.PaymentUsePointFragment;

public final class PaymentUsePointInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;
  public final PaymentComponent paymentComponent;

  public PaymentUsePointInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // The cast and getClass() throw on a wrong type or null, so the subcomponent never receives a
    // null fragment. Each create call makes its own converter.
    PaymentUsePointFragment fragment = (PaymentUsePointFragment) instance;
    fragment.getClass();
    return new PaymentUsePointFragmentSubcomponent(appComponent, paymentComponent, new CouponConverters(14), fragment);
  }
}
