/*
 * Acts both as the injector for the web view activity and as the owner of that activity's provider
 * graph. The constructor builds a chain of providers from the app component once and keeps the
 * results in fields; inject then gives the activity its Android injector, navigation, web client
 * and a two-entry ViewModelFactory. Child injection goes through activityInjector(), which joins
 * the app component's 36 activity and service factories with an AccountFragment factory owned by
 * this object. Each inject builds a new dispatching injector and web client, while the ViewModel
 * providers stay fixed for this object's lifetime.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import account.information.CompositeProvider;
import account.information.FeatureSwitchProvider;
import account.information.PresenterSwitchProvider;
import account.information.ServiceSwitchProvider;
import account.ui.AccountViewModel;
import account.ui.AuthRedirectActivity;
import account.ui.ComponentFactory;
import account.ui.ModuleFactory;
import app.di.ViewModelFactory;
import scope.ScopedProvider;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.orderly.TakeoutViewModel;
import app.payment.usecase.PaymentUseCaseProvider;
import app.webview.OrderlyWebViewClient;
import app.webview.WebViewClientFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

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

public final class WebOrthodoxViewComponent implements AndroidInjector<WebOrthodoxViewActivity> {

    /**
     * Field initializers run before the constructor body, so self is already set when
     * accountFragmentInjectorFactory is created; that provider reads holder.self and
     * holder.component only later, inside its get().
     */
    public final WebOrthodoxViewComponent self = this;

    public final AppInjectorComponent component;
    /**
     * Provider behind the AccountFragment entry added in activityInjector(); it keeps a reference
     * to this component.
     */
    public WebOrthodoxAccountFragmentInjectorFactoryProvider accountFragmentInjectorFactory;

    /**
     * Set in the constructor to the ModuleFactory built from stateHolder and presenterModule;
     * inject maps TakeoutViewModel to it.
     */
    public ModuleFactory orthodoxPresenter;

    public CompositeProvider presenterFactory;
    public ModuleFactory presenterFactoryB;
    public PresenterSwitchProvider dataSource;
    /**
     * Last provider of the constructor's chain; inject maps AccountViewModel to it.
     */
    public ScopedProvider dispatcher;

    public WebOrthodoxViewComponent(AppInjectorComponent component) {
        this.component = component;
        // The provider only stores this reference here; component is already assigned, and nothing
        // calls the provider's get() during construction.
        accountFragmentInjectorFactory = new WebOrthodoxAccountFragmentInjectorFactoryProvider(this);
        {

            // First layer: a ScopedProvider over seven app-component sources plus an integer
            // argument, consumed only by the ModuleFactory built next.
            ScopedProvider presenterModule = new ScopedProvider(
                    component.accountRepository,
                    component.brandRepository,
                    component.campaignRepository,
                    component.authService,
                    component.accountStore,
                    component.loginSession,
                    component.sessionCredentials,
                    4);

            // This local dataSource is the ModuleFactory later stored in orthodoxPresenter; it is
            // a different object and type from the field this.dataSource, which receives
            // dataSourceA.
            ModuleFactory dataSource = new ModuleFactory(
                    component.stateHolder,
                    presenterModule,
                    component.accountStore,
                    5);

            // These payment use cases, built from stateHolder and paymentDataSource, are consumed
            // only by CompositeProvider.create below.
            PaymentUseCaseProvider useCaseFactory = PaymentUseCaseProvider.create(
                    component.stateHolder,
                    component.paymentDataSource
            );

            CompositeProvider presenterFactory = CompositeProvider.create(
                    component.accountRepository,
                    component.settingsProvider,
                    component.campaignRepository,
                    component.couponRepository,
                    component.foodMenuRepository,
                    component.authService,
                    component.loginSession,
                    component.accountStore,
                    component.sessionCredentials,
                    useCaseFactory
            );

            // Built once and shared by three consumers, dataSourceA, the dispatcher and the
            // presenterFactoryB field, so all of them hold the same ModuleFactory object.
            ModuleFactory presenterFactoryButtons = ModuleFactory.forRefundSetup(
                    component.cookieProvider,
                    component.loginSession,
                    component.accountStore
            );

            // Combines ten app-component sources with presenterFactoryButtons; the result is both
            // a dispatcher input and the value of the dataSource field.
            PresenterSwitchProvider dataSourceA = PresenterSwitchProvider.createPrimary(
                    component.loginSession,
                    component.accountStore,
                    component.networkProvider,
                    component.accountRepository,
                    component.couponRepository,
                    component.sessionProvider,
                    component.tPointRepository,
                    component.authLogicProvider,
                    component.analyticsReceiver,
                    presenterFactoryButtons,
                    component.ticketProvider
            );

            // presenterModuleA is used only to build dataSourceA0, which is in turn one of the
            // dispatcher's inputs.
            FeatureSwitchProvider presenterModuleA = FeatureSwitchProvider.createBase(
                    component.stateHolder,
                    component.accountRepository,
                    component.brandRepository,
                    component.clockProvider,
                    component.loginSession
            );

            ComponentFactory dataSourceA0 = new ComponentFactory(presenterModuleA, component.loginSession, 4);

            // The dispatcher depends, directly or through others, on every provider built above
            // except presenterModule and the ModuleFactory built from it, so it has to come after
            // them; the receipt provider is built inline and kept in no field.
            ScopedProvider dispatcher = ScopedProvider.create(
                    component.loginSession,
                    component.accountStore,
                    presenterFactory,
                    dataSourceA,
                    dataSourceA0,
                    presenterFactoryButtons,
                    new ServiceSwitchProvider(component.receiptRepository, 0)
            );

            this.orthodoxPresenter = dataSource;
            this.presenterFactory = presenterFactory;
            this.presenterFactoryB = presenterFactoryButtons;
            this.dataSource = dataSourceA;
            this.dispatcher = dispatcher;
        }

    }

    @Override
    public void inject(final WebOrthodoxViewActivity instance) {

        // activityInjector() builds a new DispatchingAndroidInjector on each call, so each
        // injected activity gets its own map and dispatcher.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, activityInjector());
        instance.navigation = component.navigator.get();
        // Each inject builds a new web view client through createWebViewPresenter() rather than
        // sharing one.
        instance.myWebViewClient = createWebViewPresenter();
        {
            // Only two ViewModel classes are mapped here; their providers are fields set in the
            // constructor, so repeated inject calls on this object reuse the same providers.
            instance.viewModelFactory = new ViewModelFactory(ImmutableMap.of(

                    TakeoutViewModel.class, orthodoxPresenter,

                    AccountViewModel.class, dispatcher
            ));
        }
    }

    /**
     * Builds the class-keyed map a DispatchingAndroidInjector uses to find the factory provider
     * for an instance. Thirty-six entries come straight from the app component, and the final
     * AccountFragment entry points at this component's own provider, so AccountFragment injection
     * runs against this component; the empty second map means no string-keyed bindings.
     */
    public DispatchingAndroidInjector<Object> activityInjector() {
        // The expected size of 37 equals the 36 app-level entries plus AccountFragment; it only
        // presizes the builder, so an added entry still works without changing it.
        ImmutableMap.Builder builder =
                ImmutableMap.builderWithExpectedSize(37);
        // Keys must stay distinct: ImmutableMap.Builder.build() throws IllegalArgumentException
        // when the same class is put twice.
        builder.put(LauncherActivity.class, component.launcherActivityInjectorFactory);
        builder.put(ClickActionHandlingActivity.class, component.clickActionActivityInjectorFactory);
        builder.put(TutorialActivity.class, component.tutorialActivityInjectorFactory);
        builder.put(TutoTakeoutRialActivity.class, component.tutoTakeoutActivityInjectorFactory);
        builder.put(TutorialSyvarelPointActivity.class, component.tutorialSyvarelPointActivityInjectorFactory);
        builder.put(TutoNewEcActivity.class, component.tutoNewEcActivityInjectorFactory);
        builder.put(LoginActivity.class, component.loginActivityInjectorFactory);
        builder.put(MainActivity.class, component.mainActivityInjectorFactory);
        builder.put(BrandSelectActivity.class, component.brandSelectActivityInjectorFactory);
        builder.put(CampaignDetailActivity.class, component.campaignDetailActivityInjectorFactory);
        builder.put(WebOrthodoxViewActivity.class, component.webOrthodoxViewActivityInjectorFactory);
        builder.put(WebECsiteOrthodoxViewActivity.class, component.webECsiteOrthodoxViewActivityInjectorFactory);
        builder.put(AccountUpdateActivity.class, component.accountUpdateActivityInjectorFactory);
        builder.put(InformationDetailActivity.class, component.informationDetailActivityInjectorFactory);
        builder.put(MemberInfoActivity.class, component.memberInfoActivityInjectorFactory);
        builder.put(BrandCouponActivity.class, component.brandCouponActivityInjectorFactory);
        builder.put(CouponDetailActivity.class, component.couponDetailActivityInjectorFactory);
        builder.put(CouponBasketActivity.class, component.couponBasketActivityInjectorFactory);
        builder.put(AuthRedirectActivity.class, component.authRedirectActivityInjectorFactory);
        builder.put(TermsActivity.class, component.termsActivityInjectorFactory);
        builder.put(ContactActivity.class, component.contactActivityInjectorFactory);
        builder.put(MaintenanceActivity.class, component.maintenanceActivityInjectorFactory);
        builder.put(ForceUpdateActivity.class, component.forceUpdateActivityInjectorFactory);
        builder.put(UnsubscribeActivity.class, component.unsubscribeActivityInjectorFactory);
        builder.put(UnsubscribeCompleteActivity.class, component.unsubscribeCompleteActivityInjectorFactory);
        builder.put(PointCardActivity.class, component.pointCardActivityInjectorFactory);
        builder.put(TPointActivity.class, component.tPointActivityInjectorFactory);
        builder.put(TPointBarcodeActivity.class, component.tPointBarcodeActivityInjectorFactory);
        builder.put(TPointTermsActivity.class, component.tPointTermsActivityInjectorFactory);
        builder.put(NotificationSettingActivity.class, component.notificationSettingActivityInjectorFactory);
        builder.put(SmilePointHistoryActivity.class, component.smilePointHistoryActivityInjectorFactory);
        builder.put(PaymentActivity.class, component.paymentActivityInjectorFactory);
        builder.put(PaymentHistoriesActivity.class, component.paymentHistoriesActivityInjectorFactory);
        builder.put(CreditCardsActivity.class, component.creditCardsActivityInjectorFactory);
        builder.put(HowToUsePaymentActivity.class, component.howToUsePaymentActivityInjectorFactory);
        builder.put(SyvarelMessagingService.class, component.syvarelMessagingServiceInjectorFactory);

        // Unlike the entries above, this value is the provider created in the constructor with
        // this component.
        builder.put(AccountFragment.class, accountFragmentInjectorFactory);

        // Values are providers; for accountFragmentInjectorFactory the factory itself is built
        // only when its get() runs during dispatch, not while this map is assembled.
        return DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
    }

    /**
     * Creates a new OrderlyWebViewClient on each call from the application context and the current
     * values of four app-component providers, then sets apiConstant on the new client afterwards,
     * as the factory call does not receive it.
     */
    public OrderlyWebViewClient createWebViewPresenter() {
        OrderlyWebViewClient presenter = WebViewClientFactory.create(
                component.applicationContext(),
                component.accountStore.get(),
                component.loginSession.get(),
                component.cookieProvider.get(),
                component.navigator.get()
        );
        presenter.apiConstant = component.apiConstant.get();
        return presenter;
    }
}
