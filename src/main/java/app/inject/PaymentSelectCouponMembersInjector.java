/*
 * Injects a PaymentSelectCouponFragment through the DaggerFragment helper. The Android injector
 * and the view-model factory come from PaymentComponent, and analytics comes from the app
 * component.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.PaymentSelectCouponFragment;

public final class PaymentSelectCouponMembersInjector implements AndroidInjector {
  public final AppInjectorComponent appComponent;

  public final PaymentComponent paymentComponent;

  public PaymentSelectCouponMembersInjector(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  @Override
  public void inject(Object target) {
    PaymentSelectCouponFragment instance = (PaymentSelectCouponFragment) target;
    // The Android injector is set first, before the view-model factory and analytics fields that
    // follow.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, paymentComponent.activityInjector());
    instance.viewModelFactory = paymentComponent.supportFragmentInjector();
    instance.analytics = appComponent.analyticsProvider.get();
  }
}
