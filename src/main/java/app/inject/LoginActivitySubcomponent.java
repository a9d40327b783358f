/*
 * Holds the login flow's object graph: it injects the LoginActivity and serves its four fragments.
 * The constructor builds, once, the four fragment injector providers and a chain of view model
 * providers rooted in a single PushTokenFactory. activityInjector() and fragmentViewModelFactory()
 * then build a fresh dispatcher and view model factory from those fields on each call. The login
 * fragment subcomponents keep a reference to this object and call both methods during their own
 * inject, so they reuse its providers.
 */
package app.inject;

import javax.inject.Provider;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import account.information.ServiceSwitchProvider;
import account.ui.AuthRedirectActivity;
import account.ui.ComponentFactory;
import account.ui.ModuleFactory;
import app.di.ViewModelFactory;
import app.login.ui.AccountInputViewModel;
import app.login.ui.LoginInputViewModel;
import app.login.ui.LoginViewModel;
import app.login.usecase.PushTokenFactory;
import app.payment.usecase.PaymentUseCaseProvider;
import app.prefs.AccountStore;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap;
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
import jp.co.syvarel.login.ui.AccountCompleteFragment;
import jp.co.syvarel.login.ui.AccountInputFragment;
import jp.co.syvarel.login.ui.LoginActivity;
import jp.co.syvarel.login.ui.LoginFragment;
import jp.co.syvarel.login.ui.LoginInputFragment;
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
import app.provider.DependencyProvider;

public final class LoginActivitySubcomponent implements AndroidInjector {
    /**
     * Set by a field initializer, which runs before the constructor body. It already points at
     * this object when the constructor hands this to the fragment providers.
     */
    public final LoginActivitySubcomponent selfComponent = this;
    /** The name the login fragment providers read it by. */
    public final LoginActivitySubcomponent self = this;
    /**
     * Supplies every activity-level injector provider and the repositories and stores that the
     * view model chain needs.
     */
    public final AppInjectorComponent appComponent;
    /**
     * These four fragment providers are the only entries in activityInjector()'s map that do not
     * come from the app component. Keeping them as fields makes every dispatcher built here reuse
     * the same four.
     */
    public AccountCompleteFragmentSubcomponentProvider accountCompleteFragmentInjectorProvider;
    public AccountInputSubcomponentProvider accountInputFragmentInjectorProvider;
    public AccountFragmentSubcomponentProvider loginFragmentInjectorProvider;
    public AccountUpdateSubcomponentProvider loginInputFragmentInjectorProvider;
    /**
     * Kept as a field and passed as a raw Provider into PushTokenFactory.create.
     */
    public PaymentUseCaseProvider paymentUseCaseFactory;
    /**
     * The same object the constructor also holds in the local sessionFactory. It feeds both
     * PushTokenFactory and loginInputViewModelProvider.
     */
    public ModuleFactory moduleFactory;
    /**
     * These three view model providers back the three keys of fragmentViewModelFactory():
     * LoginViewModel, LoginInputViewModel and AccountInputViewModel.
     */
    public ComponentFactory loginViewModelProvider;
    public ModuleFactory loginInputViewModelProvider;
    public ServiceSwitchProvider accountInputViewModelProvider;

    public LoginActivitySubcomponent(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
        // The fragment providers are created first and receive this subcomponent. At that point
        // the payment and view model fields below are still null.
        accountCompleteFragmentInjectorProvider = new AccountCompleteFragmentSubcomponentProvider(this);
        accountInputFragmentInjectorProvider = new AccountInputSubcomponentProvider(this);
        loginFragmentInjectorProvider = new AccountFragmentSubcomponentProvider(this);
        loginInputFragmentInjectorProvider = new AccountUpdateSubcomponentProvider(this);
        // Order matters: both the payment use case provider and the ModuleFactory must exist
        // before PushTokenFactory.create, which takes both of them.
        paymentUseCaseFactory = PaymentUseCaseProvider.create(
                appComponent.apiServiceProvider, appComponent.paymentSource);
        // The chained assignment stores the new ModuleFactory in the field and in sessionFactory
        // at once, so both names refer to one object.
        ModuleFactory sessionFactory = this.moduleFactory = ModuleFactory.create(
                appComponent.webSettingsProvider, appComponent.loginSessionProvider,
                appComponent.accountStoreProvider);
        // Thirteen dependencies go into one PushTokenFactory, which all three view model providers
        // below then share.
        PushTokenFactory pushTokenFactory = PushTokenFactory.create(
                appComponent.accountRepository, appComponent.settingsProvider,
                appComponent.couponRepository, appComponent.couponOnetimeDataRepositoryProvider,
                appComponent.tPointRepository, appComponent.repositoryProvider,
                appComponent.accountStore, appComponent.sessionCredentials,
                appComponent.authService, (javax.inject.Provider) paymentUseCaseFactory,
                appComponent.analytics, sessionFactory, appComponent.smilePointRepository);
        // The same PushTokenFactory is passed as both of the first two arguments.
        loginViewModelProvider = new ComponentFactory(pushTokenFactory, pushTokenFactory, 13);
        // Rereads the field set above. It is the same object as sessionFactory.
        ModuleFactory moduleFactory = this.moduleFactory;
        Provider<AccountStore> accountStoreProvider = appComponent.accountStoreProvider;
        loginInputViewModelProvider = new ModuleFactory(pushTokenFactory, moduleFactory, accountStoreProvider, 4);
        accountInputViewModelProvider = new ServiceSwitchProvider(pushTokenFactory, 6);
    }

    @Override
    public final void inject(final Object instance) {
        // Anything but a LoginActivity throws here before a dispatcher is built.
        final LoginActivity activity = (LoginActivity) instance;
        // A new dispatcher from activityInjector() on this call, as is the view model factory on
        // the next line.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, activityInjector());
        activity.viewModelFactory = fragmentViewModelFactory();
    }

    /**
     * Builds a new dispatching injector on each call. The map covers 40 classes: 36 come from the
     * app component and cover the activities and the messaging service, and the last four are the
     * login fragments from this subcomponent's fields. Guava's build() throws
     * IllegalArgumentException on a duplicate key, so each class may appear only once.
     * LoginActivity's inject and the two login fragment subcomponents in this package each call
     * this and get their own map.
     */
    public final DispatchingAndroidInjector<Object> activityInjector() {
        // The expected size of 40 equals the 36 app component entries plus the 4 fragment entries
        // put below. It is only a sizing hint, so a different count still builds correctly.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(40);
        Class<LauncherActivity> launcherActivityClass = LauncherActivity.class;
        AppInjectorComponent component = this.appComponent;
        builder.put(launcherActivityClass, component.launcherActivityInjectorProvider);
        builder.put(ClickActionHandlingActivity.class, component.clickActionHandlingActivityInjectorProvider);
        builder.put(TutorialActivity.class, component.tutorialActivityInjectorProvider);
        builder.put(TutoTakeoutRialActivity.class, component.tutoTakeoutRialActivityInjectorProvider);
        builder.put(TutorialSyvarelPointActivity.class, component.tutorialSyvarelPointActivityInjectorProvider);
        builder.put(TutoNewEcActivity.class, component.tutoNewEcActivityInjectorProvider);
        builder.put(LoginActivity.class, component.loginActivityInjectorProvider);
        builder.put(MainActivity.class, component.mainActivityInjectorProvider);
        builder.put(BrandSelectActivity.class, component.brandSelectActivityInjectorProvider);
        builder.put(CampaignDetailActivity.class, component.campaignDetailActivityInjectorProvider);
        builder.put(WebOrthodoxViewActivity.class, component.webOrthodoxViewActivityInjectorProvider);
        builder.put(WebECsiteOrthodoxViewActivity.class, component.webECsiteOrthodoxViewActivityInjectorProvider);
        builder.put(AccountUpdateActivity.class, component.accountUpdateActivityInjectorProvider);
        builder.put(InformationDetailActivity.class, component.informationDetailActivityInjectorProvider);
        builder.put(MemberInfoActivity.class, component.memberInfoActivityInjectorProvider);
        builder.put(BrandCouponActivity.class, component.brandCouponActivityInjectorProvider);
        builder.put(CouponDetailActivity.class, component.couponDetailActivityInjectorProvider);
        builder.put(CouponBasketActivity.class, component.couponBasketActivityInjectorProvider);
        builder.put(AuthRedirectActivity.class, component.authRedirectActivityInjectorProvider);
        builder.put(TermsActivity.class, component.termsActivityInjectorProvider);
        builder.put(ContactActivity.class, component.contactActivityInjectorProvider);
        builder.put(MaintenanceActivity.class, component.maintenanceActivityInjectorProvider);
        builder.put(ForceUpdateActivity.class, component.forceUpdateActivityInjectorProvider);
        builder.put(UnsubscribeActivity.class, component.unsubscribeActivityInjectorProvider);
        builder.put(UnsubscribeCompleteActivity.class, component.unsubscribeCompleteActivityInjectorProvider);
        builder.put(PointCardActivity.class, component.pointCardActivityInjectorProvider);
        builder.put(TPointActivity.class, component.tPointActivityInjectorProvider);
        builder.put(TPointBarcodeActivity.class, component.tPointBarcodeActivityInjectorProvider);
        builder.put(TPointTermsActivity.class, component.tPointTermsActivityInjectorProvider);
        builder.put(NotificationSettingActivity.class, component.notificationSettingActivityInjectorProvider);
        builder.put(SmilePointHistoryActivity.class, component.smilePointHistoryActivityInjectorProvider);
        builder.put(PaymentActivity.class, component.paymentActivityInjectorProvider);
        builder.put(PaymentHistoriesActivity.class, component.paymentHistoriesActivityInjectorProvider);
        builder.put(CreditCardsActivity.class, component.creditCardsActivityInjectorProvider);
        builder.put(HowToUsePaymentActivity.class, component.howToUsePaymentActivityInjectorProvider);
        builder.put(SyvarelMessagingService.class, component.syvarelMessagingServiceInjectorProvider);
        // These four entries let fragments hosted by LoginActivity be injected through this
        // dispatcher.
        builder.put(AccountCompleteFragment.class, accountCompleteFragmentInjectorProvider);
        builder.put(AccountInputFragment.class, accountInputFragmentInjectorProvider);
        builder.put(LoginFragment.class, loginFragmentInjectorProvider);
        builder.put(LoginInputFragment.class, loginInputFragmentInjectorProvider);
        // The built map holds the provider objects the fields referred to at this moment.
        // Reassigning a field later does not change a dispatcher already built.
        ImmutableMap injectorsByClass = builder.build();
        // no injector factories are keyed by class name
        ImmutableMap injectorsByName = ImmutableMap.of();
        // Combines the class-keyed map with the empty name-keyed one. An instance whose class has
        // no entry cannot be injected through the result.
        return DispatchingAndroidInjector_Factory.newInstance(injectorsByClass, injectorsByName);
    }

    /**
     * Returns a new ViewModelFactory on each call, over a three-entry map. The providers are the
     * constructor's fields, so repeated calls wrap the same providers rather than new ones.
     */
    public final ViewModelFactory fragmentViewModelFactory() {
        return new ViewModelFactory(ImmutableMap.of(
                LoginViewModel.class, loginViewModelProvider,
                LoginInputViewModel.class, loginInputViewModelProvider,
                AccountInputViewModel.class, accountInputViewModelProvider));
    }
}
