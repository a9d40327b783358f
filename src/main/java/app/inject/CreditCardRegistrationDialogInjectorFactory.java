/*
 * For each CreditCardRegistrationDialogFragment, creates a new
 * CreditCardRegistrationDialogMembersInjector from the app component and PaymentComponent held
 * here.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.CreditCardRegistrationDialogFragment;

public final class CreditCardRegistrationDialogInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;
  public final PaymentComponent paymentComponent;

  public CreditCardRegistrationDialogInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  /**
   * The cast and getClass() throw for a wrong type or for null. The dialog itself is not passed
   * on.
   */
  @Override
  public AndroidInjector create(Object instance) {
    ((CreditCardRegistrationDialogFragment) instance).getClass();
    return new CreditCardRegistrationDialogMembersInjector(appComponent, paymentComponent);
  }
}
