package app.inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import account.ui.AuthRedirectActivity;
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
import jp.co.syvarel.payment.ui.histories.PaymentHistoriesFragment;
import jp.co.syvarel.payment.ui.histories.PaymentHistoryFragment;
import jp.co.syvarel.payment.ui.histories.PaymentReceiptFragment;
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
 * Injector for PaymentHistoriesActivity that adds its three fragment factories to the app-level
 * activity factories.
 */
public final class ActivityInjectorComponent implements AndroidInjector<Object> {
  /**
   * The initializer runs before the constructor body, so self is already set when the providers
   * below receive it.
   */
  public final ActivityInjectorComponent self = this;

  public final AppInjectorComponent appComponent;

  /**
   * Each field name, not its type's name, says which fragment the provider serves; buildInjector
   * pairs each one with its fragment class.
   */
  public PaymentHistoriesSubcomponentProvider paymentHistoriesFragmentInjectorFactory;

  public TertiaryDataProvider paymentHistoryFragmentInjectorFactory;

  public CouponStoreProvider paymentReceiptFragmentInjectorFactory;

  public ActivityInjectorComponent(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
    paymentHistoriesFragmentInjectorFactory = new PaymentHistoriesSubcomponentProvider(self);
    paymentHistoryFragmentInjectorFactory = new TertiaryDataProvider(self);
    paymentReceiptFragmentInjectorFactory = new CouponStoreProvider(self);
  }

  /**
   * Only a PaymentHistoriesActivity is accepted; every call builds a new injector rather than
   * reusing one.
   */
  @Override
  public final void inject(Object instance) {
    ((PaymentHistoriesActivity) instance).androidInjector = buildInjector();
  }

  public final DispatchingAndroidInjector<Object> buildInjector() {
    // 39 is the number of b calls below: 36 app-level factories plus 3 local fragment providers;
    // keep it in step when adding or removing an entry.
    q9.n_2.a_2 builder = q9.n_2.a(39);
    builder.b(LauncherActivity.class, appComponent.launcherActivityInjectorFactory);
    builder.b(ClickActionHandlingActivity.class, appComponent.clickActionActivityInjectorFactory);
    builder.b(TutorialActivity.class, appComponent.tutorialActivityInjectorFactory);
    builder.b(TutoTakeoutRialActivity.class, appComponent.tutoTakeoutActivityInjectorFactory);
    builder.b(TutorialSyvarelPointActivity.class, appComponent.tutorialSyvarelPointActivityInjectorFactory);
    builder.b(TutoNewEcActivity.class, appComponent.tutoNewEcActivityInjectorFactory);
    builder.b(LoginActivity.class, appComponent.loginActivityInjectorFactory);
    builder.b(MainActivity.class, appComponent.mainActivityInjectorFactory);
    builder.b(BrandSelectActivity.class, appComponent.brandSelectActivityInjectorFactory);
    builder.b(CampaignDetailActivity.class, appComponent.campaignDetailActivityInjectorFactory);
    builder.b(WebOrthodoxViewActivity.class, appComponent.webOrthodoxViewActivityInjectorFactory);
    builder.b(WebECsiteOrthodoxViewActivity.class, appComponent.webECsiteOrthodoxViewActivityInjectorFactory);
    builder.b(AccountUpdateActivity.class, appComponent.accountUpdateActivityInjectorFactory);
    builder.b(InformationDetailActivity.class, appComponent.informationDetailActivityInjectorFactory);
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
    builder.b(UnsubscribeCompleteActivity.class, appComponent.unsubscribeCompleteActivityInjectorFactory);
    builder.b(PointCardActivity.class, appComponent.pointCardActivityInjectorFactory);
    builder.b(TPointActivity.class, appComponent.tPointActivityInjectorFactory);
    builder.b(TPointBarcodeActivity.class, appComponent.tPointBarcodeActivityInjectorFactory);
    builder.b(TPointTermsActivity.class, appComponent.tPointTermsActivityInjectorFactory);
    builder.b(NotificationSettingActivity.class, appComponent.notificationSettingActivityInjectorFactory);
    builder.b(SmilePointHistoryActivity.class, appComponent.smilePointHistoryActivityInjectorFactory);
    builder.b(PaymentActivity.class, appComponent.paymentActivityInjectorFactory);
    // The activity this component injects is also registered here, through the app component's
    // factory.
    builder.b(PaymentHistoriesActivity.class, appComponent.paymentHistoriesActivityInjectorFactory);
    builder.b(CreditCardsActivity.class, appComponent.creditCardsActivityInjectorFactory);
    builder.b(HowToUsePaymentActivity.class, appComponent.howToUsePaymentActivityInjectorFactory);
    builder.b(SyvarelMessagingService.class, appComponent.syvarelMessagingServiceInjectorFactory);
    // These three fragments use this component's own providers, so their injectors are built with
    // this activity component as parent.
    builder.b(PaymentHistoriesFragment.class, paymentHistoriesFragmentInjectorFactory);
    builder.b(PaymentHistoryFragment.class, paymentHistoryFragmentInjectorFactory);
    builder.b(PaymentReceiptFragment.class, paymentReceiptFragmentInjectorFactory);
    q9.w_2 injectorFactories = builder.a();
    // The second argument is a static constant, not built per call.
    q9.w_2 emptyFactories = q9.w_2.j;
    return new DispatchingAndroidInjector<>(injectorFactories, emptyFactories);
  }
}
