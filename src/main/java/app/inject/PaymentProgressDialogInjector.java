/*
 * Fills a PaymentProgressDialogFragment's injected fields from two graphs: the payment component
 * supplies most of them and the app-wide component the rest.
 */
package app.inject;

import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.PaymentProgressDialogFragment;

public final class PaymentProgressDialogInjector implements AndroidInjector<PaymentProgressDialogFragment> {
  public final AppInjectorComponent component;

  public final PaymentComponent holder;

  public PaymentProgressDialogInjector(AppInjectorComponent component, PaymentComponent holder) {
    this.component = component;
    this.holder = holder;
  }

  /** Like the other payment dialogs: injector and view model factory from the payment component. */
  @Override
  public void inject(PaymentProgressDialogFragment instance) {
    // Sets the injector held by the DaggerDialogFragment base class, taken from the payment
    // component.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, holder.activityInjector());
    instance.viewModelFactory = holder.supportFragmentInjector();
    // Only analytics comes from the app component, and it is read from its provider on every
    // inject call.
    instance.analytics = component.analyticsProvider.get();
  }
}
