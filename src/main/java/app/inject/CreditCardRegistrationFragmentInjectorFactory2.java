/*
 * Gives the payment flow's CreditCardRegistrationFragment its member injector. create casts the
 * instance, so a null or wrongly typed one fails. It then returns a new
 * CreditCardRegistrationFragmentMembersInjector over the app and payment components this factory
 * was built with.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.CreditCardRegistrationFragment;

/** The payment flow's factory for CreditCardRegistrationFragment (the card list has its own). */
public final class CreditCardRegistrationFragmentInjectorFactory2 implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public final PaymentComponent paymentComponent;

  public CreditCardRegistrationFragmentInjectorFactory2(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    ((CreditCardRegistrationFragment) instance).getClass();
    return new CreditCardRegistrationFragmentMembersInjector(appComponent, paymentComponent);
  }
}
