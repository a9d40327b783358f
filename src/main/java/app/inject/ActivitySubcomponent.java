package app.inject;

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
import q9.n_2;
import q9.w_2;

/**
 * Activity-level injector for CreditCardsActivity. It owns the five credit card fragment builders
 * and the three credit card view model providers, and its fragments reach both through this
 * instance.
 */
public final class ActivitySubcomponent implements AndroidInjector<CreditCardsActivity> {
  public final ActivitySubcomponent self = this;

  public final AppInjectorComponent appComponent;
  public CreditCardRegistrationDialogFragmentSubcomponentBuilder creditCardRegistrationDialogFragmentBuilder;
  public CreditCardRegistrationFragmentSubcomponentBuilder creditCardRegistrationFragmentBuilder;
  public CreditCardEditFragmentSubcomponentBuilder creditCardEditFragmentBuilder;
  public AlertDialogFragmentSubcomponentBuilder alertDialogFragmentBuilder;
  public CreditCardsFragmentSubcomponentBuilder creditCardsFragmentBuilder;
  public ComponentFactory creditCardsFragmentProvider;
  public ComponentFactory paymentFragmentProvider;
  public ComponentFactory creditCardEditProvider;

  /**
   * The builders receive this instance before the three providers below are assigned. Anything
   * they read from it in their own constructors would still be null.
   */
  public ActivitySubcomponent(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
    this.creditCardRegistrationDialogFragmentBuilder =
        new CreditCardRegistrationDialogFragmentSubcomponentBuilder(this);
    this.creditCardRegistrationFragmentBuilder =
        new CreditCardRegistrationFragmentSubcomponentBuilder(this);
    this.creditCardEditFragmentBuilder = new CreditCardEditFragmentSubcomponentBuilder(this);
    this.alertDialogFragmentBuilder = new AlertDialogFragmentSubcomponentBuilder(this);
    this.creditCardsFragmentBuilder = new CreditCardsFragmentSubcomponentBuilder(this);

    // One credit card API factory is shared by all three view model providers.
    ComponentFactory creditCardApiFactory =
        new ComponentFactory(appComponent.creditCardApiProvider, appComponent.moshiProvider, 8);

    // CreditCardsViewModel provider, made of two ServiceSwitchProvider wrappers over the same
    // credit card API factory.
    this.creditCardsFragmentProvider =
        new ComponentFactory(
            new ServiceSwitchProvider(creditCardApiFactory, 14),
            new ServiceSwitchProvider(creditCardApiFactory, 19),
            24);

    // CreditCardRegistrationViewModel provider, combining crash logging with a module that needs
    // both the token API and the shared credit card API.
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

    // CreditCardEditViewModel provider, built from crash logging and a use case over config and
    // the shared credit card API.
    this.creditCardEditProvider =
        new ComponentFactory(
            appComponent.crashlyticsLoggingProvider,
            new UseCaseFactory(appComponent.configSourceProvider, creditCardApiFactory, 3),
            19);
  }

  /**
   * Static so that fragment subcomponents can build a factory from the shared instance. Each call
   * returns a new ViewModelFactory, and only these three view model classes are in its map.
   */
  public static ViewModelFactory viewModelFactory(ActivitySubcomponent activitySubcomponent) {
    return new ViewModelFactory(
        n_2.i(
            CreditCardsViewModel.class,
            activitySubcomponent.creditCardsFragmentProvider,
            CreditCardRegistrationViewModel.class,
            activitySubcomponent.paymentFragmentProvider,
            CreditCardEditViewModel.class,
            activitySubcomponent.creditCardEditProvider));
  }

  /**
   * The activity receives only the dispatching injector here, not a view model factory.
   */
  @Override
  public final void inject(CreditCardsActivity instance) {
    instance.androidInjector = activityInjector();
  }

  /**
   * Each call rebuilds the whole map and returns a new dispatching injector. Nothing is cached
   * between calls.
   */
  public final DispatchingAndroidInjector<Object> activityInjector() {
    // 41 is the 36 app-level activity and service factories plus the five fragment builders owned
    // by this subcomponent. Keep the count in step with the entries.
    n_2.a_2 builder = n_2.a(41);
    builder.b(LauncherActivity.class, appComponent.launcherActivityInjectorFactory);
    builder.b(ClickActionHandlingActivity.class, appComponent.clickActionActivityInjectorFactory);
    builder.b(TutorialActivity.class, appComponent.tutorialActivityInjectorFactory);
    builder.b(TutoTakeoutRialActivity.class, appComponent.tutoTakeoutActivityInjectorFactory);
    builder.b(
        TutorialSyvarelPointActivity.class,
        appComponent.tutorialSyvarelPointActivityInjectorFactory);
    builder.b(TutoNewEcActivity.class, appComponent.tutoNewEcActivityInjectorFactory);
    builder.b(LoginActivity.class, appComponent.loginActivityInjectorFactory);
    builder.b(MainActivity.class, appComponent.mainActivityInjectorFactory);
    builder.b(BrandSelectActivity.class, appComponent.brandSelectActivityInjectorFactory);
    builder.b(CampaignDetailActivity.class, appComponent.campaignDetailActivityInjectorFactory);
    builder.b(WebOrthodoxViewActivity.class, appComponent.webOrthodoxViewActivityInjectorFactory);
    builder.b(
        WebECsiteOrthodoxViewActivity.class,
        appComponent.webECsiteOrthodoxViewActivityInjectorFactory);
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
    builder.b(
        UnsubscribeCompleteActivity.class,
        appComponent.unsubscribeCompleteActivityInjectorFactory);
    builder.b(PointCardActivity.class, appComponent.pointCardActivityInjectorFactory);
    builder.b(TPointActivity.class, appComponent.tPointActivityInjectorFactory);
    builder.b(TPointBarcodeActivity.class, appComponent.tPointBarcodeActivityInjectorFactory);
    builder.b(TPointTermsActivity.class, appComponent.tPointTermsActivityInjectorFactory);
    builder.b(
        NotificationSettingActivity.class,
        appComponent.notificationSettingActivityInjectorFactory);
    builder.b(SmilePointHistoryActivity.class, appComponent.smilePointHistoryActivityInjectorFactory);
    builder.b(PaymentActivity.class, appComponent.paymentActivityInjectorFactory);
    builder.b(PaymentHistoriesActivity.class, appComponent.paymentHistoriesActivityInjectorFactory);
    builder.b(CreditCardsActivity.class, appComponent.creditCardsActivityInjectorFactory);
    builder.b(HowToUsePaymentActivity.class, appComponent.howToUsePaymentActivityInjectorFactory);
    builder.b(SyvarelMessagingService.class, appComponent.syvarelMessagingServiceInjectorFactory);
    // These fragment entries come from this subcomponent rather than the app component, so the
    // fragments are bound to this instance.
    builder.b(
        CreditCardRegistrationDialogFragment.class,
        this.creditCardRegistrationDialogFragmentBuilder);
    builder.b(CreditCardRegistrationFragment.class, this.creditCardRegistrationFragmentBuilder);
    builder.b(CreditCardEditFragment.class, this.creditCardEditFragmentBuilder);
    builder.b(AlertDialogFragment.class, this.alertDialogFragmentBuilder);
    builder.b(CreditCardsFragment.class, this.creditCardsFragmentBuilder);
    return new DispatchingAndroidInjector<>(builder.a(), w_2.j);
  }
}
