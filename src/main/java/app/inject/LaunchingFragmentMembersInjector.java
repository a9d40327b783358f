package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.LaunchingFragment;

public final class LaunchingFragmentMembersInjector implements AndroidInjector {
  public final PaymentComponent paymentComponent;

  public LaunchingFragmentMembersInjector(PaymentComponent paymentComponent) {
    this.paymentComponent = paymentComponent;
  }

  /**
   * Only androidInjector is set; a target that is not a LaunchingFragment throws
   * ClassCastException.
   */
  @Override
  public void inject(Object target) {
    ((LaunchingFragment) target).androidInjector = paymentComponent.activityInjector();
  }
}
