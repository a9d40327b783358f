/*
 * Creates a new LinkPointServiceMembersInjector for each LinkPointServiceFragment, and the
 * injector keeps only the PaymentComponent.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.LinkPointServiceFragment;

public final class LinkPointServiceInjectorFactory implements AndroidInjector.Factory {
  public final PaymentComponent paymentComponent;

  public LinkPointServiceInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.paymentComponent = paymentComponent;
  }

  /**
   * The cast and getClass() throw for a wrong type or for null. The fragment is not kept.
   */
  @Override
  public AndroidInjector create(Object instance) {
    ((LinkPointServiceFragment) instance).getClass();
    return new LinkPointServiceMembersInjector(paymentComponent);
  }
}
