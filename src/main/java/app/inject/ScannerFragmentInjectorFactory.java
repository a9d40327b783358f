/*
 * Creates the injector for a ScannerFragment: after the type check, each create call returns a new
 * ScannerFragmentSubcomponent holding both the app component and the payment component, since it
 * reads fields from each.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.ScannerFragment;

public final class ScannerFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public final PaymentComponent paymentComponent;

  public ScannerFragmentInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  @Override
  public final AndroidInjector<?> create(Object s) {
    // Rejects a null or mismatched instance.
    ((ScannerFragment) s).getClass();
    return new ScannerFragmentSubcomponent(appComponent, paymentComponent);
  }
}
