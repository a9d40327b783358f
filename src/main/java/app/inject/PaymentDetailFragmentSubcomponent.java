/*
 * Injects a PaymentDetailFragment under a PaymentComponent. The constructor takes the fragment
 * itself, wraps it as a provider and builds the PaymentDetailViewModel provider graph from the app
 * component, the payment component and the app module. The order ID derived from the fragment is
 * memoized for this subcomponent's lifetime. Each inject call then sets the Android injector and
 * navigation, builds a view model factory over thirteen providers, and sets analytics. Of those
 * providers, eleven come from the payment component, one is a static instance and one is built
 * here.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import account.information.FeatureSwitchProvider;
import account.information.ServiceSwitchProvider;
import account.information.CompositeProvider;
import account.ui.ComponentFactory;
import account.ui.ModuleFactory;
import app.crashlytics.CrashlyticsLogging;
import app.dependencies.PaymentDetailDependencies;
import app.di.ViewModelFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap;
import modules.AppModule;
import app.payment.usecase.UseCaseFactory;
import jp.co.syvarel.payment.ui.points.RPointPreLinkViewModel;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import app.presenter.PresenterProvider;
import javax.inject.Provider;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import dagger.android.AndroidInjector;
import infra.AccountRepository;
import infra.BrandRepository;
import infra.CouponRepository;
import infra.FoodMenuRepository;
import jp.co.syvarel.payment.model.OrderId;
import jp.co.syvarel.payment.ui.PaymentViewModel;
import jp.co.syvarel.payment.ui.CreditCardEditViewModel;
import jp.co.syvarel.payment.ui.CreditCardRegistrationViewModel;
import jp.co.syvarel.payment.ui.LinkPointServiceViewModel;
import jp.co.syvarel.payment.ui.PaymentAuthViewModel;
import jp.co.syvarel.payment.ui.PaymentDetailFragment;
import jp.co.syvarel.payment.ui.PaymentDetailViewModel;
import jp.co.syvarel.payment.ui.PaymentProgressViewModel;
import jp.co.syvarel.payment.ui.PaymentSelectCouponViewModel;
import jp.co.syvarel.payment.ui.RPointRedemptionViewModel;
import jp.co.syvarel.payment.ui.ScannerViewModel;
import jp.co.syvarel.payment.ui.points.TPointEulaViewModel;
import payment.listeners.ManualViewModel;
import payment.listeners.PaymentUiFactory;

public final class PaymentDetailFragmentSubcomponent implements AndroidInjector<PaymentDetailFragment> {
  public final AppInjectorComponent appComponent;

  public final PaymentComponent paymentComponent;

  /**
   * Holds the memoized order ID provider; it is the same object passed as the first
   * PaymentDetailDependencies argument.
   */
  public Provider<OrderId> orderIdProvider;

  /**
   * Built once in the constructor and shared by every view model factory built in
   * injectPaymentDetailFragment.
   */
  public PaymentDetailDependencies paymentDetailViewModelProvider;

  @SuppressWarnings({"rawtypes", "unchecked"})
  public PaymentDetailFragmentSubcomponent(
      AppInjectorComponent appComponent,
      PaymentComponent paymentComponent,
      AppModule appModule,
      PaymentDetailFragment paymentDetailFragmentParam) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
    // Rejects a null fragment before anything is wired; appComponent and paymentComponent are
    // already assigned at that point.
    if (paymentDetailFragmentParam == null) {
      throw new NullPointerException("instance cannot be null");
    }
    Provider fragmentFactory = InstanceFactory.create(paymentDetailFragmentParam);
    // DoubleCheck memoizes the first value the PresenterProvider returns, so every consumer in
    // this subcomponent sees one order ID. The chained assignment stores that same provider in
    // orderIdProvider.
    Provider scopedOrderIdProvider = orderIdProvider = DoubleCheck.provider(new PresenterProvider(appModule, fragmentFactory, 1));
    Provider accountRepositoryProvider = appComponent.brandRepository;
    ComponentFactory baseCompositeProvider = paymentComponent.baseCompositeProvider;
    // The trailing int selects the binding served by the shared factory class.
    UseCaseFactory useCaseFactory = new UseCaseFactory(accountRepositoryProvider, baseCompositeProvider, 1);
    ComponentFactory repositorySourceProvider = paymentComponent.repositorySourceProvider;
    ServiceSwitchProvider repositoryProvider = new ServiceSwitchProvider(repositorySourceProvider, 14);
    Provider<AccountStore> accountStoreProvider = appComponent.accountStoreProvider;
    ComponentFactory accountSourceProvider = paymentComponent.accountSourceProvider;
    Provider<CrashlyticsLogging> crashlyticsLoggingProvider = appComponent.crashlyticsLoggingProvider;
    // Built here from the account store, the payment component's account source and crash logging;
    // it is a different object from the payment component's own menuRepositoryProvider read below.
    ModuleFactory foodMenuRepositoryProvider = new ModuleFactory(accountStoreProvider, accountSourceProvider, crashlyticsLoggingProvider, 9);
    Provider brandRepositoryProvider = appComponent.serviceBundleProvider;
    Provider<FoodMenuRepository> menuRepositoryProviderOfApp = appComponent.foodMenuRepositoryProvider;
    Provider<CouponRepository> couponRepositoryProvider = appComponent.couponDataRepositoryProvider;
    Provider<LoginSession> loginSessionProvider = appComponent.loginSessionProvider;
    // Takes the app component's service bundle, food menu, coupon data, account store and login
    // session providers, in that order.
    FeatureSwitchProvider featureSwitchProvider = new FeatureSwitchProvider(
        brandRepositoryProvider,
        menuRepositoryProviderOfApp,
        couponRepositoryProvider,
        accountStoreProvider,
        loginSessionProvider,
        4);
    // Wraps the payment component's base composite provider again, this time alongside crash
    // logging, rather than reusing it directly.
    ComponentFactory compositeProvider = new ComponentFactory(baseCompositeProvider, crashlyticsLoggingProvider, 29);
    ModuleFactory menuRepositoryProvider = paymentComponent.menuRepositoryProvider;
    // All seven inputs are created or read above, so this must stay last in the constructor.
    // PaymentDetailViewModel is the only view model whose provider this subcomponent owns.
    paymentDetailViewModelProvider = new PaymentDetailDependencies(
      scopedOrderIdProvider,
      useCaseFactory,
      repositoryProvider,
      foodMenuRepositoryProvider,
      menuRepositoryProvider,
      featureSwitchProvider,
      compositeProvider,
      5);
  }

  @Override
  public final void inject(PaymentDetailFragment paymentDetailFragmentParam) {
    injectPaymentDetailFragment(paymentDetailFragmentParam);
  }

  private PaymentDetailFragment injectPaymentDetailFragment(PaymentDetailFragment instance) {
    // The Android injector comes from the payment component, so anything this fragment injects
    // later resolves through the payment graph.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, paymentComponent.activityInjector());
    instance.navigation = appComponent.navigatorProvider.get();
    // The expected size matches the thirteen entries below. Guava's build throws
    // IllegalArgumentException on a repeated key, so each view model class appears once.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(13);
    builder.put(ManualViewModel.class, paymentComponent.manualViewModelProvider);
    builder.put(PaymentViewModel.class, paymentComponent.cardPaymentViewModelProvider);
    builder.put(ScannerViewModel.class, paymentComponent.scannerViewModelProvider);
    builder.put(PaymentProgressViewModel.class, paymentComponent.paymentProgressViewModelProvider);
    builder.put(PaymentAuthViewModel.class, paymentComponent.paymentAuthViewModelProvider);
    builder.put(LinkPointServiceViewModel.class, paymentComponent.linkPointServiceViewModelProvider);
    builder.put(TPointEulaViewModel.class, paymentComponent.tPointEulaViewModelProvider);
    builder.put(RPointPreLinkViewModel.class, paymentComponent.pointUsageViewModelProvider);
    // This is the only entry that is not a field of the payment component or of this subcomponent;
    // it is a static instance shared by every caller.
    builder.put(PaymentSelectCouponViewModel.class, PaymentUiFactory.InstanceHolder.INSTANCE);
    builder.put(RPointRedemptionViewModel.class, paymentComponent.rPointRedemptionViewModelProvider);
    builder.put(CreditCardRegistrationViewModel.class, paymentComponent.creditCardRegistrationViewModelProvider);
    builder.put(CreditCardEditViewModel.class, paymentComponent.creditCardEditViewModelProvider);
    builder.put(PaymentDetailViewModel.class, paymentDetailViewModelProvider);
    // A new map and factory are built on each inject, but the providers in them are the same
    // objects every time.
    ImmutableMap viewModelProviders = builder.build();
    instance.viewModelFactory = new ViewModelFactory(viewModelProviders);
    instance.analytics = appComponent.analyticsProvider.get();
    return instance;
  }
}
