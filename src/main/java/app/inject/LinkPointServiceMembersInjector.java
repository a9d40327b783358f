package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.LinkPointServiceFragment;

public final class LinkPointServiceMembersInjector implements AndroidInjector {
  public final PaymentComponent paymentComponent;

  public LinkPointServiceMembersInjector(PaymentComponent paymentComponent) {
    this.paymentComponent = paymentComponent;
  }

  /**
   * Both fields come from the payment component. No analytics is set here, and other target types
   * fail the cast.
   */
  @Override
  public void inject(Object target) {
    LinkPointServiceFragment instance = (LinkPointServiceFragment) target;
    instance.androidInjector = paymentComponent.activityInjector();
    instance.viewModelFactory = paymentComponent.supportFragmentInjector();
  }
}
