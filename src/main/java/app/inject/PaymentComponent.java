/*
 * Wires the payment activity's dependency graph. The constructor builds, in a fixed order, one
 * builder per payment fragment, then the payment repositories, then the view model providers that
 * take those repositories, and finally second names for those view model providers. inject gives
 * PaymentActivity a dispatcher and a view model factory, both built fresh on each call from the
 * stored fields; fragment injectors holding this component call the same two accessors. The fields
 * are public and non-final, so the maps pick up whatever the fields hold at call time.
 */
package app.inject;

import account.information.FeatureSwitchProvider;
import account.information.ServiceSwitchProvider;
import account.ui.AuthRedirectActivity;
import account.ui.ComponentFactory;
import account.ui.IndexedFactory;
import account.ui.ModuleFactory;
import app.di.ViewModelFactory;
import app.payment.usecase.UseCaseFactory;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import jp.co.syvarel.account.ui.AccountUpdateActivity;
import jp.co.syvarel.account.ui.ContactActivity;
import jp.co.syvarel.account.ui.InformationDetailActivity;
import jp.co.syvarel.account.ui.MemberInfoActivity;
import jp.co.syvarel.account.ui.UnsubscribeActivity;
import jp.co.syvarel.account.ui.UnsubscribeCompleteActivity;
import jp.co.syvarel.brand.ui.BrandSelectActivity;
import jp.co.syvarel.campaign.ui.CampaignDetailActivity;
import jp.co.syvarel.coupon.ui.basket.CouponBasketActivity;
import jp.co.syvarel.coupon.ui.brand.BrandCouponActivity;
import jp.co.syvarel.coupon.ui.detail.CouponDetailActivity;
import jp.co.syvarel.launcher.ui.ClickActionHandlingActivity;
import jp.co.syvarel.launcher.ui.LauncherActivity;
import jp.co.syvarel.login.ui.LoginActivity;
import jp.co.syvarel.login.ui.TermsActivity;
import jp.co.syvarel.main.ui.MainActivity;
import jp.co.syvarel.maintenance.ui.MaintenanceActivity;
import jp.co.syvarel.orderly.ui.WebECsiteOrthodoxViewActivity;
import jp.co.syvarel.orderly.ui.WebOrthodoxViewActivity;
import jp.co.syvarel.payment.ui.PaymentActivity;
import jp.co.syvarel.payment.ui.creditcards.CreditCardsActivity;
import jp.co.syvarel.payment.ui.histories.PaymentHistoriesActivity;
import jp.co.syvarel.payment.ui.howto.HowToUsePaymentActivity;
import jp.co.syvarel.point.card.ui.PointCardActivity;
import jp.co.syvarel.point.card.ui.TPointActivity;
import jp.co.syvarel.point.card.ui.TPointBarcodeActivity;
import jp.co.syvarel.point.card.ui.TPointTermsActivity;
import jp.co.syvarel.push.SyvarelMessagingService;
import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity;
import jp.co.syvarel.tutorial.ui.NotificationSettingActivity;
import jp.co.syvarel.tutorial.ui.TutoNewEcActivity;
import jp.co.syvarel.tutorial.ui.TutoTakeoutRialActivity;
import jp.co.syvarel.tutorial.ui.TutorialActivity;
import jp.co.syvarel.tutorial.ui.skylarkpoint.TutorialSyvarelPointActivity;
import jp.co.syvarel.update.force.ui.ForceUpdateActivity;
import jp.co.syvarel.payment.ui.AlertDialogFragment;
import jp.co.syvarel.payment.ui.CreditCardEditViewModel;
import jp.co.syvarel.payment.ui.CreditCardRegistrationDialogFragment;
import jp.co.syvarel.payment.ui.CreditCardRegistrationFragment;
import jp.co.syvarel.payment.ui.CreditCardRegistrationViewModel;
import jp.co.syvarel.payment.ui.LaunchingFragment;
import jp.co.syvarel.payment.ui.LinkPointServiceFragment;
import jp.co.syvarel.payment.ui.LinkPointServiceViewModel;
import jp.co.syvarel.payment.ui.LoginFragment;
import jp.co.syvarel.payment.ui.ManualDialogFragment;
import jp.co.syvarel.payment.ui.ManualFragment;
import jp.co.syvarel.payment.ui.PaymentAuthFragment;
import jp.co.syvarel.payment.ui.PaymentAuthViewModel;
import jp.co.syvarel.payment.ui.PaymentChangePointDialogFragment;
import jp.co.syvarel.payment.ui.PaymentCompleteFragment;
import jp.co.syvarel.payment.ui.PaymentDetailFragment;
import jp.co.syvarel.payment.ui.PaymentProgressDialogFragment;
import jp.co.syvarel.payment.ui.PaymentProgressViewModel;
import jp.co.syvarel.payment.ui.PaymentSelectCouponFragment;
import jp.co.syvarel.payment.ui.PaymentSelectCouponViewModel;
import jp.co.syvarel.payment.ui.PaymentUsePointFragment;
import jp.co.syvarel.payment.ui.PaymentViewModel;
import jp.co.syvarel.payment.ui.PointExplainDialogFragment;
import jp.co.syvarel.payment.ui.RPointRedemptionViewModel;
import jp.co.syvarel.payment.ui.RPointUseFragment;
import jp.co.syvarel.payment.ui.ScannerFragment;
import jp.co.syvarel.payment.ui.ScannerViewModel;
import jp.co.syvarel.payment.ui.points.DPointEulaDialogFragment;
import jp.co.syvarel.payment.ui.points.RPointPreLinkDialogFragment;
import jp.co.syvarel.payment.ui.points.RPointPreLinkViewModel;
import jp.co.syvarel.payment.ui.points.TPointEulaFragment;
import jp.co.syvarel.payment.ui.points.TPointEulaViewModel;
import payment.listeners.ManualViewModel;
import payment.listeners.PaymentUiFactory;

/**
 * Activity-level injector for PaymentActivity, made by PaymentActivityInjectorFactory for each
 * activity. It owns the nav_payment fragment builders and the payment view model providers; the
 * fragment injectors read both through this instance, some of them under a second name.
 */
public final class PaymentComponent implements AndroidInjector<PaymentActivity> {
  /**
   * These three fields and this itself all refer to one object, so handing any of them to a
   * fragment injector, or reading any of them there, gives the same component.
   */
  public final PaymentComponent paymentComponentImpl = this;
  public final PaymentComponent selfComponent = this;
  public final PaymentComponent self = this;

  /**
   * Source of the app-wide providers, and of the activity and service factories that
   * activityInjector copies into each map it builds.
   */
  public final AppInjectorComponent appComponent;

  /**
   * There are twenty builder fields, each set once in the constructor. The twenty-first fragment
   * entry in activityInjector, the alert dialog, has no field and is created inside that method.
   */
  public Provider launchingFragmentBuilder;
  public Provider loginFragmentBuilder;
  public Provider manualFragmentBuilder;
  public Provider manualDialogFragmentBuilder;
  public Provider scannerFragmentBuilder;
  public Provider paymentDetailFragmentBuilder;
  public Provider paymentUsePointFragmentBuilder;
  public Provider paymentSelectCouponFragmentBuilder;
  public Provider rPointUseFragmentBuilder;
  public Provider paymentChangePointDialogFragmentBuilder;
  public Provider pointExplainDialogFragmentBuilder;
  public Provider creditCardRegistrationDialogFragmentBuilder;
  public Provider creditCardRegistrationFragmentBuilder;
  public Provider paymentAuthFragmentBuilder;
  public Provider paymentProgressDialogFragmentBuilder;
  public Provider paymentCompleteFragmentBuilder;
  public Provider tPointEulaFragmentBuilder;
  public Provider dPointEulaDialogFragmentBuilder;
  public Provider rPointPreLinkDialogFragmentBuilder;
  public Provider linkPointServiceFragmentBuilder;

  // The payment repositories the fragment subcomponents build their own use cases from.
  public ComponentFactory baseCompositeProvider;
  /**
   * Like the field below, this is one ComponentFactory over an API provider and the Moshi
   * provider, created once per component.
   */
  public ComponentFactory repositorySourceProvider;
  /**
   * paymentLinkProvider is assigned this same object, not a copy of it.
   */
  public ComponentFactory accountSourceProvider;
  public ComponentFactory paymentLinkProvider;
  /**
   * Built by ModuleFactory.forPaymentSetup rather than by a constructor.
   * tPointEulaViewModelProvider takes it as its second input, so it has to be assigned first.
   */
  public ModuleFactory menuRepositoryProvider;

  // The view model providers; the use-point subcomponent reads each under its second name below.
  public Provider manualViewModelProvider;
  /**
   * supportFragmentInjector maps PaymentViewModel to this provider; cardPaymentProvider is its
   * second name.
   */
  public Provider cardPaymentViewModelProvider;
  /**
   * Mapped to ScannerViewModel; paymentMethodProvider is its second name.
   */
  public Provider scannerViewModelProvider;
  /**
   * Mapped to PaymentProgressViewModel; payAuthProvider is its second name.
   */
  public Provider paymentProgressViewModelProvider;
  /**
   * Mapped to PaymentAuthViewModel; couponProvider is its second name.
   */
  public Provider paymentAuthViewModelProvider;
  /**
   * Mapped to LinkPointServiceViewModel; pointProvider is its second name.
   */
  public Provider linkPointServiceViewModelProvider;
  /**
   * Mapped to TPointEulaViewModel; pointListProvider is its second name.
   */
  public Provider tPointEulaViewModelProvider;
  /**
   * Mapped to RPointPreLinkViewModel; paymentFlowProvider is its second name.
   */
  public Provider pointUsageViewModelProvider;
  /**
   * Mapped to RPointRedemptionViewModel; pointCardProvider is its second name.
   */
  public Provider rPointRedemptionViewModelProvider;
  /**
   * Mapped to CreditCardRegistrationViewModel; couponSelectProvider is its second name.
   */
  public Provider creditCardRegistrationViewModelProvider;
  /**
   * Mapped to CreditCardEditViewModel; changePointProvider is its second name.
   */
  public Provider creditCardEditViewModelProvider;
  /**
   * Second names for the providers above, filled at the end of the constructor with the very same
   * objects. manualProvider names manualViewModelProvider, which is mapped to ManualViewModel.
   */
  public Provider manualProvider;
  public Provider cardPaymentProvider;
  public Provider paymentMethodProvider;
  public Provider payAuthProvider;
  public Provider couponProvider;
  public Provider pointProvider;
  public Provider pointListProvider;
  public Provider paymentFlowProvider;
  public Provider pointCardProvider;
  public Provider couponSelectProvider;
  public Provider changePointProvider;

  /**
   * Assignment order matters here. Each later field reads earlier ones, and a field read before
   * its assignment would be passed on as null. So builders come first, then repositories, then
   * view model providers, then their second names.
   */
  public PaymentComponent(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
    // Every builder receives this component while the constructor is still running. The builders
    // set here are the values that activityInjector maps the nav_payment fragment classes to.
    this.launchingFragmentBuilder = new LaunchingProvider(this);
    // activityInjector maps the payment package's LoginFragment to this builder.
    this.loginFragmentBuilder = new UserDataProviderFactory(this);
    this.manualFragmentBuilder = new CardHistoryProviderFactory(this);
    this.manualDialogFragmentBuilder = new ManualDialogProviderFactory(this);
    this.scannerFragmentBuilder = new PaymentCouponProviderFactory(this);
    this.paymentDetailFragmentBuilder = new PaymentSubcomponentProvider(this);
    this.paymentUsePointFragmentBuilder = new PaymentCompleteFragmentSubcomponentProvider(this);
    this.paymentSelectCouponFragmentBuilder = new PaymentStoreProvider(this);
    this.rPointUseFragmentBuilder = new HistoryDependenciesProvider(this);
    this.paymentChangePointDialogFragmentBuilder = new PaymentChangePointDialogFragmentInjectorFactoryProvider(this);
    this.pointExplainDialogFragmentBuilder = new PointExplainDialogFragmentInjectorFactoryProvider(this);
    this.creditCardRegistrationDialogFragmentBuilder = new LoginDependenciesProvider(this);
    this.creditCardRegistrationFragmentBuilder = new CreditCardRegistrationFragmentInjectorFactory2Provider(this);
    // Two provider classes with similar names serve this field and paymentCompleteFragmentBuilder.
    // Swapping the two assignments would swap which builder PaymentAuthFragment and
    // PaymentCompleteFragment get.
    this.paymentAuthFragmentBuilder = new PaymentDetailFragmentSubcomponentProvider(this);
    this.paymentProgressDialogFragmentBuilder = new PaymentSessionProvider(this);
    this.paymentCompleteFragmentBuilder = new PaymentDetailFragmentSubcomponentProvider2(this);
    this.tPointEulaFragmentBuilder = new PaymentDetailSubcomponentProvider(this);
    this.dPointEulaDialogFragmentBuilder = new SecondaryDataProvider(this);
    this.rPointPreLinkDialogFragmentBuilder = new LoginStoreProvider(this);
    this.linkPointServiceFragmentBuilder = new PaymentSubcomponentProvider2(this);

    // MobilePaymentRepository, CreditCardPaymentRepository and ExternalPointsRepository, each over
    // its API and the app's Moshi.
    this.baseCompositeProvider = new ComponentFactory(appComponent.creditCardApiProvider, appComponent.moshiProvider, 11);
    // Must be set before creditCardRegistrationViewModelProvider and
    // creditCardEditViewModelProvider, because both pass this field as an input.
    this.repositorySourceProvider = new ComponentFactory(appComponent.healthCheckApiProvider, appComponent.moshiProvider, 8);
    // Read twice later: once when it is copied into paymentLinkProvider, and once when it is
    // passed to the UseCaseFactory inside rPointRedemptionViewModelProvider.
    this.accountSourceProvider = new ComponentFactory(appComponent.mobilePaymentApiProvider, appComponent.moshiProvider, 10);
    this.paymentLinkProvider = this.accountSourceProvider;
    // TPointAccountHolder over the account store, the account repository and the T-point repository.
    this.menuRepositoryProvider = ModuleFactory.forPaymentSetup(appComponent.accountStoreProvider, appComponent.serviceBundleProvider, appComponent.tPointRepositoryProvider);

    // The master data API passes through two nested ServiceSwitchProvider layers before it reaches
    // the factory. The manual scan settings pass through only one.
    this.manualViewModelProvider =
        new ModuleFactory(
            new ServiceSwitchProvider(appComponent.manualScanSettingsProvider, 18),
            new ServiceSwitchProvider(new ServiceSwitchProvider(appComponent.masterDataApiProvider, 3), 15),
            appComponent.crashlyticsLoggingProvider,
            6);
    // Uses the same manual scan settings provider as manualViewModelProvider, but through its own
    // ServiceSwitchProvider wrapper.
    this.cardPaymentViewModelProvider =
        new ComponentFactory(
            appComponent.accountStoreProvider,
            new ServiceSwitchProvider(appComponent.manualScanSettingsProvider, 11),
            23);
    // Built only from the config source, through two nested ServiceSwitchProvider layers.
    this.scannerViewModelProvider =
        new ServiceSwitchProvider(new ServiceSwitchProvider(appComponent.configSourceProvider, 13), 7);
    // Its FeatureSwitchProvider takes baseCompositeProvider, so that field has to be assigned
    // above this line.
    this.paymentProgressViewModelProvider =
        new ComponentFactory(
            new FeatureSwitchProvider(
                appComponent.analyticsProvider,
                appComponent.crashlyticsLoggingProvider,
                baseCompositeProvider,
                appComponent.brandInfoRepositoryProvider,
                appComponent.accountStoreProvider,
                6),
            appComponent.crashlyticsLoggingProvider,
            22);
    // The largest graph here: an IndexedFactory over a FeatureSwitchProvider and a nested
    // IndexedFactory, plus the config source and crash logging. Both inner parts read
    // baseCompositeProvider, and the crash logging provider feeds all three levels.
    this.paymentAuthViewModelProvider =
        new IndexedFactory(
            new FeatureSwitchProvider(
                appComponent.analyticsProvider,
                appComponent.crashlyticsLoggingProvider,
                baseCompositeProvider,
                appComponent.accountStoreProvider,
                appComponent.serviceBundleProvider,
                7),
            new IndexedFactory(
                appComponent.analyticsProvider,
                appComponent.crashlyticsLoggingProvider,
                baseCompositeProvider,
                appComponent.brandInfoRepositoryProvider,
                4),
            appComponent.configSourceProvider,
            appComponent.crashlyticsLoggingProvider,
            3);
    // The config source goes in twice: once directly, and once inside the inner ComponentFactory
    // together with the account store.
    this.linkPointServiceViewModelProvider =
        new ComponentFactory(
            appComponent.configSourceProvider,
            new ComponentFactory(appComponent.accountStoreProvider, appComponent.configSourceProvider, 27),
            21);
    // Reads menuRepositoryProvider, so this line must stay below that assignment.
    this.tPointEulaViewModelProvider =
        new ComponentFactory(appComponent.configSourceProvider, menuRepositoryProvider, 26);
    // The smallest provider in this component: the config source under a single
    // ServiceSwitchProvider.
    this.pointUsageViewModelProvider = new ServiceSwitchProvider(appComponent.configSourceProvider, 10);
    // Reads accountSourceProvider through its UseCaseFactory, so it must come after that field is
    // assigned.
    this.rPointRedemptionViewModelProvider =
        new ModuleFactory(
            appComponent.configSourceProvider,
            new ComponentFactory(appComponent.accountStoreProvider, appComponent.configSourceProvider, 28),
            new UseCaseFactory(appComponent.accountStoreProvider, accountSourceProvider, 2),
            8);
    // Builds a token repository inline over its own API and the Moshi provider, and combines it
    // with repositorySourceProvider. Neither nested factory is stored in a field, so nothing else
    // in this component reaches them.
    this.creditCardRegistrationViewModelProvider =
        new ComponentFactory(
            appComponent.crashlyticsLoggingProvider,
            new ModuleFactory(
                appComponent.configSourceProvider,
                new ComponentFactory(appComponent.veritrans4gTokenApiProvider, appComponent.moshiProvider, 9),
                repositorySourceProvider,
                10),
            20);
    // Shares repositorySourceProvider with the registration provider above, so both view models
    // reach the same repository provider object.
    this.creditCardEditViewModelProvider =
        new ComponentFactory(
            appComponent.crashlyticsLoggingProvider,
            new UseCaseFactory(appComponent.configSourceProvider, repositorySourceProvider, 3),
            19);

    // The second names are plain copies of references, taken after every view model provider
    // exists. Moving these lines above those assignments would store null in them.
    this.manualProvider = manualViewModelProvider;
    this.cardPaymentProvider = cardPaymentViewModelProvider;
    this.paymentMethodProvider = scannerViewModelProvider;
    this.payAuthProvider = paymentProgressViewModelProvider;
    this.couponProvider = paymentAuthViewModelProvider;
    this.pointProvider = linkPointServiceViewModelProvider;
    this.pointListProvider = tPointEulaViewModelProvider;
    this.paymentFlowProvider = pointUsageViewModelProvider;
    this.pointCardProvider = rPointRedemptionViewModelProvider;
    this.couponSelectProvider = creditCardRegistrationViewModelProvider;
    this.changePointProvider = creditCardEditViewModelProvider;
  }

  @Override
  public final void inject(PaymentActivity instance) {
    // The dispatcher passed here is built with the same entries that fragment injectors get from
    // this component. Any fragment attached to this activity therefore finds its injector among
    // those entries.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, activityInjector());
    // A new ViewModelFactory over the shared providers. Fragments that call the same method get
    // their own factory objects.
    instance.viewModelFactory = supportFragmentInjector();
    instance.analytics = appComponent.analyticsProvider.get();
  }

  /** Each call returns a new ViewModelFactory over the payment view model providers. */
  public final ViewModelFactory supportFragmentInjector() {
    // The expected size matches the twelve put calls below and only sizes the builder's storage.
    // Adding a second entry for a key already present makes build() throw.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(12);
    builder.put(ManualViewModel.class, manualViewModelProvider);
    builder.put(PaymentViewModel.class, cardPaymentViewModelProvider);
    builder.put(ScannerViewModel.class, scannerViewModelProvider);
    builder.put(PaymentProgressViewModel.class, paymentProgressViewModelProvider);
    builder.put(PaymentAuthViewModel.class, paymentAuthViewModelProvider);
    builder.put(LinkPointServiceViewModel.class, linkPointServiceViewModelProvider);
    builder.put(TPointEulaViewModel.class, tPointEulaViewModelProvider);
    builder.put(RPointPreLinkViewModel.class, pointUsageViewModelProvider);
    // The only entry not taken from this component: a shared singleton provider, the same for
    // every component and every call.
    builder.put(PaymentSelectCouponViewModel.class, PaymentUiFactory.InstanceHolder.INSTANCE);
    builder.put(RPointRedemptionViewModel.class, rPointRedemptionViewModelProvider);
    builder.put(CreditCardRegistrationViewModel.class, creditCardRegistrationViewModelProvider);
    builder.put(CreditCardEditViewModel.class, creditCardEditViewModelProvider);
    // Each call yields a separate factory, but every factory holds the same provider objects, so
    // how often a view model is created depends on those providers.
    return new ViewModelFactory(builder.build());
  }

  /** The name the scanner fragment's injector reads the view model factory by. */
  public final ViewModelFactory fragmentInjector() {
    // Has no map of its own; the result is built exactly as supportFragmentInjector builds it, a
    // new factory on each call.
    return supportFragmentInjector();
  }

  /**
   * Each call rebuilds the whole map: the 36 app-level activity and service factories plus the 21
   * nav_payment fragment builders owned by this component.
   */
  public final DispatchingAndroidInjector<Object> activityInjector() {
    // The expected size of 57 is the 36 app entries plus the 21 fragment entries, and it only
    // sizes storage. Adding a class key twice makes build() throw, and it would do so on every
    // call.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(57);
    // The activity and service factories are read from the app component's fields at each call, so
    // the map reflects whatever those fields hold at that moment.
    builder.put(LauncherActivity.class, appComponent.launcherActivityInjectorFactory);
    builder.put(ClickActionHandlingActivity.class, appComponent.clickActionActivityInjectorFactory);
    builder.put(TutorialActivity.class, appComponent.tutorialActivityInjectorFactory);
    builder.put(TutoTakeoutRialActivity.class, appComponent.tutoTakeoutActivityInjectorFactory);
    builder.put(
        TutorialSyvarelPointActivity.class,
        appComponent.tutorialSyvarelPointActivityInjectorFactory);
    builder.put(TutoNewEcActivity.class, appComponent.tutoNewEcActivityInjectorFactory);
    builder.put(LoginActivity.class, appComponent.loginActivityInjectorFactory);
    builder.put(MainActivity.class, appComponent.mainActivityInjectorFactory);
    builder.put(BrandSelectActivity.class, appComponent.brandSelectActivityInjectorFactory);
    builder.put(CampaignDetailActivity.class, appComponent.campaignDetailActivityInjectorFactory);
    builder.put(WebOrthodoxViewActivity.class, appComponent.webOrthodoxViewActivityInjectorFactory);
    builder.put(
        WebECsiteOrthodoxViewActivity.class,
        appComponent.webECsiteOrthodoxViewActivityInjectorFactory);
    builder.put(AccountUpdateActivity.class, appComponent.accountUpdateActivityInjectorFactory);
    builder.put(InformationDetailActivity.class, appComponent.informationDetailActivityInjectorFactory);
    builder.put(MemberInfoActivity.class, appComponent.memberInfoActivityInjectorFactory);
    builder.put(BrandCouponActivity.class, appComponent.brandCouponActivityInjectorFactory);
    builder.put(CouponDetailActivity.class, appComponent.couponDetailActivityInjectorFactory);
    builder.put(CouponBasketActivity.class, appComponent.couponBasketActivityInjectorFactory);
    builder.put(AuthRedirectActivity.class, appComponent.authRedirectActivityInjectorFactory);
    builder.put(TermsActivity.class, appComponent.termsActivityInjectorFactory);
    builder.put(ContactActivity.class, appComponent.contactActivityInjectorFactory);
    builder.put(MaintenanceActivity.class, appComponent.maintenanceActivityInjectorFactory);
    builder.put(ForceUpdateActivity.class, appComponent.forceUpdateActivityInjectorFactory);
    builder.put(UnsubscribeActivity.class, appComponent.unsubscribeActivityInjectorFactory);
    builder.put(
        UnsubscribeCompleteActivity.class,
        appComponent.unsubscribeCompleteActivityInjectorFactory);
    builder.put(PointCardActivity.class, appComponent.pointCardActivityInjectorFactory);
    builder.put(TPointActivity.class, appComponent.tPointActivityInjectorFactory);
    builder.put(TPointBarcodeActivity.class, appComponent.tPointBarcodeActivityInjectorFactory);
    builder.put(TPointTermsActivity.class, appComponent.tPointTermsActivityInjectorFactory);
    builder.put(
        NotificationSettingActivity.class,
        appComponent.notificationSettingActivityInjectorFactory);
    builder.put(SmilePointHistoryActivity.class, appComponent.smilePointHistoryActivityInjectorFactory);
    // PaymentActivity's own factory is also in the map, taken from the app component like every
    // other activity's.
    builder.put(PaymentActivity.class, appComponent.paymentActivityInjectorFactory);
    builder.put(PaymentHistoriesActivity.class, appComponent.paymentHistoriesActivityInjectorFactory);
    builder.put(CreditCardsActivity.class, appComponent.creditCardsActivityInjectorFactory);
    builder.put(HowToUsePaymentActivity.class, appComponent.howToUsePaymentActivityInjectorFactory);
    builder.put(SyvarelMessagingService.class, appComponent.syvarelMessagingServiceInjectorFactory);
    // From here on the values are this component's builder fields, so these fragment classes
    // resolve through this instance's providers.
    builder.put(LaunchingFragment.class, this.launchingFragmentBuilder);
    // The key is the payment package's LoginFragment from the imports, which is a different class
    // from the login flow's LoginFragment.
    builder.put(LoginFragment.class, this.loginFragmentBuilder);
    builder.put(ManualFragment.class, this.manualFragmentBuilder);
    builder.put(ManualDialogFragment.class, this.manualDialogFragmentBuilder);
    builder.put(ScannerFragment.class, this.scannerFragmentBuilder);
    builder.put(PaymentDetailFragment.class, this.paymentDetailFragmentBuilder);
    builder.put(PaymentUsePointFragment.class, this.paymentUsePointFragmentBuilder);
    builder.put(PaymentSelectCouponFragment.class, this.paymentSelectCouponFragmentBuilder);
    builder.put(RPointUseFragment.class, this.rPointUseFragmentBuilder);
    builder.put(PaymentChangePointDialogFragment.class, this.paymentChangePointDialogFragmentBuilder);
    builder.put(PointExplainDialogFragment.class, this.pointExplainDialogFragmentBuilder);
    builder.put(CreditCardRegistrationDialogFragment.class, this.creditCardRegistrationDialogFragmentBuilder);
    builder.put(CreditCardRegistrationFragment.class, this.creditCardRegistrationFragmentBuilder);
    builder.put(PaymentAuthFragment.class, this.paymentAuthFragmentBuilder);
    builder.put(PaymentProgressDialogFragment.class, this.paymentProgressDialogFragmentBuilder);
    builder.put(PaymentCompleteFragment.class, this.paymentCompleteFragmentBuilder);
    builder.put(TPointEulaFragment.class, this.tPointEulaFragmentBuilder);
    builder.put(DPointEulaDialogFragment.class, this.dPointEulaDialogFragmentBuilder);
    builder.put(RPointPreLinkDialogFragment.class, this.rPointPreLinkDialogFragmentBuilder);
    builder.put(LinkPointServiceFragment.class, this.linkPointServiceFragmentBuilder);
    // The alert dialog takes no dependencies and has no builder class: a fixed factory serves it.
    builder.put(AlertDialogFragment.class, InstanceFactory.create(new AlertDialogInjectorFactory(appComponent, this)));
    // The second, string-keyed map is empty, so lookups go by class key alone. An instance whose
    // class has no key above is not served by this dispatcher.
    return DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
  }
}
