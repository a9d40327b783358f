/*
 * Wires the application's object graph by hand. The constructor creates every preference store,
 * database source, HTTP client, Retrofit instance, API and repository provider, and passes each
 * provider to its dependents as soon as it is assigned, so the order of assignments follows the
 * order of dependencies. Ten OkHttp clients differ in which interceptors and authenticators they
 * receive, and every Retrofit service client shares one converter factory and one ConfigSource.
 * inject(Object) then fills a SyvarelApp from these providers, and androidInjector() maps each
 * listed activity or service class to its injector factory. The many alias fields hand out the
 * same provider objects under the other names the per-screen injectors read.
 */
package app.inject;

import android.content.Context;

import com.google.common.collect.ImmutableMap;

import javax.inject.Provider;

import account.ui.AuthRedirectActivity;
import account.ui.IndexedFactory;
import app.analytics.Analytics;
import api.ApiContact;
import firebase.remoteconfig.RemoteConfigDataSource;
import app.analytics.ComponentFactory;
import app.analytics.ContextFactory;
import app.analytics.NetworkFactory;
import app.api.AnpanAuthApi;
import app.api.ConsolsBrandApi;
import app.api.ConsolsLogintimeApi;
import app.api.ConsolsSegmentApi;
import app.api.CouponApi;
import app.api.CouponOnetimeApi;
import app.api.CreditCardApi;
import app.api.DevicesApi;
import app.api.ExternalPointsApi;
import app.api.GuestTokenApi;
import app.api.HealthCheckApi;
import app.api.InformationApi;
import app.api.MasterDataApi;
import app.api.LuxuryApi;
import app.api.MobilePaymentApi;
import app.api.PrivacyPolicyApi;
import app.api.ReceiptApi;
import app.api.SmilePointApi;
import app.api.TpointApi;
import app.api.Veritrans4gTokenApi;
import app.auth.core.AuthLogic;
import app.auth.AccessTokenAuthenticator;
import app.auth.Auth0Authenticator;
import app.beacon.BeaconScanner;
import app.client.AuthenticatedClientProvider;
import app.api2.ConfigSource;
import app.network.NetworkConnectionManager;
import app.consols.ConsolsCouponApi;
import retrofit2.converter.moshi.MoshiConverterFactory;
import modules.AppModule;
import kotlinx.coroutines.CoroutineScope;
import app.crashlytics.CrashlyticsLogging;
import app.campaign2.DrawableResolver;
import app.factory.SingleDependencyProvider;
import util.FragmentUtils;
import app.home.smilepoint.ViewModelHolder;
import app.home.smilepoint.ViewModelHolderFactory;
import app.http.AuthTokenInterceptor;
import app.http.ErrorStatusInterceptor;
import http.TokenAuthenticator;
import app.http.TokenRefreshInterceptor;
import app.http.UserAgentInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.CookieJar;
import okhttp3.logging.HttpLoggingInterceptor;
import com.squareup.moshi.Moshi;
import app.repository.AreaRepository;
import app.repository.BrandRepository;
import app.repository.CouponCategoryRepository;
import app.repository.CouponOnetimeRepository;
import app.repository.CouponRepository;
import app.repository.GeoPushSource;
import app.repository.MasterSource;
import app.repository.ServiceMenuSource;
import app.repository.SplashSource;
import app.repository.StoreSource;
import app.navigation.Navigator;
import app.preference.AnonymousCouponPolicy;
import app.prefs.AccountStore;
import app.prefs.PushTopicStore;
import app.prefs.LoginSession;
import app.prefs.ManualScanSettings;
import infra.MultiServiceProvider;
import app.prefs.SessionCredentials;
import app.prefs.StringPrefStore;
import app.prefs.PreferenceProvider;
import app.provider.CompositeProvider;
import network.RetrofitModule;
import retrofit2.Retrofit;
import auth2.AuthService;
import account.information.ServiceSwitchProvider;
import auth.TokenApi;
import app.util.CouponConverters;
import app.util.ViewEnumUtils;
import brand.ReceiptDependencyProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import infra.PointApiHolder;
import infra.CampaignRepository;
import infra.ClientBuilderProvider;
import infra.CompositeClientProvider;
import infra.AuthClientProvider;
import infra.DatabaseModule;
import infra.DatabaseProvider;
import infra.FoodMenuRepository;
import infra.IndexedConstantProvider;
import infra.IndexedDatabaseApiProvider;
import infra.InterceptorClientProvider;
import infra.JsonModule;
import infra.MasterComponentProvider;
import infra.MemberApiHolder;
import infra.NetworkClientsKt;
import infra.ReceiptRepository;
import infra.RetrofitServiceProvider;
import infra.ServiceBundle;
import infra.AccountRepository;
import infra.ServiceProvider;
import infra.RetrofitProvider;
import infra.SmilePointRepository;
import infra.SessionDependencies;
import infra.SwitchingProvider;
import infra.TPointRepository;
import jp.co.syvarel.SyvarelApp;
import jp.co.syvarel.SyvarelAppLifecycleObserver;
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
import jp.co.syvarel.infra.db.room.Database;
import jp.co.syvarel.javascript.AnalyticsWebInterface;
import jp.co.syvarel.javascript.AnalyticsWebInterface_Factory;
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
 * Application-wide object graph. The constructor builds every provider exactly once. Providers
 * wrapped in DoubleCheck.provider create their object on the first get() and hand back that same
 * instance on every later get(), from any thread, for the life of this component. inject(Object)
 * fills the SyvarelApp fields, and androidInjector() routes each listed Activity or Service class
 * to its own injector factory.
 */
public final class AppInjectorComponent implements AndroidInjector<Object> {

    /**
     * component, self and appComponentImpl are field initializers that hold this component, so
     * they are already set when the constructor body starts, and when the injector factories built
     * there receive this.
     */
    public final AppInjectorComponent component = this;
    public final AppInjectorComponent self = this;
    public final AppInjectorComponent appComponentImpl = this;
    /**
     * Keeps the first CouponConverters argument. That object also builds stateHolder, the
     * navigator and the network connection manager, while every API provider uses the second
     * CouponConverters argument.
     */
    public final CouponConverters applicationModule;
    /**
     * The SyvarelApp given to the constructor. applicationContext() reads from it, and so do
     * context() and the PushTopicStore provider, which both go through applicationContext().
     */
    public final SyvarelApp application;
    /**
     * Built once in the constructor from the application instance and passed as a provider to the
     * preference stores, the database, analytics, the user agent and error status interceptors and
     * several HTTP clients. The field is public and not final, but every provider built from it
     * already holds the old object, so reassigning it later changes only code that reads this
     * field afresh.
     */
    public SharedPresenterHolder stateHolder;
    /**
     * One DoubleCheck LoginSession provider. authLogic, the token refresh interceptor, both token
     * authenticators, the master data loader, the coupon, store and smile point repositories,
     * anonymousCouponPolicy and inject(Object) all read it, so they all see one LoginSession
     * instance.
     */
    public Provider<LoginSession> loginSessionProvider;
    /**
     * Raw Provider type, because these 36 fields hold two kinds of object: InstanceFactory
     * wrappers around a factory built once, and provider classes constructed with this component.
     * Each is entered in the androidInjector() map under exactly one class, and its alias fields
     * further down point at the same object.
     */
    public Provider launcherActivityInjectorFactory;
    public Provider clickActionActivityInjectorFactory;
    public Provider tutorialActivityInjectorFactory;
    public Provider tutoTakeoutActivityInjectorFactory;
    public Provider tutorialSyvarelPointActivityInjectorFactory;
    public Provider tutoNewEcActivityInjectorFactory;
    public Provider loginActivityInjectorFactory;
    public Provider mainActivityInjectorFactory;
    public Provider brandSelectActivityInjectorFactory;
    public Provider campaignDetailActivityInjectorFactory;
    public Provider webOrthodoxViewActivityInjectorFactory;
    public Provider webECsiteOrthodoxViewActivityInjectorFactory;
    public Provider accountUpdateActivityInjectorFactory;
    public Provider informationDetailActivityInjectorFactory;
    public Provider memberInfoActivityInjectorFactory;
    public Provider brandCouponActivityInjectorFactory;
    public Provider couponDetailActivityInjectorFactory;
    public Provider couponBasketActivityInjectorFactory;
    public Provider authRedirectActivityInjectorFactory;
    public Provider termsActivityInjectorFactory;
    public Provider contactActivityInjectorFactory;
    public Provider maintenanceActivityInjectorFactory;
    public Provider forceUpdateActivityInjectorFactory;
    public Provider unsubscribeActivityInjectorFactory;
    public Provider unsubscribeCompleteActivityInjectorFactory;
    public Provider pointCardActivityInjectorFactory;
    public Provider tPointActivityInjectorFactory;
    public Provider tPointBarcodeActivityInjectorFactory;
    public Provider tPointTermsActivityInjectorFactory;
    public Provider notificationSettingActivityInjectorFactory;
    public Provider smilePointHistoryActivityInjectorFactory;
    public Provider paymentActivityInjectorFactory;
    public Provider paymentHistoriesActivityInjectorFactory;
    public Provider creditCardsActivityInjectorFactory;
    public Provider howToUsePaymentActivityInjectorFactory;
    public Provider messagingServiceInjectorFactory;
    /**
     * The CookieJar provider goes only to the base, session, authenticated and refreshing clients.
     * The smile point, receipt, credit card, mobile payment, Veritrans and health check clients
     * are built without it.
     */
    public Provider<CookieJar> httpSettingsProvider;
    public Provider<ConfigSource> configSourceProvider;
    /**
     * The HttpLoggingInterceptor is built from the ConfigSource. It is the one input that every
     * one of the ten OkHttpClient providers receives.
     */
    public Provider<HttpLoggingInterceptor> interceptorFactoryProvider;
    public Provider<AccountStore> accountStoreProvider;
    public Provider<StringPrefStore> stringPrefStoreProvider;
    public Provider<CrashlyticsLogging> crashlyticsLoggingProvider;
    public Provider<AuthLogic> authLogicProvider;
    public Provider<Navigator> navigatorProvider;
    /**
     * Built from stateHolder, authLogic and the navigator. It reaches the base, session,
     * authenticated, refreshing, smile point, credit card and health check clients, but not the
     * receipt, mobile payment or Veritrans clients.
     */
    public Provider<ErrorStatusInterceptor> errorStatusInterceptorProvider;
    public Provider<OkHttpClient> baseHttpClientProvider;
    public Provider<Moshi> jsonMapperProvider;
    public Provider<MoshiConverterFactory> converterFactoryProvider;
    public Provider<Retrofit> tokenServiceClientProvider;
    public Provider<TokenApi> tokenApiProvider;
    public Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider;
    public Provider<OkHttpClient> sessionHttpClientProvider;
    public Provider<Retrofit> sessionServiceClientProvider;
    public Provider<MasterDataApi> masterDataApiProvider;
    public Provider<Retrofit> brandServiceClientProvider;
    public Provider<PrivacyPolicyApi> consolsBrandApiProvider;
    public Provider<Retrofit> externalPointsServiceClientProvider;
    public Provider<HealthCheckApi> externalPointsApiProvider;
    public Provider<Database> databaseProvider;
    public Provider<MasterSource> masterSourceProvider;
    public Provider<StoreSource> storeSourceProvider;
    public Provider<AreaRepository> areaRepositoryProvider;
    public Provider<BrandRepository> brandRepositoryProvider;
    public Provider<CouponCategoryRepository> couponCategoryRepositoryProvider;
    public Provider<ServiceMenuSource> serviceMenuSourceProvider;
    public Provider<SplashSource> splashSourceProvider;
    public Provider<ServiceBundle> masterDataLoaderProvider;
    public Provider<InformationApi> consolsServiceProvider;
    public Provider<Retrofit> memberServiceClientProvider;
    public Provider<LuxuryApi> memberApiProvider;
    public Provider<SessionCredentials> sessionCredentialsProvider;
    public Provider<AuthTokenInterceptor> authTokenInterceptorProvider;
    public Provider<AnpanAuthApi> anpanAuthApiProvider;
    public Provider<GuestTokenApi> guestTokenApiProvider;
    public Provider<AuthService> authServiceProvider;
    public Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;
    public Provider<OkHttpClient> authenticatedHttpClientProvider;
    public Provider<Retrofit> couponOnetimeServiceClientProvider;
    public Provider<CouponOnetimeApi> couponOnetimeApiProvider;
    public Provider<OkHttpClient> refreshingHttpClientProvider;
    public Provider<Retrofit> refreshingServiceClientProvider;
    public Provider<AnpanAuthApi> consolsLogintimeApiProvider;
    public Provider<ConsolsBrandApi> consolsSegmentApiProvider;
    public Provider<ConsolsCouponApi> consolsCouponApiProvider;
    public Provider<DevicesApi> devicesApiProvider;
    public Provider<ConsolsLogintimeApi> informationApiProvider;
    public Provider<ConsolsSegmentApi> privacyPolicyApiProvider;
    public Provider<Analytics> analyticsProvider;
    public Provider<AccountRepository> serviceBundleProvider;
    public Provider<ViewModelHolder> viewModelHolderProvider;
    public Provider<NetworkConnectionManager> networkConnectionManagerProvider;
    public Provider<CoroutineScope> appScopeProvider;
    public Provider<BeaconScanner> beaconScannerProvider;
    public Provider<PointApiHolder> areaInfoRepositoryProvider;
    public Provider<ManualScanSettings> manualScanSettingsProvider;
    public Provider<CouponApi> couponApiProvider;
    public Provider<CouponRepository> couponRepositoryProvider;
    public Provider<GeoPushSource> geoPushSourceProvider;
    public Provider<infra.CouponRepository> couponDataRepositoryProvider;
    public Provider<CouponOnetimeRepository> couponOnetimeRepositoryProvider;
    public Provider<infra.CouponOnetimeRepository> couponOnetimeDataRepositoryProvider;
    public Provider<Retrofit> tpointServiceClientProvider;
    public Provider<TpointApi> tpointApiProvider;
    public Provider<TPointRepository> tPointRepositoryProvider;
    /**
     * A different authenticator type from accessTokenAuthenticatorProvider. This one goes to the
     * smile point client only, while the access token authenticator goes to the authenticated and
     * refreshing clients.
     */
    public Provider<TokenAuthenticator> syvarelTokenAuthenticatorProvider;
    public Provider<UserAgentInterceptor> userAgentInterceptorProvider;
    public Provider<OkHttpClient> smilePointHttpClientProvider;
    public Provider<Retrofit> smilePointServiceClientProvider;
    public Provider<SmilePointApi> smilePointApiProvider;
    /**
     * A plain field, not typed as a Provider and not DoubleCheck-wrapped. The smile point and
     * receipt repositories both receive this same object.
     */
    public ServiceSwitchProvider serviceSwitchProvider;
    public Provider<SmilePointRepository> smilePointRepositoryProvider;
    public Provider<CampaignRepository> campaignRepositoryProvider;
    public Provider<FoodMenuRepository> foodMenuRepositoryProvider;
    public Provider<infra.BrandRepository> brandInfoRepositoryProvider;
    public Provider<MemberApiHolder> memberApiHolderProvider;
    public Provider<Auth0Authenticator> auth0AuthenticatorProvider;
    public Provider<OkHttpClient> receiptHttpClientProvider;
    public Provider<Retrofit> receiptServiceClientProvider;
    public Provider<ReceiptApi> receiptApiProvider;
    public Provider<ReceiptRepository> receiptRepositoryProvider;
    public Provider<SessionDependencies> storeRepositoryProvider;
    public Provider<AnonymousCouponPolicy> anonymousCouponPolicyProvider;
    public Provider<AnalyticsWebInterface> analyticsWebInterfaceProvider;
    public Provider<OkHttpClient> creditCardHttpClientProvider;
    public Provider<Retrofit> creditCardServiceClientProvider;
    public Provider<MobilePaymentApi> creditCardApiProvider;
    public Provider<OkHttpClient> mobilePaymentHttpClientProvider;
    public Provider<Retrofit> mobilePaymentServiceClientProvider;
    public Provider<ExternalPointsApi> mobilePaymentApiProvider;
    public Provider<OkHttpClient> veritransHttpClientProvider;
    public Provider<Retrofit> veritransServiceClientProvider;
    public Provider<Veritrans4gTokenApi> veritrans4gTokenApiProvider;
    public Provider<OkHttpClient> healthCheckHttpClientProvider;
    public Provider<Retrofit> healthCheckServiceClientProvider;
    public Provider<CreditCardApi> healthCheckApiProvider;
    // The names the per-screen injectors read this component's providers under.
    public Provider<LoginSession> repositoryProvider;
    public Provider<AccountStore> cacheProvider;
    public Provider<ManualScanSettings> repoProvider;
    public Provider<AccountRepository> configProvider;
    public Provider<infra.CouponRepository> accountProvider;
    public Provider<TPointRepository> parserProvider;
    public Provider<CoroutineScope> ticketProvider;
    public Provider<MemberApiHolder> clockProvider;
    public Provider<ManualScanSettings> networkProvider;
    public Provider<Analytics> analytics;
    public Provider<AccountStore> accountStore;
    public Provider<AccountStore> accountPreferenceProvider;
    public Provider<AccountRepository> accountRepository;
    public Provider<Navigator> navigation;
    public Provider<Navigator> navigator;
    public Provider<Navigator> navigationProvider;
    public Provider<infra.CouponRepository> couponRepository;
    public Provider<ConfigSource> configSource;
    public Provider<ConfigSource> apiConstantProvider;
    public Provider<ConfigSource> apiConstant;
    public Provider<SessionCredentials> sessionCredentials;
    public Provider<LoginSession> loginSession;
    public Provider<TPointRepository> tPointRepository;
    public Provider<SmilePointRepository> smilePointRepository;
    public Provider<ReceiptRepository> receiptRepository;
    public Provider<AuthService> authService;
    public Provider<CampaignRepository> campaignRepository;
    public Provider<SessionDependencies> storeRepository;
    public Provider<FoodMenuRepository> foodMenuRepository;
    public Provider<AnonymousCouponPolicy> anonymousCouponPolicy;
    public Provider<BeaconScanner> beaconScanner;
    public Provider<Moshi> moshiProvider;
    public Provider<Veritrans4gTokenApi> veritransTokenApiProvider;
    public Provider syvarelMessagingServiceInjectorFactory;

    /**
     * Several parameter types arrive more than once, and each copy has its own role. The first
     * CouponConverters builds stateHolder, the navigator and the network connection manager, and
     * the second builds every API provider. The first AppModule feeds only authService, and the
     * second feeds the ConfigSource, the app scope and most repositories. The three
     * RetrofitModules feed, in order, authLogic, the two auth APIs and the beacon scanner.
     * Swapping two arguments of the same type still compiles but rewires the graph.
     */
    public AppInjectorComponent(
            CouponConverters couponConverters,
            AppModule appModule,
            RetrofitModule retrofitModule,
            AppModule appModule2,
            NetworkClientsKt networkClientsKt,
            JsonModule jsonModule,
            RetrofitModule retrofitModule2,
            CouponConverters couponConverters2,
            DatabaseModule databaseModule,
            FragmentUtils fragmentUtils,
            DrawableResolver drawableResolver,
            RetrofitModule retrofitModule3,
            SyvarelApp application) {
        this.applicationModule = couponConverters;
        this.application = application;
        // The check runs before stateHolder and every provider are built. A null application
        // therefore stops construction at once, and InstanceFactory.create on the line below never
        // receives null.
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }
        // InstanceFactory returns the same application object on every get(). The same
        // SharedPresenterHolder class is built again further down for the network connection
        // manager, with stateHolder as its input and 1 as its integer.
        this.stateHolder = new SharedPresenterHolder(couponConverters, InstanceFactory.create(application), 0);

        // Every product provider from here on must be assigned before the first line that passes
        // it on, because each constructor call receives the field's current value. Moving a line
        // above the assignment of a provider it uses would hand that dependent null. For example,
        // tokenApiProvider is set on one line and tokenRefreshInterceptorProvider reads it on the
        // next.
        this.loginSessionProvider = DoubleCheck.provider(new PreferenceProvider(fragmentUtils, this.stateHolder, 1));
        // The launcher, click action, brand select, coupon detail, auth redirect, point card,
        // T-point, T-point terms and credit cards factories are created here once and wrapped in
        // InstanceFactory, so every get() returns that one factory. The other entries are provider
        // classes given this component. Any field their constructors read from the component at
        // this point is null unless it is assigned above.
        this.launcherActivityInjectorFactory = InstanceFactory.create(new LauncherActivityInjectorFactory(this));
        this.clickActionActivityInjectorFactory = InstanceFactory.create(new ClickActionHandlingActivityInjectorFactory(this));
        // The provider classes do not follow the activity names: TutorialActivity's entry comes
        // from LauncherProvider and MemberInfoActivity's from ScreenDependenciesProvider. Only the
        // field a class is stored in decides which class key it gets in androidInjector().
        this.tutorialActivityInjectorFactory = new LauncherProvider(this);
        this.tutoTakeoutActivityInjectorFactory = new BannerProvider(this);
        this.tutorialSyvarelPointActivityInjectorFactory = new WebFragmentDependenciesProvider(this);
        this.tutoNewEcActivityInjectorFactory = new BrandDependenciesProvider(this);
        this.loginActivityInjectorFactory = new LoginActivitySubcomponentBuilderProvider(this);
        this.mainActivityInjectorFactory = new MainActivityInjectorFactoryProvider(this);
        this.brandSelectActivityInjectorFactory = InstanceFactory.create(new BrandSelectActivitySubcomponentBuilder(this));
        this.campaignDetailActivityInjectorFactory = new HistoryComponentProvider(this);
        this.webOrthodoxViewActivityInjectorFactory = new MessageHandlerProvider(this);
        this.webECsiteOrthodoxViewActivityInjectorFactory = new WebECsiteViewProvider(this);
        this.accountUpdateActivityInjectorFactory = new NotificationProvider(this);
        this.informationDetailActivityInjectorFactory = new CouponFragmentDependenciesProvider(this);
        this.memberInfoActivityInjectorFactory = new ScreenDependenciesProvider(this);
        this.brandCouponActivityInjectorFactory = new BrandCouponInjectorFactoryProvider(this);
        this.couponDetailActivityInjectorFactory = InstanceFactory.create(new CouponDetailSubcomponentFactory(this));
        this.couponBasketActivityInjectorFactory = new CouponBasketActivityInjectorFactoryProvider(this);
        this.authRedirectActivityInjectorFactory = InstanceFactory.create(new AccountActivityInjectorFactory(this));
        this.termsActivityInjectorFactory = new SessionProvider(this);
        this.contactActivityInjectorFactory = new ApplicationProvider(this);
        this.maintenanceActivityInjectorFactory = new ResultListProviderFactory(this);
        this.forceUpdateActivityInjectorFactory = new CouponListProviderFactory(this);
        this.unsubscribeActivityInjectorFactory = new PointListProviderFactory(this);
        this.unsubscribeCompleteActivityInjectorFactory = new InjectorFactoryProvider(this);
        this.pointCardActivityInjectorFactory = InstanceFactory.create(new PointCardActivityInjectorFactory(this));
        this.tPointActivityInjectorFactory = InstanceFactory.create(new TPointInjectorFactory(this));
        this.tPointBarcodeActivityInjectorFactory = new ChildProvider(this);
        this.tPointTermsActivityInjectorFactory = InstanceFactory.create(new TPointTermsInjectorFactory(this));
        this.notificationSettingActivityInjectorFactory = new NotificationSettingActivitySubcomponentProvider(this);
        this.smilePointHistoryActivityInjectorFactory = new HomeFragmentSubcomponentProvider(this);
        this.paymentActivityInjectorFactory = new CouponBasketActivityProvider(this);
        this.paymentHistoriesActivityInjectorFactory = new PaymentHistoriesComponentProvider(this);
        this.creditCardsActivityInjectorFactory = InstanceFactory.create(new CreditCardsActivityInjectorFactory(this));
        this.howToUsePaymentActivityInjectorFactory = new HowToUseComponentProvider(this);
        // The messaging service factory is reachable under four names: this field,
        // syvarelMessagingServiceInjectorFactory, messagingServiceFactoryProvider and
        // syvarelMessagingServiceInjectorProvider, all holding one object.
        this.messagingServiceInjectorFactory = new ChannelHandlerProvider(this);
        // HTTP building starts with the two most widely shared inputs, the CookieJar and the
        // ConfigSource. The logging interceptor two lines down needs the ConfigSource before it
        // can be built.
        this.httpSettingsProvider = DoubleCheck.provider(new NetworkFactory(networkClientsKt, 1));
        // One DoubleCheck ConfigSource serves the logging interceptor, the navigator, every
        // Retrofit provider, the account service bundle, the T-point repository and the credit
        // card client. inject(Object) also casts it to ApiContact.
        this.configSourceProvider = DoubleCheck.provider(new IndexedConstantProvider(appModule2, 0));
        this.interceptorFactoryProvider = DoubleCheck.provider(new InterceptorClientProvider(networkClientsKt, this.configSourceProvider, 1));
        // Built with 0. With stateHolder as input, the same PreferenceProvider class gives the
        // LoginSession with 1, the StringPrefStore with 4 and ManualScanSettings with 3.
        // SessionCredentials uses 2 and takes this AccountStore provider as its input instead of
        // stateHolder.
        this.accountStoreProvider = DoubleCheck.provider(new PreferenceProvider(fragmentUtils, this.stateHolder, 0));
        this.stringPrefStoreProvider = DoubleCheck.provider(new PreferenceProvider(fragmentUtils, this.stateHolder, 4));
        this.crashlyticsLoggingProvider = DoubleCheck.provider(new NetworkFactory(drawableResolver, 0));
        // authLogic reads the account store, the string preferences, the login session and
        // Crashlytics logging, which is why those four lines come first. It is in turn an input of
        // the error status interceptor and of authService.
        this.authLogicProvider = DoubleCheck.provider(new CompositeProvider(retrofitModule, this.accountStoreProvider, this.stringPrefStoreProvider, this.loginSessionProvider, this.crashlyticsLoggingProvider, 0));
        // The navigator depends on the ConfigSource and the account store. It must come before the
        // error status interceptor on the next line, which takes it as an input.
        this.navigatorProvider = DoubleCheck.provider(new ComponentFactory(couponConverters, this.configSourceProvider, this.accountStoreProvider, 1));
        // AuthClientProvider appears four times with different first modules and integers: 1 and 0
        // on network pieces, 2 for the mobile payment client, and 3 with appModule2 for the
        // T-point repository. A change to that class therefore touches all four products.
        this.errorStatusInterceptorProvider = DoubleCheck.provider(new AuthClientProvider(networkClientsKt, this.stateHolder, this.authLogicProvider, this.navigatorProvider, 1));
        // The base client combines cookies, logging and error status handling, and the token
        // refresh interceptor is not among its inputs. Its single consumer is
        // tokenServiceClientProvider.
        this.baseHttpClientProvider = DoubleCheck.provider(new AuthClientProvider(networkClientsKt, this.httpSettingsProvider, this.interceptorFactoryProvider, this.errorStatusInterceptorProvider, 0));
        // Moshi is created once and the converter factory on the next line wraps it. That same
        // converter factory instance goes into all fourteen Retrofit providers.
        this.jsonMapperProvider = DoubleCheck.provider(new NetworkFactory(jsonModule, 2));
        this.converterFactoryProvider = DoubleCheck.provider(new SingleDependencyProvider(jsonModule, this.jsonMapperProvider, 3));
        // The fourteen Retrofit builders share the converter factory and the ConfigSource and
        // differ only in client and trailing integer. Each uses a different integer from 0 to 13,
        // and the token client uses 10.
        this.tokenServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.baseHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 10));
        // Every API provider comes from createWrappedFlow with the second CouponConverters. Its
        // integers 0 to 20 are used once each across the twenty-one calls, and these results are
        // not wrapped in DoubleCheck here.
        this.tokenApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.tokenServiceClientProvider, 18);
        // The refresh interceptor gets its TokenApi from the base client above, not from
        // sessionHttpClientProvider. The session client needs this interceptor before it can be
        // built, so taking the TokenApi from that client would read
        // tokenRefreshInterceptorProvider before it is assigned and pass null.
        this.tokenRefreshInterceptorProvider = DoubleCheck.provider(new ComponentFactory(networkClientsKt, this.loginSessionProvider, this.tokenApiProvider, 4));
        // The session client is the base client's inputs plus the token refresh interceptor. The
        // main, brand, external points, member and T-point Retrofit instances all sit on it.
        this.sessionHttpClientProvider = DoubleCheck.provider(new ClientBuilderProvider(networkClientsKt, this.httpSettingsProvider, this.tokenRefreshInterceptorProvider, this.interceptorFactoryProvider, this.errorStatusInterceptorProvider, 0));
        this.sessionServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.sessionHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 0));
        // masterDataApi (12), consolsService (17) and couponApi (7) all come from
        // sessionServiceClientProvider, so the three share one Retrofit instance and one client.
        this.masterDataApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.sessionServiceClientProvider, 12);
        this.brandServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.sessionHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 8));
        this.consolsBrandApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.brandServiceClientProvider, 15);
        // This Retrofit instance is shared. The HealthCheckApi product on the next line and the
        // two auth APIs that authService uses are all built on it.
        this.externalPointsServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.sessionHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 1));
        this.externalPointsApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.externalPointsServiceClientProvider, 3);
        // The Database is the only storage product built from stateHolder, with integer 4. The
        // nine sources after it take the database provider instead, using 6, 9, 0, 1, 2, 7 and 8
        // here and 5 and 3 further down, so each integer from 0 to 9 appears once on
        // DatabaseProvider.
        this.databaseProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.stateHolder, 4));
        this.masterSourceProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 6));
        this.storeSourceProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 9));
        this.areaRepositoryProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 0));
        this.brandRepositoryProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 1));
        this.couponCategoryRepositoryProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 2));
        this.serviceMenuSourceProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 7));
        this.splashSourceProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 8));
        // The master data loader takes eleven providers: the login session, three APIs from the
        // session client family and seven database sources. Its product reaches the lifecycle
        // observer in inject(Object) and the logProvider, authProvider and serviceBundle aliases.
        this.masterDataLoaderProvider = DoubleCheck.provider(new MasterComponentProvider(appModule2, this.loginSessionProvider, this.masterDataApiProvider, this.consolsBrandApiProvider, this.externalPointsApiProvider, this.masterSourceProvider, this.storeSourceProvider, this.areaRepositoryProvider, this.brandRepositoryProvider, this.couponCategoryRepositoryProvider, this.serviceMenuSourceProvider, this.splashSourceProvider));
        this.consolsServiceProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.sessionServiceClientProvider, 17);
        // The member Retrofit instance (5) backs the LuxuryApi product. That product feeds both
        // the account service bundle and syvarelTokenAuthenticator.
        this.memberServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.sessionHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 5));
        this.memberApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.memberServiceClientProvider, 11);
        // SessionCredentials is derived from the AccountStore provider, so accountStoreProvider
        // must already be assigned. The auth token interceptor, authService, the access token
        // authenticator and the account service bundle read these credentials.
        this.sessionCredentialsProvider = DoubleCheck.provider(new PreferenceProvider(fragmentUtils, this.accountStoreProvider, 2));
        this.authTokenInterceptorProvider = DoubleCheck.provider(new InterceptorClientProvider(networkClientsKt, this.sessionCredentialsProvider, 0));
        // Both auth APIs sit on the external points Retrofit instance, which uses the session
        // client. authService, built from them, is an input of accessTokenAuthenticator, which in
        // turn goes into the authenticated client. Building them on the authenticated client would
        // need that client before it exists.
        this.anpanAuthApiProvider = DoubleCheck.provider(new RetrofitServiceProvider(retrofitModule2, this.externalPointsServiceClientProvider, 1));
        this.guestTokenApiProvider = DoubleCheck.provider(new RetrofitServiceProvider(retrofitModule2, this.externalPointsServiceClientProvider, 0));
        this.authServiceProvider = DoubleCheck.provider(new CompositeProvider(appModule, this.anpanAuthApiProvider, this.guestTokenApiProvider, this.sessionCredentialsProvider, this.authLogicProvider, 1));
        // Needs the session credentials, the account store, the login session, the TokenApi and
        // authService. It is passed to the authenticated and refreshing clients only.
        this.accessTokenAuthenticatorProvider = DoubleCheck.provider(new MultiServiceProvider(networkClientsKt, this.sessionCredentialsProvider, this.accountStoreProvider, this.loginSessionProvider, this.tokenApiProvider, this.authServiceProvider, 0));
        // Combines cookies, logging, the auth token interceptor, the access token authenticator
        // and error status handling, and also reads stateHolder and the account store. Of the
        // Retrofit instances, only the one-time coupon client (7) uses it.
        this.authenticatedHttpClientProvider = DoubleCheck.provider(new AuthenticatedClientProvider(networkClientsKt, this.stateHolder, this.accountStoreProvider, this.httpSettingsProvider, this.interceptorFactoryProvider, this.authTokenInterceptorProvider, this.accessTokenAuthenticatorProvider, this.errorStatusInterceptorProvider));
        this.couponOnetimeServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.authenticatedHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 7));
        this.couponOnetimeApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.couponOnetimeServiceClientProvider, 14);
        // Takes the authenticated client's interceptors and authenticator plus the token refresh
        // interceptor, but no stateHolder or account store input. The six API providers below
        // share its Retrofit instance (2).
        this.refreshingHttpClientProvider = DoubleCheck.provider(new CompositeClientProvider(networkClientsKt, this.httpSettingsProvider, this.interceptorFactoryProvider, this.authTokenInterceptorProvider, this.accessTokenAuthenticatorProvider, this.errorStatusInterceptorProvider, this.tokenRefreshInterceptorProvider, 1));
        this.refreshingServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.refreshingHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 2));
        this.consolsLogintimeApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.refreshingServiceClientProvider, 0);
        this.consolsSegmentApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.refreshingServiceClientProvider, 1);
        this.consolsCouponApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.refreshingServiceClientProvider, 10);
        this.devicesApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.refreshingServiceClientProvider, 2);
        this.informationApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.refreshingServiceClientProvider, 4);
        this.privacyPolicyApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.refreshingServiceClientProvider, 5);
        // Analytics gets two ContextFactory providers, built on the spot from stateHolder with
        // integers 1 and 0. Only the outer provider is DoubleCheck-wrapped, and its one Analytics
        // instance reaches the account bundle, both remaining authenticators, the receipt
        // repository, the web interface and inject(Object).
        this.analyticsProvider = DoubleCheck.provider(new ComponentFactory(drawableResolver, new ContextFactory(drawableResolver, this.stateHolder, 1), new ContextFactory(drawableResolver, this.stateHolder, 0), 0));
        // The account service bundle, typed AccountRepository, takes sixteen providers, from the
        // information and member APIs through the session state, stateHolder and analytics. That
        // is why it comes after all six refreshing-client APIs. auth0Authenticator and
        // inject(Object) depend on it.
        this.serviceBundleProvider = DoubleCheck.provider(new ServiceProvider(appModule2, this.consolsServiceProvider, this.memberApiProvider, this.couponOnetimeApiProvider, this.configSourceProvider, this.consolsLogintimeApiProvider, this.consolsSegmentApiProvider, this.consolsCouponApiProvider, this.devicesApiProvider, this.informationApiProvider, this.privacyPolicyApiProvider, this.serviceMenuSourceProvider, this.sessionCredentialsProvider, this.accountStoreProvider, this.loginSessionProvider, this.stateHolder, this.analyticsProvider));
        // Wraps the shared factory instance in DoubleCheck, so this component keeps a single
        // ViewModelHolder. inject(Object) gives it to the lifecycle observer, and loggerProvider
        // exposes it.
        this.viewModelHolderProvider = DoubleCheck.provider(ViewModelHolderFactory.InstanceHolder.INSTANCE);
        // Unlike stateHolder, which is built from the same class, this product is
        // DoubleCheck-wrapped. The lifecycle observer receives it.
        this.networkConnectionManagerProvider = DoubleCheck.provider(new SharedPresenterHolder(couponConverters, this.stateHolder, 1));
        // The application CoroutineScope comes from the second AppModule with no provider inputs.
        // It is shared by the smile point and receipt repositories and the lifecycle observer, and
        // it is also reachable as ticketProvider and coroutineScopeProvider.
        this.appScopeProvider = DoubleCheck.provider(new IndexedConstantProvider(appModule2, 1));
        // Built from the third RetrofitModule and stateHolder. inject(Object) sets it on
        // app.scanner, and it is also exposed as beaconScanner.
        this.beaconScannerProvider = DoubleCheck.provider(new SingleDependencyProvider(retrofitModule3, this.stateHolder, 0));
        // IndexedDatabaseApiProvider is used five times with integers 0 to 4. It builds area info
        // from the area repository, campaign and food menu from the consols service, brand info
        // from the brand repository and the member API holder from the geo push source.
        this.areaInfoRepositoryProvider = DoubleCheck.provider(new IndexedDatabaseApiProvider(appModule2, this.areaRepositoryProvider, 0));
        // ManualScanSettings is also exposed as repoProvider, networkProvider,
        // paymentRepositoryProvider and settingsStore, all one provider object.
        this.manualScanSettingsProvider = DoubleCheck.provider(new PreferenceProvider(fragmentUtils, this.stateHolder, 3));
        this.couponApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.sessionServiceClientProvider, 7);
        // Built by ComponentFactory from the database and the login session. It is a different
        // product from couponDataRepositoryProvider two lines down, which is the
        // infra.CouponRepository that the couponRepository alias exposes.
        this.couponRepositoryProvider = DoubleCheck.provider(new ComponentFactory(databaseModule, this.databaseProvider, this.loginSessionProvider, 2));
        this.geoPushSourceProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 5));
        // Combines the coupon API, the consols service, the coupon and coupon category stores, geo
        // push and the login session, so geoPushSourceProvider on the line before must exist
        // first. Exposed as accountProvider, couponRepository and pointRepositoryProvider.
        this.couponDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appModule2, this.couponApiProvider, this.consolsServiceProvider, this.couponRepositoryProvider, this.couponCategoryRepositoryProvider, this.geoPushSourceProvider, this.loginSessionProvider, 2));
        this.couponOnetimeRepositoryProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 3));
        // Builds the one-time coupon data from the API on the authenticated client, the local
        // one-time store, the account store and the login session. Exposed as sessionProvider.
        this.couponOnetimeDataRepositoryProvider = DoubleCheck.provider(new CompositeProvider(appModule2, this.couponOnetimeApiProvider, this.couponOnetimeRepositoryProvider, this.accountStoreProvider, this.loginSessionProvider, 2));
        // The T-point Retrofit instance (12) sits on the session client. The repository built from
        // its API is exposed as parserProvider, tPointRepository and pointCardRepositoryProvider.
        this.tpointServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.sessionHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 12));
        this.tpointApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.tpointServiceClientProvider, 6);
        this.tPointRepositoryProvider = DoubleCheck.provider(new AuthClientProvider(appModule2, this.tpointApiProvider, this.configSourceProvider, this.accountStoreProvider, 3));
        // MultiServiceProvider builds four products: the access token authenticator (0), the
        // health check client (1), this authenticator (2) and the smile point repository (3). A
        // change to that class touches all four.
        this.syvarelTokenAuthenticatorProvider = DoubleCheck.provider(new MultiServiceProvider(networkClientsKt, this.loginSessionProvider, this.accountStoreProvider, this.memberApiProvider, this.stateHolder, this.analyticsProvider, 2));
        // Built from stateHolder. The smile point client is its only consumer.
        this.userAgentInterceptorProvider = DoubleCheck.provider(new InterceptorClientProvider(networkClientsKt, this.stateHolder, 2));
        // The smile point client is built from the interceptor factory, the error status
        // interceptor, syvarelTokenAuthenticator and the user agent interceptor. It gets neither
        // httpSettingsProvider nor tokenRefreshInterceptor. Its authenticator in turn needs
        // memberApi and analytics, which are assigned above.
        this.smilePointHttpClientProvider = DoubleCheck.provider(new ClientBuilderProvider(networkClientsKt, this.interceptorFactoryProvider, this.errorStatusInterceptorProvider, this.syvarelTokenAuthenticatorProvider, this.userAgentInterceptorProvider, 2));
        // The only Retrofit instance on the smile point client. Its API (19) feeds the smile point
        // repository.
        this.smilePointServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.smilePointHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 11));
        this.smilePointApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.smilePointServiceClientProvider, 19);
        // Not wrapped in DoubleCheck, unlike the ServiceSwitchProvider built later from the login
        // session for anonymousCouponPolicy. The smile point and receipt repositories receive this
        // one provider object.
        this.serviceSwitchProvider = new ServiceSwitchProvider(this.crashlyticsLoggingProvider, 4);
        // Exposed as smilePointRepository, apiProvider, webViewSettingsProvider,
        // webSettingsProvider and cookieProvider, all one DoubleCheck provider.
        this.smilePointRepositoryProvider = DoubleCheck.provider(new MultiServiceProvider(appModule2, this.smilePointApiProvider, this.accountStoreProvider, this.loginSessionProvider, this.serviceSwitchProvider, this.appScopeProvider, 3));
        this.campaignRepositoryProvider = DoubleCheck.provider(new IndexedDatabaseApiProvider(appModule2, this.consolsServiceProvider, 2));
        this.foodMenuRepositoryProvider = DoubleCheck.provider(new IndexedDatabaseApiProvider(appModule2, this.consolsServiceProvider, 3));
        this.brandInfoRepositoryProvider = DoubleCheck.provider(new IndexedDatabaseApiProvider(appModule2, this.brandRepositoryProvider, 1));
        this.memberApiHolderProvider = DoubleCheck.provider(new IndexedDatabaseApiProvider(appModule2, this.geoPushSourceProvider, 4));
        // Reads the account service bundle, analytics and stateHolder, so it must come after
        // serviceBundleProvider. The receipt, credit card, mobile payment and health check clients
        // all take it.
        this.auth0AuthenticatorProvider = DoubleCheck.provider(new IndexedFactory(this.accountStoreProvider, this.serviceBundleProvider, this.analyticsProvider, this.stateHolder, 2));
        // The receipt client gets stateHolder, the account store, the Auth0 authenticator and
        // logging, and no cookies, error status interceptor or user agent interceptor.
        this.receiptHttpClientProvider = DoubleCheck.provider(new ClientBuilderProvider(networkClientsKt, this.stateHolder, this.accountStoreProvider, this.auth0AuthenticatorProvider, this.interceptorFactoryProvider, 1));
        this.receiptServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.receiptHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 9));
        this.receiptApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.receiptServiceClientProvider, 16);
        // Built from stateHolder, the receipt API, analytics, the service switch, Crashlytics and
        // the app scope. Exposed as receiptRepository and receiptStore.
        this.receiptRepositoryProvider = DoubleCheck.provider(new ReceiptDependencyProvider(this.stateHolder, this.receiptApiProvider, this.analyticsProvider, this.serviceSwitchProvider, this.crashlyticsLoggingProvider, this.appScopeProvider, 3));
        this.storeRepositoryProvider = DoubleCheck.provider(new ComponentFactory(appModule2, this.storeSourceProvider, this.loginSessionProvider, 3));
        // Depends only on the login session. Exposed as anonymousCouponPolicy and
        // badgeUsecaseProvider.
        this.anonymousCouponPolicyProvider = DoubleCheck.provider(new ServiceSwitchProvider(this.loginSessionProvider, 2));
        // The factory builds the web interface from analytics, and DoubleCheck keeps a single
        // interface for the component.
        this.analyticsWebInterfaceProvider = DoubleCheck.provider(new AnalyticsWebInterface_Factory(this.analyticsProvider));
        // The only client that takes the ConfigSource directly. Its other inputs are stateHolder,
        // the account store, the Auth0 authenticator, error status handling and logging.
        this.creditCardHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(networkClientsKt, this.stateHolder, this.configSourceProvider, this.accountStoreProvider, this.auth0AuthenticatorProvider, this.errorStatusInterceptorProvider, this.interceptorFactoryProvider, 0));
        this.creditCardServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.creditCardHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 6));
        this.creditCardApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.creditCardServiceClientProvider, 13);
        // The mobile payment client gets only the Auth0 authenticator, the account store and
        // logging, without stateHolder or the error status interceptor.
        this.mobilePaymentHttpClientProvider = DoubleCheck.provider(new AuthClientProvider(networkClientsKt, this.auth0AuthenticatorProvider, this.accountStoreProvider, this.interceptorFactoryProvider, 2));
        this.mobilePaymentServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.mobilePaymentHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 4));
        this.mobilePaymentApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.mobilePaymentServiceClientProvider, 9);
        // Built from the logging interceptor alone, so it receives no authenticator, token
        // interceptor or error status interceptor from this graph. Its API (20) is also exposed as
        // veritransTokenApiProvider.
        this.veritransHttpClientProvider = DoubleCheck.provider(new InterceptorClientProvider(networkClientsKt, this.interceptorFactoryProvider, 3));
        this.veritransServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.veritransHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 13));
        this.veritrans4gTokenApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.veritransServiceClientProvider, 20);
        // Takes the credit card client's inputs without the ConfigSource: stateHolder, the account
        // store, the Auth0 authenticator, error status handling and logging.
        this.healthCheckHttpClientProvider = DoubleCheck.provider(new MultiServiceProvider(networkClientsKt, this.stateHolder, this.accountStoreProvider, this.auth0AuthenticatorProvider, this.errorStatusInterceptorProvider, this.interceptorFactoryProvider, 1));
        this.healthCheckServiceClientProvider = DoubleCheck.provider(new RetrofitProvider(jsonModule, this.healthCheckHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 3));
        this.healthCheckApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.healthCheckServiceClientProvider, 8);
        // From here on the constructor only copies references. Each alias is the very same
        // provider object, so get() through it returns the same DoubleCheck instance, but
        // reassigning a primary field afterwards does not update its aliases. These lines must
        // stay below the assignments they copy, or an alias keeps null.
        this.repositoryProvider = this.loginSessionProvider;
        this.cacheProvider = this.accountStoreProvider;
        this.repoProvider = this.manualScanSettingsProvider;
        this.configProvider = this.serviceBundleProvider;
        this.accountProvider = this.couponDataRepositoryProvider;
        this.parserProvider = this.tPointRepositoryProvider;
        this.ticketProvider = this.appScopeProvider;
        this.clockProvider = this.memberApiHolderProvider;
        // networkProvider and repoProvider both hold the ManualScanSettings provider.
        this.networkProvider = this.manualScanSettingsProvider;
        this.analytics = this.analyticsProvider;
        this.accountStore = this.accountStoreProvider;
        this.accountPreferenceProvider = this.accountStoreProvider;
        this.accountRepository = this.serviceBundleProvider;
        this.navigation = this.navigatorProvider;
        this.navigator = this.navigatorProvider;
        this.navigationProvider = this.navigatorProvider;
        this.couponRepository = this.couponDataRepositoryProvider;
        this.configSource = this.configSourceProvider;
        this.apiConstantProvider = this.configSourceProvider;
        this.apiConstant = this.configSourceProvider;
        this.sessionCredentials = this.sessionCredentialsProvider;
        this.loginSession = this.loginSessionProvider;
        this.tPointRepository = this.tPointRepositoryProvider;
        this.smilePointRepository = this.smilePointRepositoryProvider;
        this.receiptRepository = this.receiptRepositoryProvider;
        this.authService = this.authServiceProvider;
        this.campaignRepository = this.campaignRepositoryProvider;
        this.storeRepository = this.storeRepositoryProvider;
        this.foodMenuRepository = this.foodMenuRepositoryProvider;
        this.anonymousCouponPolicy = this.anonymousCouponPolicyProvider;
        this.beaconScanner = this.beaconScannerProvider;
        // Exposes the same Moshi object that the converter factory, and so every Retrofit
        // instance, was built from.
        this.moshiProvider = this.jsonMapperProvider;
        this.veritransTokenApiProvider = this.veritrans4gTokenApiProvider;
        this.syvarelMessagingServiceInjectorFactory = this.messagingServiceInjectorFactory;
        // Both alias methods run after every product and factory field above is set.
        // initInjectorAliases only copies factory fields, while initProductAliases copies products
        // and creates the PushTopicStore provider, so the two calls do not affect each other.
        // Moving either above the assignments would copy nulls.
        initInjectorAliases();
        initProductAliases();
    }

    /** Fills the product aliases; runs once the products are set. */
    private void initProductAliases() {
        // No provider above builds a PushTopicStore. This lambda builds it from the application
        // context, and DoubleCheck makes applicationContext() run only on the first get(), after
        // which paymentSource, apiClientProvider and paymentDataSource all return that one store.
        this.pushTopicStoreProvider = DoubleCheck.provider((Provider<PushTopicStore>) () -> new PushTopicStore(applicationContext()));
        this.paymentSource = this.pushTopicStoreProvider;
        this.brandRepository = this.brandInfoRepositoryProvider;
        this.settingsProvider = this.areaInfoRepositoryProvider;
        // contextProvider, applicationProvider and apiServiceProvider hold stateHolder itself,
        // which is not DoubleCheck-wrapped.
        this.contextProvider = this.stateHolder;
        // memberRepositoryProvider, userProvider, clientProvider, termsRepositoryProvider and
        // accountRepositoryProvider all hold the account service bundle provider.
        this.memberRepositoryProvider = this.serviceBundleProvider;
        this.pointRepositoryProvider = this.couponDataRepositoryProvider;
        this.sessionProvider = this.couponOnetimeDataRepositoryProvider;
        this.logProvider = this.masterDataLoaderProvider;
        this.sessionDependencies = this.storeRepositoryProvider;
        // deviceRepositoryProvider, dispatcherProvider, settingRepositoryProvider,
        // notificationRepositoryProvider, notificationStore and notificationHelperProvider all
        // hold the SessionCredentials provider.
        this.deviceRepositoryProvider = this.sessionCredentialsProvider;
        this.dispatcherProvider = this.sessionCredentialsProvider;
        // dbProvider holds the authLogic provider.
        this.dbProvider = this.authLogicProvider;
        this.applicationProvider = this.stateHolder;
        this.apiServiceProvider = this.stateHolder;
        this.authRepositoryProvider = this.areaInfoRepositoryProvider;
        // pushRepositoryProvider and informationRepositoryProvider both hold the authService
        // provider.
        this.pushRepositoryProvider = this.authServiceProvider;
        this.addressRepositoryProvider = this.foodMenuRepositoryProvider;
        this.profileRepositoryProvider = this.campaignRepositoryProvider;
        this.apiClientProvider = this.pushTopicStoreProvider;
        this.informationRepositoryProvider = this.authServiceProvider;
        this.settingRepositoryProvider = this.sessionCredentialsProvider;
        this.storeProvider = this.storeRepositoryProvider;
        this.userProvider = this.serviceBundleProvider;
        this.clientProvider = this.serviceBundleProvider;
        this.paymentDataSource = this.pushTopicStoreProvider;
        this.notificationRepositoryProvider = this.sessionCredentialsProvider;
        this.sessionRepositoryProvider = this.loginSessionProvider;
        this.paymentRepositoryProvider = this.manualScanSettingsProvider;
        this.termsRepositoryProvider = this.serviceBundleProvider;
        this.pointCardRepositoryProvider = this.tPointRepositoryProvider;
        this.basketRepositoryProvider = this.couponRepositoryProvider;
        this.coroutineScopeProvider = this.appScopeProvider;
        this.authProvider = this.masterDataLoaderProvider;
        this.accountRepositoryProvider = this.serviceBundleProvider;
        this.serviceBundle = this.masterDataLoaderProvider;
        this.couponStore = this.couponRepositoryProvider;
        this.notificationStore = this.sessionCredentialsProvider;
        this.settingsStore = this.manualScanSettingsProvider;
        this.receiptStore = this.receiptRepositoryProvider;
        this.analyticsReceiver = this.analyticsProvider;
        this.apiProvider = this.smilePointRepositoryProvider;
        this.paymentRepository = this.configSourceProvider;
        this.webViewSettingsProvider = this.smilePointRepositoryProvider;
        this.webSettingsProvider = this.smilePointRepositoryProvider;
        this.cookieProvider = this.smilePointRepositoryProvider;
        this.badgeUsecaseProvider = this.anonymousCouponPolicyProvider;
        this.notificationHelperProvider = this.sessionCredentialsProvider;
        this.loggerProvider = this.viewModelHolderProvider;
    }

    // The products under the other names the per-screen injectors read (raw where they pass them on
    // to switch providers, typed where they call get()). Where one name means different products in
    // different injectors, the launcher's meaning is kept.
    public Provider<PushTopicStore> pushTopicStoreProvider;
    public Provider paymentSource;
    public Provider brandRepository;
    public Provider settingsProvider;
    public Provider contextProvider;
    public Provider memberRepositoryProvider;
    public Provider pointRepositoryProvider;
    public Provider sessionProvider;
    public Provider logProvider;
    public Provider sessionDependencies;
    public Provider deviceRepositoryProvider;
    public Provider dispatcherProvider;
    public Provider dbProvider;
    public Provider applicationProvider;
    public Provider apiServiceProvider;
    public Provider authRepositoryProvider;
    public Provider pushRepositoryProvider;
    public Provider addressRepositoryProvider;
    public Provider profileRepositoryProvider;
    public Provider apiClientProvider;
    public Provider informationRepositoryProvider;
    public Provider settingRepositoryProvider;
    public Provider storeProvider;
    public Provider userProvider;
    public Provider clientProvider;
    public Provider paymentDataSource;
    public Provider notificationRepositoryProvider;
    public Provider sessionRepositoryProvider;
    public Provider paymentRepositoryProvider;
    public Provider termsRepositoryProvider;
    public Provider pointCardRepositoryProvider;
    public Provider basketRepositoryProvider;
    public Provider coroutineScopeProvider;
    public Provider authProvider;
    public Provider<AccountRepository> accountRepositoryProvider;
    public Provider serviceBundle;
    public Provider couponStore;
    public Provider notificationStore;
    public Provider settingsStore;
    public Provider receiptStore;
    public Provider<Analytics> analyticsReceiver;
    public Provider<SmilePointRepository> apiProvider;
    public Provider<ConfigSource> paymentRepository;
    public Provider<SmilePointRepository> webViewSettingsProvider;
    public Provider<SmilePointRepository> webSettingsProvider;
    public Provider<SmilePointRepository> cookieProvider;
    public Provider<AnonymousCouponPolicy> badgeUsecaseProvider;
    public Provider<SessionCredentials> notificationHelperProvider;
    public Provider<ViewModelHolder> loggerProvider;

    /** The application context, for the injectors that call context(). */
    public Context context() {
        // Each call goes back to the application's getApplicationContext(), and nothing is cached
        // here.
        return applicationContext();
    }

    /** Fills the injector factories' alias fields; runs once the factories are set. */
    private void initInjectorAliases() {
        // Every injector factory gets two extra names, an InjectorProvider and a FactoryProvider,
        // both the same object as its primary field. Only the primary fields go into
        // androidInjector(), so these copies do not change dispatch.
        this.accountUpdateActivityInjectorProvider = this.accountUpdateActivityInjectorFactory;
        this.accountUpdateActivityFactoryProvider = this.accountUpdateActivityInjectorFactory;
        this.authRedirectActivityInjectorProvider = this.authRedirectActivityInjectorFactory;
        this.authRedirectActivityFactoryProvider = this.authRedirectActivityInjectorFactory;
        this.brandCouponActivityInjectorProvider = this.brandCouponActivityInjectorFactory;
        this.brandCouponActivityFactoryProvider = this.brandCouponActivityInjectorFactory;
        this.brandSelectActivityInjectorProvider = this.brandSelectActivityInjectorFactory;
        this.brandSelectActivityFactoryProvider = this.brandSelectActivityInjectorFactory;
        this.campaignDetailActivityInjectorProvider = this.campaignDetailActivityInjectorFactory;
        this.campaignDetailActivityFactoryProvider = this.campaignDetailActivityInjectorFactory;
        // The primary field is clickActionActivityInjectorFactory, while both aliases spell out
        // clickActionHandling, as the activity class does.
        this.clickActionHandlingActivityInjectorProvider = this.clickActionActivityInjectorFactory;
        this.clickActionHandlingActivityFactoryProvider = this.clickActionActivityInjectorFactory;
        this.contactActivityInjectorProvider = this.contactActivityInjectorFactory;
        this.contactActivityFactoryProvider = this.contactActivityInjectorFactory;
        this.couponBasketActivityInjectorProvider = this.couponBasketActivityInjectorFactory;
        this.couponBasketActivityFactoryProvider = this.couponBasketActivityInjectorFactory;
        this.couponDetailActivityInjectorProvider = this.couponDetailActivityInjectorFactory;
        this.couponDetailActivityFactoryProvider = this.couponDetailActivityInjectorFactory;
        this.creditCardsActivityInjectorProvider = this.creditCardsActivityInjectorFactory;
        this.creditCardsActivityFactoryProvider = this.creditCardsActivityInjectorFactory;
        this.forceUpdateActivityInjectorProvider = this.forceUpdateActivityInjectorFactory;
        this.forceUpdateActivityFactoryProvider = this.forceUpdateActivityInjectorFactory;
        this.howToUsePaymentActivityInjectorProvider = this.howToUsePaymentActivityInjectorFactory;
        this.howToUsePaymentActivityFactoryProvider = this.howToUsePaymentActivityInjectorFactory;
        this.informationDetailActivityInjectorProvider = this.informationDetailActivityInjectorFactory;
        this.informationDetailActivityFactoryProvider = this.informationDetailActivityInjectorFactory;
        this.launcherActivityInjectorProvider = this.launcherActivityInjectorFactory;
        this.launcherActivityFactoryProvider = this.launcherActivityInjectorFactory;
        this.loginActivityInjectorProvider = this.loginActivityInjectorFactory;
        this.loginActivityFactoryProvider = this.loginActivityInjectorFactory;
        this.mainActivityInjectorProvider = this.mainActivityInjectorFactory;
        this.mainActivityFactoryProvider = this.mainActivityInjectorFactory;
        this.maintenanceActivityInjectorProvider = this.maintenanceActivityInjectorFactory;
        this.maintenanceActivityFactoryProvider = this.maintenanceActivityInjectorFactory;
        this.memberInfoActivityInjectorProvider = this.memberInfoActivityInjectorFactory;
        this.memberInfoActivityFactoryProvider = this.memberInfoActivityInjectorFactory;
        this.notificationSettingActivityInjectorProvider = this.notificationSettingActivityInjectorFactory;
        this.notificationSettingActivityFactoryProvider = this.notificationSettingActivityInjectorFactory;
        this.paymentActivityInjectorProvider = this.paymentActivityInjectorFactory;
        this.paymentActivityFactoryProvider = this.paymentActivityInjectorFactory;
        this.paymentHistoriesActivityInjectorProvider = this.paymentHistoriesActivityInjectorFactory;
        this.paymentHistoriesActivityFactoryProvider = this.paymentHistoriesActivityInjectorFactory;
        this.pointCardActivityInjectorProvider = this.pointCardActivityInjectorFactory;
        this.pointCardActivityFactoryProvider = this.pointCardActivityInjectorFactory;
        this.smilePointHistoryActivityInjectorProvider = this.smilePointHistoryActivityInjectorFactory;
        this.smilePointHistoryActivityFactoryProvider = this.smilePointHistoryActivityInjectorFactory;
        this.tPointActivityInjectorProvider = this.tPointActivityInjectorFactory;
        this.tPointActivityFactoryProvider = this.tPointActivityInjectorFactory;
        this.tPointBarcodeActivityInjectorProvider = this.tPointBarcodeActivityInjectorFactory;
        this.tPointBarcodeActivityFactoryProvider = this.tPointBarcodeActivityInjectorFactory;
        this.tPointTermsActivityInjectorProvider = this.tPointTermsActivityInjectorFactory;
        this.tPointTermsActivityFactoryProvider = this.tPointTermsActivityInjectorFactory;
        this.termsActivityInjectorProvider = this.termsActivityInjectorFactory;
        this.termsActivityFactoryProvider = this.termsActivityInjectorFactory;
        this.tutoNewEcActivityInjectorProvider = this.tutoNewEcActivityInjectorFactory;
        this.tutoNewEcActivityFactoryProvider = this.tutoNewEcActivityInjectorFactory;
        // The aliases say TutoTakeoutRial, as the activity class does, while the primary field is
        // tutoTakeoutActivityInjectorFactory.
        this.tutoTakeoutRialActivityInjectorProvider = this.tutoTakeoutActivityInjectorFactory;
        this.tutoTakeoutRialActivityFactoryProvider = this.tutoTakeoutActivityInjectorFactory;
        this.tutorialActivityInjectorProvider = this.tutorialActivityInjectorFactory;
        this.tutorialActivityFactoryProvider = this.tutorialActivityInjectorFactory;
        this.tutorialSyvarelPointActivityInjectorProvider = this.tutorialSyvarelPointActivityInjectorFactory;
        // The factory alias is named tutorialPointActivityFactoryProvider, so a search by the full
        // activity name finds only the injector alias above it.
        this.tutorialPointActivityFactoryProvider = this.tutorialSyvarelPointActivityInjectorFactory;
        this.unsubscribeActivityInjectorProvider = this.unsubscribeActivityInjectorFactory;
        this.unsubscribeActivityFactoryProvider = this.unsubscribeActivityInjectorFactory;
        this.unsubscribeCompleteActivityInjectorProvider = this.unsubscribeCompleteActivityInjectorFactory;
        this.unsubscribeCompleteActivityFactoryProvider = this.unsubscribeCompleteActivityInjectorFactory;
        this.webECsiteOrthodoxViewActivityInjectorProvider = this.webECsiteOrthodoxViewActivityInjectorFactory;
        this.webECsiteOrthodoxViewActivityFactoryProvider = this.webECsiteOrthodoxViewActivityInjectorFactory;
        this.webOrthodoxViewActivityInjectorProvider = this.webOrthodoxViewActivityInjectorFactory;
        this.webOrthodoxViewActivityFactoryProvider = this.webOrthodoxViewActivityInjectorFactory;
        // Both messaging names copy messagingServiceInjectorFactory, which is also what the map in
        // androidInjector() uses for the messaging service.
        this.messagingServiceFactoryProvider = this.messagingServiceInjectorFactory;
        this.syvarelMessagingServiceInjectorProvider = this.messagingServiceInjectorFactory;
    }

    // The activity and service injector factories under the names the per-screen subcomponents
    // (LoginActivitySubcomponent, HowToUsePaymentActivitySubcomponent) read them by.
    public Provider accountUpdateActivityInjectorProvider;
    public Provider accountUpdateActivityFactoryProvider;
    public Provider authRedirectActivityInjectorProvider;
    public Provider authRedirectActivityFactoryProvider;
    public Provider brandCouponActivityInjectorProvider;
    public Provider brandCouponActivityFactoryProvider;
    public Provider brandSelectActivityInjectorProvider;
    public Provider brandSelectActivityFactoryProvider;
    public Provider campaignDetailActivityInjectorProvider;
    public Provider campaignDetailActivityFactoryProvider;
    public Provider clickActionHandlingActivityInjectorProvider;
    public Provider clickActionHandlingActivityFactoryProvider;
    public Provider contactActivityInjectorProvider;
    public Provider contactActivityFactoryProvider;
    public Provider couponBasketActivityInjectorProvider;
    public Provider couponBasketActivityFactoryProvider;
    public Provider couponDetailActivityInjectorProvider;
    public Provider couponDetailActivityFactoryProvider;
    public Provider creditCardsActivityInjectorProvider;
    public Provider creditCardsActivityFactoryProvider;
    public Provider forceUpdateActivityInjectorProvider;
    public Provider forceUpdateActivityFactoryProvider;
    public Provider howToUsePaymentActivityInjectorProvider;
    public Provider howToUsePaymentActivityFactoryProvider;
    public Provider informationDetailActivityInjectorProvider;
    public Provider informationDetailActivityFactoryProvider;
    public Provider launcherActivityInjectorProvider;
    public Provider launcherActivityFactoryProvider;
    public Provider loginActivityInjectorProvider;
    public Provider loginActivityFactoryProvider;
    public Provider mainActivityInjectorProvider;
    public Provider mainActivityFactoryProvider;
    public Provider maintenanceActivityInjectorProvider;
    public Provider maintenanceActivityFactoryProvider;
    public Provider memberInfoActivityInjectorProvider;
    public Provider memberInfoActivityFactoryProvider;
    public Provider notificationSettingActivityInjectorProvider;
    public Provider notificationSettingActivityFactoryProvider;
    public Provider paymentActivityInjectorProvider;
    public Provider paymentActivityFactoryProvider;
    public Provider paymentHistoriesActivityInjectorProvider;
    public Provider paymentHistoriesActivityFactoryProvider;
    public Provider pointCardActivityInjectorProvider;
    public Provider pointCardActivityFactoryProvider;
    public Provider smilePointHistoryActivityInjectorProvider;
    public Provider smilePointHistoryActivityFactoryProvider;
    public Provider tPointActivityInjectorProvider;
    public Provider tPointActivityFactoryProvider;
    public Provider tPointBarcodeActivityInjectorProvider;
    public Provider tPointBarcodeActivityFactoryProvider;
    public Provider tPointTermsActivityInjectorProvider;
    public Provider tPointTermsActivityFactoryProvider;
    public Provider termsActivityInjectorProvider;
    public Provider termsActivityFactoryProvider;
    public Provider tutoNewEcActivityInjectorProvider;
    public Provider tutoNewEcActivityFactoryProvider;
    public Provider tutoTakeoutRialActivityInjectorProvider;
    public Provider tutoTakeoutRialActivityFactoryProvider;
    public Provider tutorialActivityInjectorProvider;
    public Provider tutorialActivityFactoryProvider;
    public Provider tutorialSyvarelPointActivityInjectorProvider;
    public Provider tutorialPointActivityFactoryProvider;
    public Provider unsubscribeActivityInjectorProvider;
    public Provider unsubscribeActivityFactoryProvider;
    public Provider unsubscribeCompleteActivityInjectorProvider;
    public Provider unsubscribeCompleteActivityFactoryProvider;
    public Provider webECsiteOrthodoxViewActivityInjectorProvider;
    public Provider webECsiteOrthodoxViewActivityFactoryProvider;
    public Provider webOrthodoxViewActivityInjectorProvider;
    public Provider webOrthodoxViewActivityFactoryProvider;
    public Provider messagingServiceFactoryProvider;
    public Provider syvarelMessagingServiceInjectorProvider;

    /**
     * The argument must be a SyvarelApp; any other object throws ClassCastException at the cast.
     * Because the providers used here are DoubleCheck-wrapped, repeated get() calls return one
     * object. app.loginSession and the observer share a LoginSession, app.serviceBundle is the
     * bundle the observer got, and app.crashlyticsLogging is the instance handed to CrashReporter.
     * Each call still creates a new lifecycle observer, CrashReporter and injector map.
     */
    @Override
    public final void inject(Object o) {
        SyvarelApp app = (SyvarelApp) o;
        app.loginSession = this.loginSessionProvider.get();
        // Each inject builds a new DispatchingAndroidInjector through androidInjector(), from the
        // factory fields as they are at that moment.
        app.dispatchingAndroidInjector = androidInjector();
        // The observer receives the application context and the products of nine providers, every
        // one DoubleCheck-wrapped. It therefore works on the same loader, account bundle, stores,
        // analytics, scope and network manager as the rest of the graph. Any of them not yet
        // requested is built here on its first get().
        app.syvarelAppLifecycleObserver = new SyvarelAppLifecycleObserver(applicationContext(), this.masterDataLoaderProvider.get(),
                this.serviceBundleProvider.get(), this.accountStoreProvider.get(), this.analyticsProvider.get(),
                this.sessionCredentialsProvider.get(), this.loginSessionProvider.get(), this.viewModelHolderProvider.get(),
                this.networkConnectionManagerProvider.get(), this.appScopeProvider.get());
        // The ConfigSource product must also be an ApiContact. Otherwise this cast throws
        // ClassCastException, and the fields after it stay unset.
        app.apiConstact = (ApiContact) this.configSourceProvider.get();
        app.navigator = this.navigatorProvider.get();
        // The same object the observer was given as its third argument, both coming from
        // serviceBundleProvider.
        app.accountRepository = this.serviceBundleProvider.get();
        app.scanner = this.beaconScannerProvider.get();
        app.analytics = this.analyticsProvider.get();
        app.crashlytics = this.crashlyticsLoggingProvider.get();
        // A new RemoteConfigDataSource on each inject call, built around the same
        // CrashlyticsLogging instance as app.crashlytics, because DoubleCheck makes both get()
        // calls return one object.
        app.remoteConfigDataSource = new RemoteConfigDataSource(this.crashlyticsLoggingProvider.get());
    }

    /**
     * Returns the application context of the SyvarelApp passed to the constructor, which has
     * already been checked for null.
     */
    public final Context applicationContext() {
        Context app = this.application;
        return app.getApplicationContext();
    }

    // The injector of the activities and the service, under the name the subcomponents call.
    public final DispatchingAndroidInjector<Object> activityInjector() {
        // Delegates to androidInjector(), so each call returns a new DispatchingAndroidInjector
        // over a freshly built map, not the one inject(Object) stored on the app.
        return androidInjector();
    }

    // Maps each injectable Android class to the factory of its injector.
    public final DispatchingAndroidInjector<Object> androidInjector() {
        // The expected size of 36 matches the 36 put calls below. It is only a capacity hint, so
        // adding an entry without changing it still works, but putting the same class twice makes
        // build() throw IllegalArgumentException.
        ImmutableMap.Builder builderWithExpectedSize = ImmutableMap.builderWithExpectedSize(36);
        builderWithExpectedSize.put(LauncherActivity.class, this.launcherActivityInjectorFactory);
        builderWithExpectedSize.put(ClickActionHandlingActivity.class, this.clickActionActivityInjectorFactory);
        builderWithExpectedSize.put(TutorialActivity.class, this.tutorialActivityInjectorFactory);
        builderWithExpectedSize.put(TutoTakeoutRialActivity.class, this.tutoTakeoutActivityInjectorFactory);
        builderWithExpectedSize.put(TutorialSyvarelPointActivity.class, this.tutorialSyvarelPointActivityInjectorFactory);
        builderWithExpectedSize.put(TutoNewEcActivity.class, this.tutoNewEcActivityInjectorFactory);
        builderWithExpectedSize.put(LoginActivity.class, this.loginActivityInjectorFactory);
        builderWithExpectedSize.put(MainActivity.class, this.mainActivityInjectorFactory);
        builderWithExpectedSize.put(BrandSelectActivity.class, this.brandSelectActivityInjectorFactory);
        builderWithExpectedSize.put(CampaignDetailActivity.class, this.campaignDetailActivityInjectorFactory);
        builderWithExpectedSize.put(WebOrthodoxViewActivity.class, this.webOrthodoxViewActivityInjectorFactory);
        builderWithExpectedSize.put(WebECsiteOrthodoxViewActivity.class, this.webECsiteOrthodoxViewActivityInjectorFactory);
        builderWithExpectedSize.put(AccountUpdateActivity.class, this.accountUpdateActivityInjectorFactory);
        builderWithExpectedSize.put(InformationDetailActivity.class, this.informationDetailActivityInjectorFactory);
        builderWithExpectedSize.put(MemberInfoActivity.class, this.memberInfoActivityInjectorFactory);
        builderWithExpectedSize.put(BrandCouponActivity.class, this.brandCouponActivityInjectorFactory);
        builderWithExpectedSize.put(CouponDetailActivity.class, this.couponDetailActivityInjectorFactory);
        builderWithExpectedSize.put(CouponBasketActivity.class, this.couponBasketActivityInjectorFactory);
        builderWithExpectedSize.put(AuthRedirectActivity.class, this.authRedirectActivityInjectorFactory);
        builderWithExpectedSize.put(TermsActivity.class, this.termsActivityInjectorFactory);
        builderWithExpectedSize.put(ContactActivity.class, this.contactActivityInjectorFactory);
        builderWithExpectedSize.put(MaintenanceActivity.class, this.maintenanceActivityInjectorFactory);
        builderWithExpectedSize.put(ForceUpdateActivity.class, this.forceUpdateActivityInjectorFactory);
        builderWithExpectedSize.put(UnsubscribeActivity.class, this.unsubscribeActivityInjectorFactory);
        builderWithExpectedSize.put(UnsubscribeCompleteActivity.class, this.unsubscribeCompleteActivityInjectorFactory);
        builderWithExpectedSize.put(PointCardActivity.class, this.pointCardActivityInjectorFactory);
        builderWithExpectedSize.put(TPointActivity.class, this.tPointActivityInjectorFactory);
        builderWithExpectedSize.put(TPointBarcodeActivity.class, this.tPointBarcodeActivityInjectorFactory);
        builderWithExpectedSize.put(TPointTermsActivity.class, this.tPointTermsActivityInjectorFactory);
        builderWithExpectedSize.put(NotificationSettingActivity.class, this.notificationSettingActivityInjectorFactory);
        builderWithExpectedSize.put(SmilePointHistoryActivity.class, this.smilePointHistoryActivityInjectorFactory);
        builderWithExpectedSize.put(PaymentActivity.class, this.paymentActivityInjectorFactory);
        builderWithExpectedSize.put(PaymentHistoriesActivity.class, this.paymentHistoriesActivityInjectorFactory);
        builderWithExpectedSize.put(CreditCardsActivity.class, this.creditCardsActivityInjectorFactory);
        builderWithExpectedSize.put(HowToUsePaymentActivity.class, this.howToUsePaymentActivityInjectorFactory);
        builderWithExpectedSize.put(SyvarelMessagingService.class, this.messagingServiceInjectorFactory);
        // The second, string-keyed map is empty, so dispatch uses only the class keys above,
        // matched against the exact runtime class of the object being injected. An unlisted class,
        // including a subclass of a listed one, has no factory, and
        // DispatchingAndroidInjector.inject throws IllegalArgumentException for it.
        return DispatchingAndroidInjector_Factory.newInstance(builderWithExpectedSize.build(), ImmutableMap.of());
    }
}
