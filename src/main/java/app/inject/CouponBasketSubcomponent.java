package app.inject;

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
import provider.ProviderFactory;

/**
 * Injector for CouponBasketActivity. It holds the view-model providers shared by the activity and
 * its fragments, and builds their injector map.
 */
public final class CouponBasketSubcomponent implements AndroidInjector<CouponBasketActivity> {

  /**
   * Set at declaration, so it already refers to this object when the constructor passes it to the
   * fragment factories below.
   */
  public final CouponBasketSubcomponent self = this;
  public final AppInjectorComponent appComponent;
  public AccountRepositoryProvider couponBasketBrandFragmentInjectorFactory;
  public ModuleFactory paymentProvider;
  public CouponBasketSubcomponentProvider couponFragmentInjectorFactory;
  public ComponentFactory couponDetailProvider;
  public IndexedFactory brandCouponProvider;
  public ProviderFactory mainLoginProvider;
  public ModuleFactory pointProvider;
  public PointRepositoryProvider brandTabFragmentInjectorFactory;

  public CouponBasketSubcomponent(AppInjectorComponent app) {
    this.appComponent = app;
    // These three factories take this subcomponent, so the basket's fragments resolve their
    // dependencies through it.
    this.couponFragmentInjectorFactory = new CouponBasketSubcomponentProvider(self);
    this.couponBasketBrandFragmentInjectorFactory = new AccountRepositoryProvider(self);
    this.brandTabFragmentInjectorFactory = new PointRepositoryProvider(self);
    // Must be assigned before paymentProvider, brandCouponProvider and pointProvider, which all
    // take it; moving it lower would pass them null.
    this.mainLoginProvider = ProviderFactory.of(app.accountRepository, app.brandRepository,
        app.contextProvider, app.sessionDependencies, app.settingsProvider, app.accountStore,
        app.repositoryProvider);
    this.paymentProvider = new ModuleFactory(app.stateHolder, mainLoginProvider, app.repositoryProvider, 3);
    this.couponDetailProvider = new ComponentFactory(
        FeatureSwitchProvider.createDeferred(app.brandRepository, app.contextProvider,
            app.settingsProvider, app.accountRepository, app.repositoryProvider),
        app.analytics, 7);
    this.brandCouponProvider = new IndexedFactory(app.stateHolder, FeatureSwitchProvider
        .createLazy(app.accountRepository, app.brandRepository, app.contextProvider,
            app.settingsProvider, app.repositoryProvider), mainLoginProvider, app.analytics, 1);
    this.pointProvider = new ModuleFactory(app.stateHolder, BrandSwitchProvider
        .of(app.brandRepository, app.contextProvider, app.sessionDependencies, app.accountRepository,
            app.accountStore, app.repositoryProvider), mainLoginProvider, 2);
  }

  @Override
  public final void inject(CouponBasketActivity activity) {
    activity.androidInjector = dispatchingInjector();
    activity.navigation = appComponent.navigator.get();
    activity.viewModelFactory = createInjectorMap();
    activity.analytics = appComponent.analytics.get();
  }

  @SuppressWarnings("unchecked")
  public final DispatchingAndroidInjector<Object> dispatchingInjector() {
    // 39 equals the number of b calls below: 36 app-level entries plus three fragments. Keep it in
    // step when adding or removing an entry.
    q9.n_2.a_2 builder = q9.n_2.a(39);
    builder.b(LauncherActivity.class, appComponent.launcherActivityInjectorFactory);
    builder.b(ClickActionHandlingActivity.class,
        appComponent.clickActionActivityInjectorFactory);
    builder.b(TutorialActivity.class, appComponent.tutorialActivityInjectorFactory);
    builder.b(TutoTakeoutRialActivity.class, appComponent.tutoTakeoutActivityInjectorFactory);
    builder.b(TutorialSyvarelPointActivity.class,
        appComponent.tutorialSyvarelPointActivityInjectorFactory);
    builder.b(TutoNewEcActivity.class, appComponent.tutoNewEcActivityInjectorFactory);
    builder.b(LoginActivity.class, appComponent.loginActivityInjectorFactory);
    builder.b(MainActivity.class, appComponent.mainActivityInjectorFactory);
    builder.b(BrandSelectActivity.class, appComponent.brandSelectActivityInjectorFactory);
    builder.b(CampaignDetailActivity.class, appComponent.campaignDetailActivityInjectorFactory);
    builder.b(WebOrthodoxViewActivity.class,
        appComponent.webOrthodoxViewActivityInjectorFactory);
    builder.b(WebECsiteOrthodoxViewActivity.class,
        appComponent.webECsiteOrthodoxViewActivityInjectorFactory);
    builder.b(AccountUpdateActivity.class, appComponent.accountUpdateActivityInjectorFactory);
    builder.b(InformationDetailActivity.class,
        appComponent.informationDetailActivityInjectorFactory);
    builder.b(MemberInfoActivity.class, appComponent.memberInfoActivityInjectorFactory);
    builder.b(BrandCouponActivity.class, appComponent.brandCouponActivityInjectorFactory);
    builder.b(CouponDetailActivity.class, appComponent.couponDetailActivityInjectorFactory);
    builder.b(CouponBasketActivity.class, appComponent.couponBasketActivityInjectorFactory);
    builder.b(AuthRedirectActivity.class, appComponent.authRedirectActivityInjectorFactory);
    builder.b(TermsActivity.class, appComponent.termsActivityInjectorFactory);
    builder.b(ContactActivity.class, appComponent.contactActivityInjectorFactory);
    builder.b(MaintenanceActivity.class, appComponent.maintenanceActivityInjectorFactory);
    builder.b(ForceUpdateActivity.class, appComponent.forceUpdateActivityInjectorFactory);
    builder.b(UnsubscribeActivity.class, appComponent.unsubscribeActivityInjectorFactory);
    builder.b(UnsubscribeCompleteActivity.class,
        appComponent.unsubscribeCompleteActivityInjectorFactory);
    builder.b(PointCardActivity.class, appComponent.pointCardActivityInjectorFactory);
    builder.b(TPointActivity.class, appComponent.tPointActivityInjectorFactory);
    builder.b(TPointBarcodeActivity.class, appComponent.tPointBarcodeActivityInjectorFactory);
    builder.b(TPointTermsActivity.class, appComponent.tPointTermsActivityInjectorFactory);
    builder.b(NotificationSettingActivity.class,
        appComponent.notificationSettingActivityInjectorFactory);
    builder.b(SmilePointHistoryActivity.class,
        appComponent.smilePointHistoryActivityInjectorFactory);
    builder.b(PaymentActivity.class, appComponent.paymentActivityInjectorFactory);
    builder.b(PaymentHistoriesActivity.class,
        appComponent.paymentHistoriesActivityInjectorFactory);
    builder.b(CreditCardsActivity.class, appComponent.creditCardsActivityInjectorFactory);
    builder.b(HowToUsePaymentActivity.class,
        appComponent.howToUsePaymentActivityInjectorFactory);
    builder.b(SyvarelMessagingService.class, appComponent.messagingServiceInjectorFactory);
    // Only these three entries use this subcomponent's factories; every other class maps to the
    // app component's factory.
    builder.b(CouponFragment.class, couponFragmentInjectorFactory);
    builder.b(CouponBasketBrandFragment.class, couponBasketBrandFragmentInjectorFactory);
    builder.b(BrandTabFragment.class, brandTabFragmentInjectorFactory);
    // A new injector is built on every call, so the activity and each fragment get separate
    // instances.
    return new DispatchingAndroidInjector<>(builder.a(), q9.w_2.j);
  }

  /**
   * Each view-model class maps to a provider assigned in the constructor. A class not listed here
   * has no provider in this factory.
   */
  public final ViewModelFactory createInjectorMap() {
    return new ViewModelFactory(q9.n_2.l(CouponViewModel.class, paymentProvider,
        CouponBasketViewModel.class, couponDetailProvider,
        CouponDetailViewModel.class, brandCouponProvider,
        BrandCouponViewModel.class, pointProvider));
  }
}
