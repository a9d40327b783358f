package app.inject;

import account.information.CompositeProvider;
import account.information.PresenterSwitchProvider;
import account.information.ServiceSwitchProvider;
import account.information.FeatureSwitchProvider;
import account.ui.AccountViewModel;
import account.ui.AuthRedirectActivity;
import account.ui.ComponentFactory;
import account.ui.ModuleFactory;
import app.orderly.TakeoutViewModel;
import app.payment.usecase.PaymentUsecaseFactory;
import app.prefs.AccountStore;
import app.webview.SyvarelWebViewClient;
import android.content.Context;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import infra.SmilePointRepository;
import app.di.ViewModelFactory;
import provider.ProviderFactory;
import jp.co.syvarel.account.ui.AccountFragment;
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

/**
 * Injector for WebECsiteOrthodoxViewActivity. It builds the activity's view-model providers, its
 * web view client, and the injector map used by AccountFragment.
 */
public final class WebECsiteSubcomponent implements AndroidInjector<WebECsiteOrthodoxViewActivity> {

  /**
   * Set at declaration, so the constructor can already pass it to WebECsiteViewModelProvider.
   */
  public final WebECsiteSubcomponent self = this;
  public final AppInjectorComponent appComponent;
  public WebECsiteViewModelProvider accountFragmentInjectorFactory;
  public ProviderFactory storeProvider;
  public CompositeProvider webCoreProvider;
  public PresenterSwitchProvider couponProvider;
  public ModuleFactory dispatchingProvider;
  public ModuleFactory infoProvider;

  public WebECsiteSubcomponent(AppInjectorComponent app) {
    this.appComponent = app;
    this.accountFragmentInjectorFactory = new WebECsiteViewModelProvider(self);
    // Keyed to TakeoutViewModel in inject. Its inner ProviderFactory is created here and is not
    // shared with storeProvider.
    this.dispatchingProvider = new ModuleFactory(
        app.stateHolder,
        new ProviderFactory(
            app.accountRepository,
            app.brandRepository,
            app.campaignRepository,
            app.authService,
            app.accountStore,
            app.repositoryProvider,
            app.sessionCredentials,
            4),
        app.accountStore,
        5);
    // Must be assigned before storeProvider, which takes it.
    this.webCoreProvider = CompositeProvider.create(
        app.accountRepository,
        app.couponRepository,
        app.campaignRepository,
        app.contextProvider,
        app.dbProvider,
        app.authService,
        app.repositoryProvider,
        app.accountStore,
        app.sessionCredentials,
        PaymentUsecaseFactory.of(
            app.stateHolder,
            app.paymentRepository));
    // Used by both couponProvider and storeProvider, so it must be assigned before either; both
    // receive this same instance.
    this.infoProvider = ModuleFactory.forRefundSetup(
        app.smilePointRepository,
        app.repositoryProvider,
        app.accountStore);
    this.couponProvider = PresenterSwitchProvider.createPrimary(
        app.repositoryProvider,
        app.accountStore,
        app.storeRepository,
        app.accountRepository,
        app.contextProvider,
        app.settingsProvider,
        app.notificationStore,
        app.couponStore,
        app.analytics,
        infoProvider,
        app.settingsStore);
    // Built last because it takes webCoreProvider, couponProvider and infoProvider; moving it
    // earlier would hand it null.
    this.storeProvider = ProviderFactory.create(
        app.repositoryProvider,
        app.accountStore,
        webCoreProvider,
        couponProvider,
        new ComponentFactory(
            FeatureSwitchProvider.createBase(
                app.stateHolder,
                app.accountRepository,
                app.brandRepository,
                app.receiptStore,
                app.repositoryProvider),
            app.repositoryProvider,
            4),
        infoProvider,
        new ServiceSwitchProvider(
            app.receiptRepository, 0));
  }

  @Override
  public final void inject(WebECsiteOrthodoxViewActivity activity) {
    // Each injection builds a new injector, web view client and view-model factory.
    activity.androidInjector = dispatchingInjector();
    activity.navigation = appComponent.navigator.get();
    Context context = appComponent.applicationContext();
    AccountStore accountStore = appComponent.accountStore.get();
    SmilePointRepository smilePointRepository = appComponent.smilePointRepository.get();
    SyvarelWebViewClient client = new SyvarelWebViewClient(context, accountStore, smilePointRepository);
    // apiClient and anonymousPreference are set after construction, not through the constructor.
    client.apiClient = appComponent.configSource.get();
    client.anonymousPreference = appComponent.repositoryProvider.get();
    // Assigned only after the client's fields are set, so the activity never holds a partly
    // configured client.
    activity.myWebViewClient = client;
    // TakeoutViewModel maps to dispatchingProvider and AccountViewModel to storeProvider; any
    // other view-model class has no provider here.
    activity.viewModelFactory = new ViewModelFactory(
        q9.n_2.k(
            TakeoutViewModel.class, dispatchingProvider,
            AccountViewModel.class, storeProvider));
  }

  @SuppressWarnings("unchecked")
  public final DispatchingAndroidInjector<Object> dispatchingInjector() {
    // 37 equals the number of b calls below: 36 app-level entries plus AccountFragment. Keep them
    // in step.
    q9.n_2.a_2 builder = q9.n_2.a(37);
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
    // The only entry whose factory comes from this subcomponent rather than the app component.
    builder.b(AccountFragment.class, accountFragmentInjectorFactory);
    return new DispatchingAndroidInjector<>(builder.a(), q9.w_2.j);
  }
}
