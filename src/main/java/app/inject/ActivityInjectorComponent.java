/*
 * Builds a dispatching injector that routes each listed activity, service or payment-history
 * fragment to its injector factory, and injects that into a payment-histories activity. The
 * constructor stores the app component and creates three fragment factory providers, each bound
 * back to this component. buildInjector combines those three with thirty-six factories read from
 * the app component into one class-keyed map. inject calls buildInjector and writes the result
 * into the activity's androidInjector field.
 */
package app.inject;

import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import javax.inject.Provider;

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

public final class ActivityInjectorComponent implements AndroidInjector<Object> {
  /**
   * Field initializers run before the constructor body, so this already refers to the component
   * when it is passed to the three providers below.
   */
  public final ActivityInjectorComponent self = this;

  public final AppInjectorComponent appComponent;

  /**
   * Made once in the constructor and reused by every map buildInjector builds, as the entry for
   * the payment histories fragment.
   */
  public PaymentHistoriesSubcomponentProvider paymentHistoriesFragmentInjectorFactory;

  /**
   * Entry for the payment history fragment; each get() on it returns a new factory holding the app
   * component and this component.
   */
  public TertiaryDataProvider paymentHistoryFragmentInjectorFactory;

  /**
   * Entry for the payment receipt fragment; its get() builds a new CouponStore on every call.
   */
  public CouponStoreProvider paymentReceiptFragmentInjectorFactory;

  public ActivityInjectorComponent(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
    paymentHistoriesFragmentInjectorFactory = new PaymentHistoriesSubcomponentProvider(self);
    paymentHistoryFragmentInjectorFactory = new TertiaryDataProvider(self);
    paymentReceiptFragmentInjectorFactory = new CouponStoreProvider(self);
  }

  @Override
  public final void inject(Object instance) {
    // The cast limits this injector to a payment-histories activity; any other instance throws
    // ClassCastException before anything is written. This line and the next both write the
    // activity's androidInjector, each with a separately built dispatching injector, so the field
    // ends up holding the second one.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector((PaymentHistoriesActivity) instance, buildInjector());
    ((PaymentHistoriesActivity) instance).androidInjector = buildInjector();
  }

  /**
   * Builds a fresh map and dispatching injector on every call, reading the app component's factory
   * fields as they are at that moment.
   */
  public final DispatchingAndroidInjector<Object> buildInjector() {
    // 39 matches the entries put below, 36 from the app component and 3 from this component; it
    // only presizes the builder, so a wrong count costs memory, not correctness.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(39);
    // Keys are concrete classes, and the dispatching injector looks a factory up by the exact
    // class of the object it injects, so a subclass of a listed class finds no entry.
    builder.put(LauncherActivity.class, appComponent.launcherActivityInjectorFactory);
    builder.put(ClickActionHandlingActivity.class, appComponent.clickActionActivityInjectorFactory);
    builder.put(TutorialActivity.class, appComponent.tutorialActivityInjectorFactory);
    builder.put(TutoTakeoutRialActivity.class, appComponent.tutoTakeoutActivityInjectorFactory);
    builder.put(TutorialSyvarelPointActivity.class, appComponent.tutorialSyvarelPointActivityInjectorFactory);
    builder.put(TutoNewEcActivity.class, appComponent.tutoNewEcActivityInjectorFactory);
    builder.put(LoginActivity.class, appComponent.loginActivityInjectorFactory);
    builder.put(MainActivity.class, appComponent.mainActivityInjectorFactory);
    builder.put(BrandSelectActivity.class, appComponent.brandSelectActivityInjectorFactory);
    builder.put(CampaignDetailActivity.class, appComponent.campaignDetailActivityInjectorFactory);
    builder.put(WebOrthodoxViewActivity.class, appComponent.webOrthodoxViewActivityInjectorFactory);
    builder.put(WebECsiteOrthodoxViewActivity.class, appComponent.webECsiteOrthodoxViewActivityInjectorFactory);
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
    builder.put(UnsubscribeCompleteActivity.class, appComponent.unsubscribeCompleteActivityInjectorFactory);
    builder.put(PointCardActivity.class, appComponent.pointCardActivityInjectorFactory);
    builder.put(TPointActivity.class, appComponent.tPointActivityInjectorFactory);
    builder.put(TPointBarcodeActivity.class, appComponent.tPointBarcodeActivityInjectorFactory);
    builder.put(TPointTermsActivity.class, appComponent.tPointTermsActivityInjectorFactory);
    builder.put(NotificationSettingActivity.class, appComponent.notificationSettingActivityInjectorFactory);
    builder.put(SmilePointHistoryActivity.class, appComponent.smilePointHistoryActivityInjectorFactory);
    builder.put(PaymentActivity.class, appComponent.paymentActivityInjectorFactory);
    builder.put(PaymentHistoriesActivity.class, appComponent.paymentHistoriesActivityInjectorFactory);
    builder.put(CreditCardsActivity.class, appComponent.creditCardsActivityInjectorFactory);
    builder.put(HowToUsePaymentActivity.class, appComponent.howToUsePaymentActivityInjectorFactory);
    builder.put(SyvarelMessagingService.class, appComponent.syvarelMessagingServiceInjectorFactory);
    // These three fragment entries come from this component's own providers, not from the app
    // component, which is what ties the fragments to this component.
    builder.put(PaymentHistoriesFragment.class, paymentHistoriesFragmentInjectorFactory);
    builder.put(PaymentHistoryFragment.class, paymentHistoryFragmentInjectorFactory);
    builder.put(PaymentReceiptFragment.class, paymentReceiptFragmentInjectorFactory);
    // build() throws on a repeated key, so a second entry for a class already listed breaks every
    // call to this method.
    ImmutableMap injectorFactories = builder.build();
    // This is the string-keyed map; it stays empty because every entry above is keyed by class.
    ImmutableMap emptyFactories = ImmutableMap.of();
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyFactories);
  }
}
