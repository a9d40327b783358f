/*
 * Injects a PaymentHistoriesFragment. The constructor builds one ComponentFactory from app
 * component repositories and keeps it in historyProvider, so every fragment injected by this
 * instance shares it. inject then sets the fragment's Android injector from the
 * ActivityInjectorComponent, a view-model factory that maps only PaymentHistoriesViewModel, and
 * analytics.
 */
package app.inject;

import com.google.common.collect.ImmutableMap;
import dagger.android.support.DaggerFragment_MembersInjector;
import account.information.FeatureSwitchProvider;
import account.information.ServiceSwitchProvider;
import account.ui.ComponentFactory;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.histories.PaymentHistoriesFragment;
import jp.co.syvarel.payment.ui.histories.PaymentHistoriesViewModel;
import app.di.ViewModelFactory;

public final class PaymentHistoriesFragmentInjector implements AndroidInjector<PaymentHistoriesFragment> {

  public final AppInjectorComponent appComponent;
  public final ActivityInjectorComponent histories;
  public ComponentFactory historyProvider;

  public PaymentHistoriesFragmentInjector(AppInjectorComponent app, ActivityInjectorComponent histories) {
    this.appComponent = app;
    this.histories = histories;
    this.historyProvider = new ComponentFactory(
        new FeatureSwitchProvider(app.receiptRepository, app.sessionDependencies,
            app.brandRepository, app.serviceBundle, app.analytics, 5),
        new ServiceSwitchProvider(app.receiptRepository, 16), 25);
  }

  @Override public final void inject(PaymentHistoriesFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, histories.buildInjector());
    // A new ViewModelFactory is built on each call, but it wraps the same historyProvider instance
    // each time.
    instance.viewModelFactory = new ViewModelFactory(
        ImmutableMap.of(
            PaymentHistoriesViewModel.class, historyProvider));
    instance.analytics = appComponent.analytics.get();
  }
}
