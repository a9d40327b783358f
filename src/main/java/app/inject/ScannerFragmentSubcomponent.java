/*
 * Injects a ScannerFragment. The payment component supplies its Android injector and view model
 * factory. The app component supplies analytics, read from its provider on every inject call.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.ScannerFragment;

public final class ScannerFragmentSubcomponent implements AndroidInjector<ScannerFragment> {
  public final AppInjectorComponent appComponent;

  public final PaymentComponent paymentComponent;

  public ScannerFragmentSubcomponent(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  @Override
  public final void inject(ScannerFragment instance) {
    injectScannerFragment(instance);
  }

  private ScannerFragment injectScannerFragment(ScannerFragment instance) {
    // Taking the injector from the payment component ties the fragment's later lookups to the
    // payment graph rather than the app graph.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.paymentComponent.activityInjector());
    instance.viewModelFactory = this.paymentComponent.fragmentInjector();
    instance.analytics = appComponent.analyticsProvider.get();
    return instance;
  }
}
