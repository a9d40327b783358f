/*
 * Injects a CreditCardRegistrationDialogFragment. The Android injector and the view-model factory
 * come from PaymentComponent, and analytics comes from the app component's provider.
 */
package app.inject;

import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.CreditCardRegistrationDialogFragment;

public final class CreditCardRegistrationDialogMembersInjector implements AndroidInjector {
  public final AppInjectorComponent appComponent;

  public final PaymentComponent paymentComponent;

  public CreditCardRegistrationDialogMembersInjector(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  @Override
  public void inject(Object target) {
    CreditCardRegistrationDialogFragment instance = (CreditCardRegistrationDialogFragment) target;
    // Uses Dagger's DaggerDialogFragment helper, whose parameter type the dialog must satisfy. The
    // Android injector is set before the view-model factory and analytics.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, paymentComponent.activityInjector());
    instance.viewModelFactory = paymentComponent.supportFragmentInjector();
    instance.analytics = appComponent.analyticsProvider.get();
  }
}
