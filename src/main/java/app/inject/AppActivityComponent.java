/*
 * Injects a BrandCouponActivity and supplies the dispatching injector and view-model factory that
 * its fragments read. The constructor runs once per component. It builds three fragment-injector
 * providers tied to this component and four view-model providers, three of which share one
 * sessionProvider. Each inject() call rebuilds the 39-entry class-to-factory map and a four-entry
 * view-model factory, so nothing built there is cached. activityInjector() and fragmentInjector()
 * simply forward to brandCouponInjector() and viewModelFactories().
 */
package app.inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import account.ui.AuthRedirectActivity;
import account.ui.ComponentFactory;
import account.ui.IndexedFactory;
import account.ui.ModuleFactory;
import coupon.basket.list.CouponBasketViewModel;
import brand.BrandSwitchProvider;
import app.coupon.brand.BrandCouponViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.coupon2.CouponViewModel;
import app.di.ViewModelFactory;
import account.information.FeatureSwitchProvider;
import scope.ScopedProvider;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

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
import jp.co.syvarel.coupon.ui.top.CouponFragment;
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

public final class AppActivityComponent implements AndroidInjector {
  /**
   * Always this same object. It is handed to the fragment-injector providers, which read it back
   * when they create factories.
   */
  public final AppActivityComponent self;
  /**
   * Application-wide component whose providers and injector factories this component reuses.
   */
  public final AppInjectorComponent appContext;
  /**
   * Registered under CouponFragment in brandCouponInjector().
   */
  public CouponBasketProvider cardFactory;
  /**
   * Registered under CouponBasketBrandFragment. Each get() creates a new
   * CouponBasketBrandFragmentInjectorFactory bound to this component.
   */
  public BrandStoreProviderFactory termsFactory;
  /**
   * Registered under BrandTabFragment. Each get() creates a new BrandTabFragmentInjectorFactory
   * bound to this component.
   */
  public BrandListProviderFactory couponFactory;
  /**
   * Built once and passed to the tutorial, payment and point providers, so all three share this
   * one instance.
   */
  public ScopedProvider sessionProvider;
  /**
   * Serves CouponViewModel in viewModelFactories().
   */
  public ModuleFactory tutorialProvider;
  /**
   * Serves CouponBasketViewModel. Unlike the other three view-model providers, it is given neither
   * stateHolder nor sessionProvider.
   */
  public ComponentFactory accountProvider;
  /**
   * Serves CouponDetailViewModel.
   */
  public IndexedFactory paymentProvider;
  /**
   * Serves BrandCouponViewModel.
   */
  public ModuleFactory pointProvider;

  public AppActivityComponent(AppInjectorComponent appContext) {
    // Assigned first because the next three constructors receive self. If it were assigned later,
    // they would capture null.
    this.self = this;
    this.appContext = appContext;
    cardFactory = new CouponBasketProvider(self);
    termsFactory = new BrandStoreProviderFactory(self);
    couponFactory = new BrandListProviderFactory(self);
    // Must be built before the tutorial, payment and point providers below, which take it as an
    // argument. If it were built after them, they would hold null.
    sessionProvider = ScopedProvider.createAlt(appContext.memberRepositoryProvider, appContext.brandRepository, appContext.couponRepository, appContext.sessionDependencies, appContext.sessionProvider, appContext.accountStoreProvider, appContext.repositoryProvider);
    tutorialProvider = new ModuleFactory(appContext.stateHolder, sessionProvider, appContext.repositoryProvider, 3);
    // Gets a deferred FeatureSwitchProvider plus analytics. paymentProvider below instead gets a
    // lazily created one together with stateHolder and sessionProvider.
    accountProvider = new ComponentFactory(FeatureSwitchProvider.createDeferred(appContext.brandRepository, appContext.couponRepository, appContext.sessionProvider, appContext.memberRepositoryProvider, appContext.repositoryProvider), appContext.analyticsProvider, 7);
    paymentProvider = new IndexedFactory(appContext.stateHolder, FeatureSwitchProvider.createLazy(appContext.memberRepositoryProvider, appContext.brandRepository, appContext.couponRepository, appContext.sessionProvider, appContext.repositoryProvider), sessionProvider, appContext.analyticsProvider, 1);
    pointProvider = new ModuleFactory(appContext.stateHolder, BrandSwitchProvider.of(appContext.brandRepository, appContext.couponRepository, appContext.sessionDependencies, appContext.memberRepositoryProvider, appContext.accountStoreProvider, appContext.repositoryProvider), sessionProvider, 2);
  }

  /**
   * The target must be a BrandCouponActivity. Any other type fails the first cast with
   * ClassCastException before any field is set. Each call builds a new injector map and a new
   * view-model factory.
   */
  @Override
  public void inject(Object target) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector((BrandCouponActivity) target, brandCouponInjector());
    ((BrandCouponActivity) target).viewModelFactory = viewModelFactories();
    ((BrandCouponActivity) target).navigation = appContext.navigatorProvider.get();
    ((BrandCouponActivity) target).analytics = appContext.analyticsProvider.get();
  }

  public final DispatchingAndroidInjector<Object> brandCouponInjector() {
    // The expected size is 39, matching the put calls below: 36 entries taken from appContext plus
    // 3 of this component's own providers. It is only a sizing hint; build() still throws
    // IllegalArgumentException if two put calls use the same class.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(39);
    builder.put(LauncherActivity.class, appContext.launcherActivityInjectorFactory);
    builder.put(ClickActionHandlingActivity.class, appContext.clickActionActivityInjectorFactory);
    builder.put(TutorialActivity.class, appContext.tutorialActivityInjectorFactory);
    builder.put(TutoTakeoutRialActivity.class, appContext.tutoTakeoutActivityInjectorFactory);
    builder.put(TutorialSyvarelPointActivity.class, appContext.tutorialSyvarelPointActivityInjectorFactory);
    builder.put(TutoNewEcActivity.class, appContext.tutoNewEcActivityInjectorFactory);
    builder.put(LoginActivity.class, appContext.loginActivityInjectorFactory);
    builder.put(MainActivity.class, appContext.mainActivityInjectorFactory);
    builder.put(BrandSelectActivity.class, appContext.brandSelectActivityInjectorFactory);
    builder.put(CampaignDetailActivity.class, appContext.campaignDetailActivityInjectorFactory);
    builder.put(WebOrthodoxViewActivity.class, appContext.webOrthodoxViewActivityInjectorFactory);
    builder.put(WebECsiteOrthodoxViewActivity.class, appContext.webECsiteOrthodoxViewActivityInjectorFactory);
    builder.put(AccountUpdateActivity.class, appContext.accountUpdateActivityInjectorFactory);
    builder.put(InformationDetailActivity.class, appContext.informationDetailActivityInjectorFactory);
    builder.put(MemberInfoActivity.class, appContext.memberInfoActivityInjectorFactory);
    builder.put(BrandCouponActivity.class, appContext.brandCouponActivityInjectorFactory);
    builder.put(CouponDetailActivity.class, appContext.couponDetailActivityInjectorFactory);
    builder.put(CouponBasketActivity.class, appContext.couponBasketActivityInjectorFactory);
    builder.put(AuthRedirectActivity.class, appContext.authRedirectActivityInjectorFactory);
    builder.put(TermsActivity.class, appContext.termsActivityInjectorFactory);
    builder.put(ContactActivity.class, appContext.contactActivityInjectorFactory);
    builder.put(MaintenanceActivity.class, appContext.maintenanceActivityInjectorFactory);
    builder.put(ForceUpdateActivity.class, appContext.forceUpdateActivityInjectorFactory);
    builder.put(UnsubscribeActivity.class, appContext.unsubscribeActivityInjectorFactory);
    builder.put(UnsubscribeCompleteActivity.class, appContext.unsubscribeCompleteActivityInjectorFactory);
    builder.put(PointCardActivity.class, appContext.pointCardActivityInjectorFactory);
    builder.put(TPointActivity.class, appContext.tPointActivityInjectorFactory);
    builder.put(TPointBarcodeActivity.class, appContext.tPointBarcodeActivityInjectorFactory);
    builder.put(TPointTermsActivity.class, appContext.tPointTermsActivityInjectorFactory);
    builder.put(NotificationSettingActivity.class, appContext.notificationSettingActivityInjectorFactory);
    builder.put(SmilePointHistoryActivity.class, appContext.smilePointHistoryActivityInjectorFactory);
    builder.put(PaymentActivity.class, appContext.paymentActivityInjectorFactory);
    builder.put(PaymentHistoriesActivity.class, appContext.paymentHistoriesActivityInjectorFactory);
    builder.put(CreditCardsActivity.class, appContext.creditCardsActivityInjectorFactory);
    builder.put(HowToUsePaymentActivity.class, appContext.howToUsePaymentActivityInjectorFactory);
    builder.put(SyvarelMessagingService.class, appContext.syvarelMessagingServiceInjectorFactory);
    // These three fragment entries use this component's providers, so fragments inside the
    // activity get injectors bound to this component rather than to the app component.
    builder.put(CouponFragment.class, cardFactory);
    builder.put(CouponBasketBrandFragment.class, termsFactory);
    builder.put(BrandTabFragment.class, couponFactory);
    // The empty second map is the table Dagger keys by string, so lookup here is by class alone.
    return DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
  }

  /**
   * Maps four view-model classes to the providers built in the constructor. Only the map and the
   * factory are new on each call; the providers inside are shared.
   */
  public final ViewModelFactory viewModelFactories() {
    return new ViewModelFactory(ImmutableMap.of(CouponViewModel.class, tutorialProvider, CouponBasketViewModel.class, accountProvider, CouponDetailViewModel.class, paymentProvider, BrandCouponViewModel.class, pointProvider));
  }

  /** The names the brand-tab fragment's injector reads the two by. */
  public final DispatchingAndroidInjector<Object> activityInjector() {
    // Rebuilds the full map on every call, so repeated calls return distinct injectors with equal
    // contents.
    return brandCouponInjector();
  }

  public final ViewModelFactory fragmentInjector() {
    // Also new on every call, while wrapping the constructor's shared view-model providers.
    return viewModelFactories();
  }
}
