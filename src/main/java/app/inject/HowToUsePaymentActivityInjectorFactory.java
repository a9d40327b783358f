/*
 * Creates the injector for a HowToUsePaymentActivity: after the type check, each create call
 * returns a new HowToUsePaymentActivitySubcomponent, which wires its own dispatching injector over
 * the shared app component.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.howto.HowToUsePaymentActivity;

public final class HowToUsePaymentActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public HowToUsePaymentActivityInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector<?> create(Object s) {
    // Rejects a null or mismatched instance.
    ((HowToUsePaymentActivity) s).getClass();
    return new HowToUsePaymentActivitySubcomponent(appComponent);
  }
}
