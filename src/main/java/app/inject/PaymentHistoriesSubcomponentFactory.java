/*
 * Creates PaymentHistoriesFragment injectors. create calls getClass, so a null fragment throws
 * NullPointerException, and returns a new PaymentHistoriesFragmentInjector, which builds its own
 * historyProvider in its constructor, so each created injector has separate providers.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.histories.PaymentHistoriesFragment;

public final class PaymentHistoriesSubcomponentFactory implements AndroidInjector.Factory<PaymentHistoriesFragment> {

  public final AppInjectorComponent appComponent;
  public final ActivityInjectorComponent dependencies;

  public PaymentHistoriesSubcomponentFactory(AppInjectorComponent app,
      ActivityInjectorComponent dependencies) {
    this.appComponent = app;
    this.dependencies = dependencies;
  }

  @Override public final AndroidInjector<PaymentHistoriesFragment> create(
      PaymentHistoriesFragment fragment) {
    fragment.getClass();
    return new PaymentHistoriesFragmentInjector(appComponent, dependencies);
  }
}
