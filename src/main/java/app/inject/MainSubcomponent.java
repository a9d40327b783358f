package app.inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import account.ui.AccountViewModel;
import account.ui.AuthRedirectActivity;
import account.ui.ComponentFactory;
import account.ui.ModuleFactory;
import account.information.CompositeProvider;
import account.information.FeatureSwitchProvider;
import account.information.PresenterSwitchProvider;
import account.information.ServiceSwitchProvider;
import maps.FixedArrayMap;
import maps.FixedMap;
import memberinfo.AccountViewModelProvider;
import payment.PaymentUsecaseProvider;
import viewmodel.ViewModelFactory;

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

public final class MainSubcomponent implements AndroidInjector { public MainSubcomponent(AppInjectorComponent appComponent) { this.appComponent = appComponent; initialize(); } private void initialize() { this.accountFragmentInjectorProvider = new AccountFragmentProvider(self); PaymentUsecaseProvider paymentUsecaseProvider = PaymentUsecaseProvider.create(appComponent.stateHolder, appComponent.apiProvider); this.brandSelectionProvider = CompositeProvider.create(appComponent.configProvider, appComponent.sessionProvider, appComponent.userProvider, appComponent.accountProvider, appComponent.contextProvider, appComponent.storeProvider, appComponent.repositoryProvider, appComponent.cacheProvider, appComponent.dispatcherProvider, paymentUsecaseProvider); this.userInfoProvider = ModuleFactory.forRefundSetup(appComponent.accountRepository, appComponent.repositoryProvider, appComponent.cacheProvider); this.paymentProvider = PresenterSwitchProvider.createPrimary(appComponent.repositoryProvider, appComponent.cacheProvider, appComponent.repoProvider, appComponent.configProvider, appComponent.accountProvider, appComponent.logProvider, appComponent.parserProvider, appComponent.dbProvider, appComponent.analytics, userInfoProvider, appComponent.ticketProvider); FeatureSwitchProvider featureSwitchProvider = FeatureSwitchProvider.createBase(appComponent.stateHolder, appComponent.configProvider, appComponent.settingsProvider, appComponent.clockProvider, appComponent.repositoryProvider); ComponentFactory accountComponentFactory = new ComponentFactory(featureSwitchProvider, appComponent.repositoryProvider, 4); ServiceSwitchProvider serviceSwitchProvider = new ServiceSwitchProvider(appComponent.receiptRepository, 0); this.dispatchedInjectorRouter = AccountViewModelProvider.create(appComponent.repositoryProvider, appComponent.cacheProvider, brandSelectionProvider, paymentProvider, accountComponentFactory, userInfoProvider, serviceSwitchProvider); } @Override public void inject(Object instance) { final MemberInfoActivity injectee = (MemberInfoActivity) instance; injectee.androidInjector = activityInjector(); injectee.viewModelFactory = new ViewModelFactory( FixedMap.singleton( AccountViewModel.class, dispatchedInjectorRouter)); injectee.navigation = appComponent.navigation.get(); injectee.apiConstant = appComponent.paymentRepository.get(); injectee.analytics = appComponent.analytics.get(); } public DispatchingAndroidInjector<Object> activityInjector() { FixedMap.Builder builder = FixedMap.builderWithExpectedSize(37); builder.put(LauncherActivity.class, appComponent.launcherActivityInjectorFactory); builder.put(ClickActionHandlingActivity.class, appComponent.clickActionActivityInjectorFactory); builder.put(TutorialActivity.class, appComponent.tutorialActivityInjectorFactory); builder.put(TutoTakeoutRialActivity.class, appComponent.tutoTakeoutActivityInjectorFactory); builder.put(TutorialSyvarelPointActivity.class, appComponent.tutorialSyvarelPointActivityInjectorFactory); builder.put(TutoNewEcActivity.class, appComponent.tutoNewEcActivityInjectorFactory); builder.put(LoginActivity.class, appComponent.loginActivityInjectorFactory); builder.put(MainActivity.class, appComponent.mainActivityInjectorFactory); builder.put(BrandSelectActivity.class, appComponent.brandSelectActivityInjectorFactory); builder.put(CampaignDetailActivity.class, appComponent.campaignDetailActivityInjectorFactory); builder.put(WebOrthodoxViewActivity.class, appComponent.webOrthodoxViewActivityInjectorFactory); builder.put(WebECsiteOrthodoxViewActivity.class, appComponent.webECsiteOrthodoxViewActivityInjectorFactory); builder.put(AccountUpdateActivity.class, appComponent.accountUpdateActivityInjectorFactory); builder.put(InformationDetailActivity.class, appComponent.informationDetailActivityInjectorFactory); builder.put(MemberInfoActivity.class, appComponent.memberInfoActivityInjectorFactory); builder.put(BrandCouponActivity.class, appComponent.brandCouponActivityInjectorFactory); builder.put(CouponDetailActivity.class, appComponent.couponDetailActivityInjectorFactory); builder.put(CouponBasketActivity.class, appComponent.couponBasketActivityInjectorFactory); builder.put(AuthRedirectActivity.class, appComponent.authRedirectActivityInjectorFactory); builder.put(TermsActivity.class, appComponent.termsActivityInjectorFactory); builder.put(ContactActivity.class, appComponent.contactActivityInjectorFactory); builder.put(MaintenanceActivity.class, appComponent.maintenanceActivityInjectorFactory); builder.put(ForceUpdateActivity.class, appComponent.forceUpdateActivityInjectorFactory); builder.put(UnsubscribeActivity.class, appComponent.unsubscribeActivityInjectorFactory); builder.put(UnsubscribeCompleteActivity.class, appComponent.unsubscribeCompleteActivityInjectorFactory); builder.put(PointCardActivity.class, appComponent.pointCardActivityInjectorFactory); builder.put(TPointActivity.class, appComponent.tPointActivityInjectorFactory); builder.put(TPointBarcodeActivity.class, appComponent.tPointBarcodeActivityInjectorFactory); builder.put(TPointTermsActivity.class, appComponent.tPointTermsActivityInjectorFactory); builder.put(NotificationSettingActivity.class, appComponent.notificationSettingActivityInjectorFactory); builder.put(SmilePointHistoryActivity.class, appComponent.smilePointHistoryActivityInjectorFactory); builder.put(PaymentActivity.class, appComponent.paymentActivityInjectorFactory); builder.put(PaymentHistoriesActivity.class, appComponent.paymentHistoriesActivityInjectorFactory); builder.put(CreditCardsActivity.class, appComponent.creditCardsActivityInjectorFactory); builder.put(HowToUsePaymentActivity.class, appComponent.howToUsePaymentActivityInjectorFactory); builder.put(SyvarelMessagingService.class, appComponent.syvarelMessagingServiceInjectorFactory); builder.put(AccountFragment.class, accountFragmentInjectorProvider); return new DispatchingAndroidInjector<>( builder.build(), FixedArrayMap.EMPTY); } public final AppInjectorComponent appComponent; public final MainSubcomponent self = this; public AccountFragmentProvider accountFragmentInjectorProvider; public CompositeProvider brandSelectionProvider; public ModuleFactory userInfoProvider; public PresenterSwitchProvider paymentProvider; public AccountViewModelProvider dispatchedInjectorRouter; }
