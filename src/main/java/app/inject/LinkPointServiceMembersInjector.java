/*
 * Injects a LinkPointServiceFragment from PaymentComponent alone: the Android injector first, then
 * the view-model factory from supportFragmentInjector(). No analytics or other app-level value is
 * set.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.LinkPointServiceFragment;

public final class LinkPointServiceMembersInjector implements AndroidInjector {
  public final PaymentComponent paymentComponent;

  public LinkPointServiceMembersInjector(PaymentComponent paymentComponent) {
    this.paymentComponent = paymentComponent;
  }

  @Override
  public void inject(Object target) {
    LinkPointServiceFragment instance = (LinkPointServiceFragment) target;
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, paymentComponent.activityInjector());
    instance.viewModelFactory = paymentComponent.supportFragmentInjector();
  }
}
