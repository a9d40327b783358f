/*
 * Builds the dependency graph for the credit card screens and hands out injectors for them. The
 * constructor creates five fragment injector factories, each given this instance, and three view
 * model providers that all draw on one credit card API factory built from the application
 * component's providers. viewModelFactory wraps those three providers in a map keyed by view model
 * class. activityInjector assembles a dispatching injector over the application's activity and
 * service factories plus this instance's fragment factories. inject gives that injector to a
 * CreditCardsActivity, and fragment subcomponents that hold this instance call activityInjector
 * and viewModelFactory on it as well.
 */
package app.inject;

import dagger.android.DispatchingAndroidInjector_Factory;
import account.information.ServiceSwitchProvider;
import account.ui.AuthRedirectActivity;
import account.ui.ComponentFactory;
import account.ui.ModuleFactory;
import app.di.ViewModelFactory;
import app.payment.usecase.UseCaseFactory;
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
import jp.co.syvarel.payment.ui.AlertDialogFragment;
import jp.co.syvarel.payment.ui.CreditCardEditFragment;
import jp.co.syvarel.payment.ui.CreditCardRegistrationDialogFragment;
import jp.co.syvarel.payment.ui.CreditCardRegistrationFragment;
import jp.co.syvarel.payment.ui.PaymentActivity;
import jp.co.syvarel.payment.ui.creditcards.CreditCardsActivity;
import jp.co.syvarel.payment.ui.creditcards.CreditCardsFragment;
import jp.co.syvarel.payment.ui.creditcards.CreditCardsViewModel;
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
import jp.co.syvarel.payment.ui.CreditCardRegistrationViewModel;
import jp.co.syvarel.payment.ui.CreditCardEditViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap;

/**
 * Injects CreditCardsActivity only; everything the activity receives is assembled from the
 * application component and the providers this constructor creates, so one instance can serve
 * repeated inject calls.
 */
public final class ActivitySubcomponent implements AndroidInjector<CreditCardsActivity> {
  /**
   * Holds a reference to this same instance and carries no state of its own.
   */
  public final ActivitySubcomponent self = this;

  /**
   * Parent component whose providers back every dependency here: the activity and service
   * factories in activityInjector and the leaf providers of the view model graph.
   */
  public final AppInjectorComponent appComponent;
  /**
   * Each of the five builder fields is put into the dispatching map under a fragment class by
   * activityInjector. They are public and non-final, so reassigning one after construction changes
   * what later activityInjector calls return.
   */
  public CreditCardRegistrationProvider creditCardRegistrationDialogFragmentBuilder;
  public CreditCardProvider creditCardRegistrationFragmentBuilder;
  public MemberInfoProviderFactory creditCardEditFragmentBuilder;
  public ContactProviderFactory alertDialogFragmentBuilder;
  public BrandTabProviderFactory creditCardsFragmentBuilder;
  /**
   * The three provider fields below are the values viewModelFactory maps to CreditCardsViewModel,
   * CreditCardRegistrationViewModel and CreditCardEditViewModel, in that order.
   */
  public ComponentFactory creditCardsFragmentProvider;
  public ComponentFactory paymentFragmentProvider;
  public ComponentFactory creditCardEditProvider;

  /**
   * The constructor reads healthCheckApiProvider, moshiProvider, crashlyticsLoggingProvider,
   * configSourceProvider and veritransTokenApiProvider from appComponent, so those must be set
   * before this subcomponent is created. A null appComponent throws a NullPointerException at the
   * first such read.
   */
  public ActivitySubcomponent(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
    // The five fragment builders are handed this subcomponent while it is still being constructed,
    // so the view model provider fields assigned further down are still null at that moment.
    this.creditCardRegistrationDialogFragmentBuilder =
        new CreditCardRegistrationProvider(this);
    this.creditCardRegistrationFragmentBuilder =
        new CreditCardProvider(this);
    this.creditCardEditFragmentBuilder = new MemberInfoProviderFactory(this);
    this.alertDialogFragmentBuilder = new ContactProviderFactory(this);
    this.creditCardsFragmentBuilder = new BrandTabProviderFactory(this);

    // One credit card API factory is shared by all three view model providers.
    ComponentFactory creditCardApiFactory =
        new ComponentFactory(appComponent.healthCheckApiProvider, appComponent.moshiProvider, 8);

    // Provider for CreditCardsViewModel: two ServiceSwitchProvider wrappers around the same credit
    // card API factory, differing only in their integer arguments, feed one outer
    // ComponentFactory.
    this.creditCardsFragmentProvider =
        new ComponentFactory(
            new ServiceSwitchProvider(creditCardApiFactory, 14),
            new ServiceSwitchProvider(creditCardApiFactory, 19),
            24);

    // Provider for CreditCardRegistrationViewModel. It joins the crash logging provider with a
    // ModuleFactory over the config source, a second factory built from the token API provider and
    // Moshi, and the shared credit card API factory.
    this.paymentFragmentProvider =
        new ComponentFactory(
            appComponent.crashlyticsLoggingProvider,
            new ModuleFactory(
                appComponent.configSourceProvider,
                new ComponentFactory(
                    appComponent.veritransTokenApiProvider, appComponent.moshiProvider, 9),
                creditCardApiFactory,
                10),
            20);

    // Provider for CreditCardEditViewModel: the crash logging provider plus a UseCaseFactory over
    // the config source and the shared credit card API factory.
    this.creditCardEditProvider =
        new ComponentFactory(
            appComponent.crashlyticsLoggingProvider,
            new UseCaseFactory(appComponent.configSourceProvider, creditCardApiFactory, 3),
            19);
  }

  /**
   * Builds a new ViewModelFactory on every call. Its three map values are the provider fields of
   * the given subcomponent, so all factories made from one subcomponent share the same providers.
   * ImmutableMap.of throws IllegalArgumentException on duplicate keys, which the three distinct
   * classes avoid.
   */
  public static ViewModelFactory viewModelFactory(ActivitySubcomponent activitySubcomponent) {
    return new ViewModelFactory(
        ImmutableMap.of(
            CreditCardsViewModel.class,
            activitySubcomponent.creditCardsFragmentProvider,
            CreditCardRegistrationViewModel.class,
            activitySubcomponent.paymentFragmentProvider,
            CreditCardEditViewModel.class,
            activitySubcomponent.creditCardEditProvider));
  }

  /** The name the fragment injectors call the view model factory by. */
  public static ViewModelFactory fragmentInjector(ActivitySubcomponent activitySubcomponent) {
    // Returns a fresh factory exactly as viewModelFactory does; no extra state is involved.
    return viewModelFactory(activitySubcomponent);
  }

  @Override
  public final void inject(CreditCardsActivity instance) {
    // Each activityInjector call builds its own map and DispatchingAndroidInjector. The injector
    // is set here through the dagger.android members injector and again on the next line by direct
    // assignment, so the activity ends up holding the second one.
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, activityInjector());
    instance.androidInjector = activityInjector();
  }

  /**
   * Nothing is cached: each call builds a new map and a new DispatchingAndroidInjector. The map
   * holds 41 entries, 36 activity and service factories from appComponent and five fragment
   * builders from this instance. The dispatching injector picks a factory by the runtime class of
   * the object it is given, so a class absent from the map cannot be injected through it.
   */
  public final DispatchingAndroidInjector<Object> activityInjector() {
    // The expected size matches the 41 put calls below and only presizes the builder. build()
    // throws IllegalArgumentException if the same class is put twice.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(41);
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
    builder.put(PaymentActivity.class, appComponent.paymentActivityInjectorFactory);
    builder.put(PaymentHistoriesActivity.class, appComponent.paymentHistoriesActivityInjectorFactory);
    // CreditCardsActivity is routed to the application component's factory, not to this instance.
    builder.put(CreditCardsActivity.class, appComponent.creditCardsActivityInjectorFactory);
    builder.put(HowToUsePaymentActivity.class, appComponent.howToUsePaymentActivityInjectorFactory);
    builder.put(SyvarelMessagingService.class, appComponent.syvarelMessagingServiceInjectorFactory);
    // The last five entries map fragment classes to this instance's builder fields. The fields are
    // read at call time.
    builder.put(
        CreditCardRegistrationDialogFragment.class,
        this.creditCardRegistrationDialogFragmentBuilder);
    builder.put(CreditCardRegistrationFragment.class, this.creditCardRegistrationFragmentBuilder);
    builder.put(CreditCardEditFragment.class, this.creditCardEditFragmentBuilder);
    builder.put(AlertDialogFragment.class, this.alertDialogFragmentBuilder);
    builder.put(CreditCardsFragment.class, this.creditCardsFragmentBuilder);
    // The second, empty map is the string-keyed table, so lookups rely only on the class-keyed map
    // built above.
    return DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
  }
}
