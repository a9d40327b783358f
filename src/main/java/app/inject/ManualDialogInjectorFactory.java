/*
 * Creates a new ManualDialogMembersInjector for each ManualDialogFragment, from the app component
 * and PaymentComponent held here.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.ManualDialogFragment;

public final class ManualDialogInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;
  public final PaymentComponent paymentComponent;

  public ManualDialogInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  /**
   * A wrong type or null makes the cast or getClass() throw. The dialog is not stored.
   */
  @Override
  public AndroidInjector create(Object instance) {
    ((ManualDialogFragment) instance).getClass();
    return new ManualDialogMembersInjector(appComponent, paymentComponent);
  }
}
