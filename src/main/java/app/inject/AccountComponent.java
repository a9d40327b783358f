/*
 * Wires one coupon-detail activity. The constructor builds two fragment injector factories and
 * four view-model providers from the app component's bindings. inject() then hands the activity an
 * Android injector, a view-model factory, the navigator and analytics. The view-model providers
 * are built once per component and reused by every factory viewModelFactories returns, while the
 * injector map and the factory object are rebuilt on each call. The coupon use-case provider is
 * passed into three of the four view-model providers, so those view models draw on the same
 * provider object.
 */
package app.inject;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.information.FeatureSwitchProvider;
import account.ui.AuthRedirectActivity;
import account.ui.ComponentFactory;
import account.ui.IndexedFactory;
import account.ui.ModuleFactory;
import app.coupon.brand.BrandCouponViewModel;
import app.coupon2.CouponViewModel;
import app.di.ViewModelFactory;
import brand.BrandSwitchProvider;
import coupon.basket.list.CouponBasketViewModel;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import jp.co.syvarel.account.ui.AccountUpdateActivity;
import jp.co.syvarel.account.ui.ContactActivity;
import jp.co.syvarel.account.ui.InformationDetailActivity;
import jp.co.syvarel.account.ui.MemberInfoActivity;
import jp.co.syvarel.account.ui.UnsubscribeActivity;
import jp.co.syvarel.account.ui.UnsubscribeCompleteActivity;
import jp.co.syvarel.brand.ui.BrandSelectActivity;
import jp.co.syvarel.campaign.ui.CampaignDetailActivity;
import jp.co.syvarel.coupon.ui.basket.CouponBasketActivity;
import jp.co.syvarel.coupon.ui.basket.CouponBasketBrandFragment;
import jp.co.syvarel.coupon.ui.brand.BrandCouponActivity;
import jp.co.syvarel.coupon.ui.detail.CouponDetailActivity;
import jp.co.syvarel.coupon.ui.detail.CouponDetailViewModel;
import jp.co.syvarel.coupon.ui.top.BrandTabFragment;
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
import scope.ScopedProvider;

/**
 * Injector for CouponDetailActivity, made by CouponDetailSubcomponentFactory for each activity. It
 * holds the view-model providers shared by the activity and the fragments it can host, and builds
 * their injector map.
 */
public final class AccountComponent implements AndroidInjector<CouponDetailActivity> {

  /** Set at declaration, so the fragment factories below already receive this object. */
  public final AccountComponent selfComponent = this;
  /**
   * This is the only link to app-level bindings, and every provider and injector entry below reads
   * from it, which is why it is assigned first in the constructor.
   */
  public final AppInjectorComponent appComponent;
  /**
   * Both fragment factories are put into the injector map under their fragment classes, and each
   * is built with this component.
   */
  public CouponBasketBrandFragmentInjectorFactory2Provider couponBasketBrandFragmentInjectorFactory;
  public BrandTabFragmentInjectorFactory2Provider brandTabFragmentInjectorFactory;
  public ModuleFactory couponProvider;
  public ComponentFactory couponBasketProvider;
  public IndexedFactory couponDetailProvider;
  public ScopedProvider couponUsecaseProvider;
  public ModuleFactory brandCouponProvider;

  public AccountComponent(AppInjectorComponent app) {
    this.appComponent = app;
    this.couponBasketBrandFragmentInjectorFactory = new CouponBasketBrandFragmentInjectorFactory2Provider(selfComponent);
    this.brandTabFragmentInjectorFactory = new BrandTabFragmentInjectorFactory2Provider(selfComponent);
    // Taken by the coupon, coupon-detail and brand-coupon providers: assigned before them.
    this.couponUsecaseProvider = ScopedProvider.createAlt(app.accountRepository, app.brandRepository,
        app.couponRepository, app.sessionDependencies, app.sessionProvider, app.accountStore,
        app.repositoryProvider);
    // The last argument is an index: the provider registered under CouponViewModel uses 3, and the
    // ModuleFactory registered under BrandCouponViewModel uses 2.
    this.couponProvider = new ModuleFactory(app.stateHolder, couponUsecaseProvider, app.repositoryProvider, 3);
    // The basket view model takes a deferred dependency built from five app bindings, plus
    // analytics; unlike the other three, it is given no coupon use-case provider.
    this.couponBasketProvider = new ComponentFactory(
        FeatureSwitchProvider.createDeferred(app.brandRepository, app.couponRepository,
            app.sessionProvider, app.accountRepository, app.repositoryProvider),
        app.analytics, 7);
    // The detail view model takes a lazily built feature dependency, the shared use-case provider
    // and analytics, selected with index 1.
    this.couponDetailProvider = new IndexedFactory(app.stateHolder, FeatureSwitchProvider
        .createLazy(app.accountRepository, app.brandRepository, app.couponRepository,
            app.sessionProvider, app.repositoryProvider), couponUsecaseProvider, app.analytics, 1);
    // The brand-coupon view model takes a brand-switch dependency built from six app bindings,
    // together with the shared use-case provider, selected with index 2.
    this.brandCouponProvider = new ModuleFactory(app.stateHolder, BrandSwitchProvider
        .of(app.brandRepository, app.couponRepository, app.sessionDependencies, app.accountRepository,
            app.accountStore, app.repositoryProvider), couponUsecaseProvider, 2);
  }

  @Override
  public final void inject(CouponDetailActivity activity) {
    // The activity receives a freshly built injector map that also covers the two fragments it can
    // host.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, activityInjector());
    // The factory object is new, but it wraps this component's providers, so the view models still
    // come from this component's wiring.
    activity.viewModelFactory = viewModelFactories();
    // The navigator and analytics come from app-level providers; whether these are shared
    // instances depends on those providers.
    activity.navigation = appComponent.navigator.get();
    activity.analytics = appComponent.analytics.get();
  }

  /** A new injector on every call: the 36 app-level entries plus this component's two fragments. */
  @SuppressWarnings("unchecked")
  public final DispatchingAndroidInjector<Object> activityInjector() {
    // The expected size of 38 matches the entries put below, and ImmutableMap's builder rejects a
    // duplicate key when build() is called.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(38);
    builder.put(LauncherActivity.class, appComponent.launcherActivityInjectorFactory);
    builder.put(ClickActionHandlingActivity.class,
        appComponent.clickActionActivityInjectorFactory);
    builder.put(TutorialActivity.class, appComponent.tutorialActivityInjectorFactory);
    builder.put(TutoTakeoutRialActivity.class, appComponent.tutoTakeoutActivityInjectorFactory);
    builder.put(TutorialSyvarelPointActivity.class,
        appComponent.tutorialSyvarelPointActivityInjectorFactory);
    builder.put(TutoNewEcActivity.class, appComponent.tutoNewEcActivityInjectorFactory);
    builder.put(LoginActivity.class, appComponent.loginActivityInjectorFactory);
    builder.put(MainActivity.class, appComponent.mainActivityInjectorFactory);
    builder.put(BrandSelectActivity.class, appComponent.brandSelectActivityInjectorFactory);
    builder.put(CampaignDetailActivity.class, appComponent.campaignDetailActivityInjectorFactory);
    builder.put(WebOrthodoxViewActivity.class,
        appComponent.webOrthodoxViewActivityInjectorFactory);
    builder.put(WebECsiteOrthodoxViewActivity.class,
        appComponent.webECsiteOrthodoxViewActivityInjectorFactory);
    builder.put(AccountUpdateActivity.class, appComponent.accountUpdateActivityInjectorFactory);
    builder.put(InformationDetailActivity.class,
        appComponent.informationDetailActivityInjectorFactory);
    builder.put(MemberInfoActivity.class, appComponent.memberInfoActivityInjectorFactory);
    builder.put(BrandCouponActivity.class, appComponent.brandCouponActivityInjectorFactory);
    // The activity's own class stays in the map, mapped to the app-level factory rather than to
    // this component.
    builder.put(CouponDetailActivity.class, appComponent.couponDetailActivityInjectorFactory);
    builder.put(CouponBasketActivity.class, appComponent.couponBasketActivityInjectorFactory);
    builder.put(AuthRedirectActivity.class, appComponent.authRedirectActivityInjectorFactory);
    builder.put(TermsActivity.class, appComponent.termsActivityInjectorFactory);
    builder.put(ContactActivity.class, appComponent.contactActivityInjectorFactory);
    builder.put(MaintenanceActivity.class, appComponent.maintenanceActivityInjectorFactory);
    builder.put(ForceUpdateActivity.class, appComponent.forceUpdateActivityInjectorFactory);
    builder.put(UnsubscribeActivity.class, appComponent.unsubscribeActivityInjectorFactory);
    builder.put(UnsubscribeCompleteActivity.class,
        appComponent.unsubscribeCompleteActivityInjectorFactory);
    builder.put(PointCardActivity.class, appComponent.pointCardActivityInjectorFactory);
    builder.put(TPointActivity.class, appComponent.tPointActivityInjectorFactory);
    builder.put(TPointBarcodeActivity.class, appComponent.tPointBarcodeActivityInjectorFactory);
    builder.put(TPointTermsActivity.class, appComponent.tPointTermsActivityInjectorFactory);
    builder.put(NotificationSettingActivity.class,
        appComponent.notificationSettingActivityInjectorFactory);
    builder.put(SmilePointHistoryActivity.class,
        appComponent.smilePointHistoryActivityInjectorFactory);
    builder.put(PaymentActivity.class, appComponent.paymentActivityInjectorFactory);
    builder.put(PaymentHistoriesActivity.class,
        appComponent.paymentHistoriesActivityInjectorFactory);
    builder.put(CreditCardsActivity.class, appComponent.creditCardsActivityInjectorFactory);
    builder.put(HowToUsePaymentActivity.class,
        appComponent.howToUsePaymentActivityInjectorFactory);
    builder.put(SyvarelMessagingService.class, appComponent.messagingServiceInjectorFactory);
    // Only these two entries come from this component, and a fragment class that is not in the map
    // cannot be injected through this injector.
    builder.put(CouponBasketBrandFragment.class, couponBasketBrandFragmentInjectorFactory);
    builder.put(BrandTabFragment.class, brandTabFragmentInjectorFactory);
    // The second map, which is keyed by class name, is empty, so every lookup goes by class.
    return DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
  }

  /** A new factory on every call over the providers assigned in the constructor. */
  public final ViewModelFactory viewModelFactories() {
    // There are four entries, each keyed by its exact view-model class. ViewModelFactory also
    // accepts a request for a supertype of a key and takes the first match in this map's insertion
    // order.
    return new ViewModelFactory(ImmutableMap.of(CouponViewModel.class, couponProvider,
        CouponBasketViewModel.class, couponBasketProvider,
        CouponDetailViewModel.class, couponDetailProvider,
        BrandCouponViewModel.class, brandCouponProvider));
  }

  /** The name the brand-tab fragment's injector reads the view-model factory by. */
  public final ViewModelFactory fragmentInjector() {
    // This returns the same thing as viewModelFactories, so the fragment and the activity get
    // separate factory objects over the same shared providers.
    return viewModelFactories();
  }
}
