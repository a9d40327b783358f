/*
 * Sets only the Android injector on a LaunchingFragment, taken from
 * PaymentComponent.activityInjector(). No other field is touched, and any other target type fails
 * the cast with ClassCastException.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.LaunchingFragment;

public final class LaunchingFragmentMembersInjector implements AndroidInjector {
  public final PaymentComponent paymentComponent;

  public LaunchingFragmentMembersInjector(PaymentComponent paymentComponent) {
    this.paymentComponent = paymentComponent;
  }

  @Override
  public void inject(Object target) {
    DaggerFragment_MembersInjector.injectAndroidInjector(((LaunchingFragment) target), paymentComponent.activityInjector());
  }
}
