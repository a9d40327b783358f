/*
 * Injects a ManualDialogFragment. The Android injector comes from PaymentComponent through
 * Dagger's DaggerDialogFragment helper, analytics from the app component, and the view-model
 * factory from PaymentComponent.supportFragmentInjector().
 */
package app.inject;

import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.ManualDialogFragment;

public final class ManualDialogMembersInjector implements AndroidInjector {
  public final AppInjectorComponent appComponent;

  public final PaymentComponent paymentComponent;

  public ManualDialogMembersInjector(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  @Override
  public void inject(Object target) {
    ManualDialogFragment instance = (ManualDialogFragment) target;
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, paymentComponent.activityInjector());
    instance.analytics = appComponent.analyticsProvider.get();
    instance.viewModelFactory = paymentComponent.supportFragmentInjector();
  }
}
