/*
 * Gives PaymentAuthFragment its member injector under the payment component. create casts the
 * instance so that a null or wrongly typed one fails, then returns a new
 * PaymentAuthFragmentMembersInjector holding the same two components.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.PaymentAuthFragment;

public final class PaymentAuthFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public final PaymentComponent paymentComponent;

  public PaymentAuthFragmentInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    ((PaymentAuthFragment) instance).getClass();
    return new PaymentAuthFragmentMembersInjector(appComponent, paymentComponent);
  }
}
