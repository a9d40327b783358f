/*
 * Wires the dependencies for WebECsiteOrthodoxViewActivity and the AccountFragment it can host.
 * The constructor builds a chain of providers from AppInjectorComponent repositories: infoProvider
 * feeds couponProvider, and webCoreProvider, couponProvider and infoProvider all feed
 * storeProvider, so the assignments must run in that order. inject gives the activity a freshly
 * built dispatching injector, a new AppWebViewClient and a view-model factory over
 * dispatchingProvider and storeProvider. dispatchingInjector registers the app-level factories
 * plus this component's AccountFragment factory.
 */
package app.inject;

import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.information.CompositeProvider;
import account.information.PresenterSwitchProvider;
import account.information.ServiceSwitchProvider;
import account.information.FeatureSwitchProvider;
import account.ui.AccountViewModel;
import account.ui.AuthRedirectActivity;
import account.ui.ComponentFactory;
import account.ui.ModuleFactory;
import app.orderly.TakeoutViewModel;
import app.payment.usecase.PaymentUseCaseProvider;
import app.prefs.AccountStore;
import webview.AppWebViewClient;
import android.content.Context;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import infra.SmilePointRepository;
import app.di.ViewModelFactory;
import scope.ScopedProvider;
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

public final class WebECsiteSubcomponent implements AndroidInjector<WebECsiteOrthodoxViewActivity> {

  /**
   * Set by a field initializer, which runs before the constructor body, so the self handed to
   * WebECsiteViewModelProvider is already this.
   */
  public final WebECsiteSubcomponent self = this;
  public final AppInjectorComponent appComponent;
  /**
   * Registered in dispatchingInjector as the injector factory for AccountFragment.
   */
  public WebECsiteViewModelProvider accountFragmentInjectorFactory;
  /**
   * Keyed to AccountViewModel in the factory that inject builds; it is built from webCoreProvider,
   * couponProvider and infoProvider.
   */
  public ScopedProvider storeProvider;
  /**
   * Within this class, webCoreProvider and couponProvider are read only when building
   * storeProvider.
   */
  public CompositeProvider webCoreProvider;
  public PresenterSwitchProvider couponProvider;
  /**
   * Keyed to TakeoutViewModel in the factory that inject builds.
   */
  public ModuleFactory dispatchingProvider;
  /**
   * Passed to both couponProvider and storeProvider, so they share one instance.
   */
  public ModuleFactory infoProvider;

  /**
   * Order matters: infoProvider must be set before couponProvider, and webCoreProvider,
   * couponProvider and infoProvider before storeProvider; moving an assignment ahead of its inputs
   * would pass null.
   */
  public WebECsiteSubcomponent(AppInjectorComponent app) {
    this.appComponent = app;
    this.accountFragmentInjectorFactory = new WebECsiteViewModelProvider(self);
    // dispatchingProvider gets its own new ScopedProvider, separate from storeProvider, and
    // accountStore is passed both to that ScopedProvider and to the ModuleFactory itself.
    this.dispatchingProvider = new ModuleFactory(
        app.stateHolder,
        new ScopedProvider(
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
    // The PaymentUseCaseProvider is created inline here and is not kept in any field of this
    // class.
    this.webCoreProvider = CompositeProvider.create(
        app.accountRepository,
        app.settingsProvider,
        app.campaignRepository,
        app.couponRepository,
        app.foodMenuRepository,
        app.authService,
        app.repositoryProvider,
        app.accountStore,
        app.sessionCredentials,
        PaymentUseCaseProvider.create(
            app.stateHolder,
            app.paymentSource));
    this.infoProvider = ModuleFactory.forRefundSetup(
        app.smilePointRepository,
        app.repositoryProvider,
        app.accountStore);
    this.couponProvider = PresenterSwitchProvider.createPrimary(
        app.repositoryProvider,
        app.accountStore,
        app.networkProvider,
        app.accountRepository,
        app.couponRepository,
        app.sessionProvider,
        app.tPointRepository,
        app.authLogicProvider,
        app.analytics,
        infoProvider,
        app.ticketProvider);
    // The ComponentFactory and ServiceSwitchProvider passed here are created fresh rather than
    // taken from fields.
    this.storeProvider = ScopedProvider.create(
        app.repositoryProvider,
        app.accountStore,
        webCoreProvider,
        couponProvider,
        new ComponentFactory(
            FeatureSwitchProvider.createBase(
                app.stateHolder,
                app.accountRepository,
                app.brandRepository,
                app.clockProvider,
                app.repositoryProvider),
            app.repositoryProvider,
            4),
        infoProvider,
        new ServiceSwitchProvider(
            app.receiptRepository, 0));
  }

  /**
   * Sets the Android injector first. It then builds a new AppWebViewClient from the application
   * context, account store and smile-point repository, and sets its config and preference fields
   * before assigning it, so the activity never holds a half-configured client.
   */
  @Override
  public final void inject(WebECsiteOrthodoxViewActivity activity) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingInjector());
    activity.navigation = appComponent.navigator.get();
    Context context = appComponent.applicationContext();
    AccountStore accountStore = appComponent.accountStore.get();
    SmilePointRepository smilePointRepository = appComponent.smilePointRepository.get();
    AppWebViewClient client = new AppWebViewClient(context, accountStore, smilePointRepository);
    client.apiConstact = appComponent.configSource.get();
    client.anonymousPreference = appComponent.repositoryProvider.get();
    activity.myWebViewClient = client;
    // A new ViewModelFactory on each call that wraps the same two long-lived providers;
    // ImmutableMap.of would throw IllegalArgumentException on a repeated key.
    activity.viewModelFactory = new ViewModelFactory(
        ImmutableMap.of(
            TakeoutViewModel.class, dispatchingProvider,
            AccountViewModel.class, storeProvider));
  }

  /**
   * Builds a new class-keyed map on each call: the same 36 app-level activity and service
   * factories that CouponBasketSubcomponent registers, plus AccountFragment, 37 in all, which
   * matches the size hint. Guava's build throws IllegalArgumentException on a duplicate key. The
   * second map is empty, so dispatching a type missing here fails. The raw builder type is why the
   * unchecked warning is suppressed.
   */
  @SuppressWarnings("unchecked")
  public final DispatchingAndroidInjector<Object> dispatchingInjector() {
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(37);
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
    // The one entry backed by this component rather than the app component.
    builder.put(AccountFragment.class, accountFragmentInjectorFactory);
    return DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
  }
}
