package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.points.TPointEulaFragment;

/** Factory of the T-point terms screen of the payment flow, the one payment screen with no other. */
public final class PaymentDialogInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public final PaymentComponent paymentComponent;

  public PaymentDialogInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    ((TPointEulaFragment) instance).getClass();
    return new TPointEulaInjector(appComponent, paymentComponent);
  }
}
