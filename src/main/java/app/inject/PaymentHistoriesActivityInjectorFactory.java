/*
 * Creates the injector for a PaymentHistoriesActivity: after the type check, each create call
 * returns a new ActivityInjectorComponent over the shared app component.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.histories.PaymentHistoriesActivity;

public final class PaymentHistoriesActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public PaymentHistoriesActivityInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector<?> create(Object s) {
    // Rejects a null or mismatched instance.
    ((PaymentHistoriesActivity) s).getClass();
    return new ActivityInjectorComponent(appComponent);
  }
}
