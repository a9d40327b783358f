/*
 * Injects a HowToUsePaymentActivity with a dispatching Android injector of its own instead of the
 * app component's. The constructor creates a provider of HowToUsePaymentFragment injector
 * factories bound to this subcomponent. Each inject call then builds a new class-keyed map and
 * wraps it in a DispatchingAndroidInjector. The map holds the app component's factory providers
 * for its activities and messaging service, plus that fragment provider. HowToUsePaymentFragment
 * injection therefore resolves through this subcomponent, and every other key through the app
 * component.
 */
package app.inject;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.information.ServiceSwitchProvider;
import account.ui.AuthRedirectActivity;
import app.api2.ConfigSource;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap;
import app.provider.DependencyProvider;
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
import jp.co.syvarel.payment.ui.howto.HowToUsePaymentFragment;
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

public final class HowToUsePaymentActivitySubcomponent implements AndroidInjector<HowToUsePaymentActivity> {
  /**
   * Points at this instance so HowToUseSubcomponentProvider can read it; the field initializer
   * sets it before the constructor body runs.
   */
  public final HowToUsePaymentActivitySubcomponent activitySubcomponentImpl = this;

  public final AppInjectorComponent appComponent;

  /**
   * Built once in initialize and placed in every map createInjector builds; its get returns a new
   * fragment injector factory each time.
   */
  public HowToUseSubcomponentProvider howToUsePaymentFragmentFactoryProvider;

  public ServiceSwitchProvider repositoryProvider;

  public HowToUsePaymentActivitySubcomponent(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
    initialize();
  }

  private void initialize() {
    // The provider only stores this reference and reads appComponent and activitySubcomponentImpl
    // when get is called; appComponent is assigned just before initialize runs.
    this.howToUsePaymentFragmentFactoryProvider = new HowToUseSubcomponentProvider(this);
    Provider<ConfigSource> configSourceProvider = appComponent.configSourceProvider;
    this.repositoryProvider = new ServiceSwitchProvider(configSourceProvider, 9);
  }

  @Override
  public final void inject(HowToUsePaymentActivity instance) {
    // A new dispatching injector is built on every inject call rather than cached, so each
    // activity instance gets its own map and injector.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, createInjector());
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public final DispatchingAndroidInjector<Object> createInjector() {
    // The expected size matches the 37 entries put below. Guava's build throws
    // IllegalArgumentException if two entries share a key, so each class may appear only once.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(37);
    // Short alias for the app component, read once so every entry below comes from the same
    // component.
    AppInjectorComponent d = this.appComponent;
    builder.put(LauncherActivity.class, d.launcherActivityFactoryProvider);
    builder.put(ClickActionHandlingActivity.class, d.clickActionHandlingActivityFactoryProvider);
    builder.put(TutorialActivity.class, d.tutorialActivityFactoryProvider);
    builder.put(TutoTakeoutRialActivity.class, d.tutoTakeoutRialActivityFactoryProvider);
    builder.put(TutorialSyvarelPointActivity.class, d.tutorialPointActivityFactoryProvider);
    builder.put(TutoNewEcActivity.class, d.tutoNewEcActivityFactoryProvider);
    builder.put(LoginActivity.class, d.loginActivityFactoryProvider);
    builder.put(MainActivity.class, d.mainActivityFactoryProvider);
    builder.put(BrandSelectActivity.class, d.brandSelectActivityFactoryProvider);
    builder.put(CampaignDetailActivity.class, d.campaignDetailActivityFactoryProvider);
    builder.put(WebOrthodoxViewActivity.class, d.webOrthodoxViewActivityFactoryProvider);
    builder.put(WebECsiteOrthodoxViewActivity.class, d.webECsiteOrthodoxViewActivityFactoryProvider);
    builder.put(AccountUpdateActivity.class, d.accountUpdateActivityFactoryProvider);
    builder.put(InformationDetailActivity.class, d.informationDetailActivityFactoryProvider);
    builder.put(MemberInfoActivity.class, d.memberInfoActivityFactoryProvider);
    builder.put(BrandCouponActivity.class, d.brandCouponActivityFactoryProvider);
    builder.put(CouponDetailActivity.class, d.couponDetailActivityFactoryProvider);
    builder.put(CouponBasketActivity.class, d.couponBasketActivityFactoryProvider);
    builder.put(AuthRedirectActivity.class, d.authRedirectActivityFactoryProvider);
    builder.put(TermsActivity.class, d.termsActivityFactoryProvider);
    builder.put(ContactActivity.class, d.contactActivityFactoryProvider);
    builder.put(MaintenanceActivity.class, d.maintenanceActivityFactoryProvider);
    builder.put(ForceUpdateActivity.class, d.forceUpdateActivityFactoryProvider);
    builder.put(UnsubscribeActivity.class, d.unsubscribeActivityFactoryProvider);
    builder.put(UnsubscribeCompleteActivity.class, d.unsubscribeCompleteActivityFactoryProvider);
    builder.put(PointCardActivity.class, d.pointCardActivityFactoryProvider);
    builder.put(TPointActivity.class, d.tPointActivityFactoryProvider);
    builder.put(TPointBarcodeActivity.class, d.tPointBarcodeActivityFactoryProvider);
    builder.put(TPointTermsActivity.class, d.tPointTermsActivityFactoryProvider);
    builder.put(NotificationSettingActivity.class, d.notificationSettingActivityFactoryProvider);
    builder.put(SmilePointHistoryActivity.class, d.smilePointHistoryActivityFactoryProvider);
    builder.put(PaymentActivity.class, d.paymentActivityFactoryProvider);
    builder.put(PaymentHistoriesActivity.class, d.paymentHistoriesActivityFactoryProvider);
    builder.put(CreditCardsActivity.class, d.creditCardsActivityFactoryProvider);
    // The activity's own key is kept, so a request to inject another HowToUsePaymentActivity still
    // goes through the app component's factory.
    builder.put(HowToUsePaymentActivity.class, d.howToUsePaymentActivityFactoryProvider);
    builder.put(SyvarelMessagingService.class, d.messagingServiceFactoryProvider);
    // This is the only entry taken from this subcomponent; it ties HowToUsePaymentFragment
    // injection to this activity's graph instead of the app component's.
    builder.put(HowToUsePaymentFragment.class, howToUsePaymentFragmentFactoryProvider);
    ImmutableMap injectorFactories = builder.build();
    // The dispatching injector also takes a map keyed by class-name strings; none are needed here,
    // so an empty one is passed.
    ImmutableMap empty = ImmutableMap.of();
    // newInstance only stores the maps. Lookups happen when the returned injector is asked to
    // inject an object, and Dagger rejects a class absent from the first map at that point.
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, empty);
  }
}
