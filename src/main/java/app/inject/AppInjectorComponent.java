package app.inject;

import android.content.Context;

import com.google.common.collect.ImmutableMap;

import javax.inject.Provider;

import account.ui.AuthRedirectActivity;
import account.ui.IndexedFactory;
import app.analytics.Analytics;
import app.analytics.ComponentFactory;
import app.analytics.ContextFactory;
import app.analytics.NetworkFactory;
import app.api.AnpanAuthApi;
import app.api.ConsolsBrandApi;
import app.api.ConsolsLogintimeApi;
import app.api.ConsolsSegmentApi;
import app.api.ConsolsService;
import app.api.CouponApi;
import app.api.CouponOnetimeApi;
import app.api.CreditCardApi;
import app.api.DevicesApi;
import app.api.ExternalPointsApi;
import app.api.GuestTokenApi;
import app.api.HealthCheckApi;
import app.api.InformationApi;
import app.api.MasterDataApi;
import app.api.MemberApi;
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
import app.converter.ConverterFactory;
import app.core.AppModule;
import app.core.AppScope;
import app.crash.CrashReporter;
import app.crashlytics.CrashlyticsLogging;
import app.drawable.DrawableResolver;
import app.factory.SingleDependencyProvider;
import app.fragment.FragmentUtils;
import app.home.smilepoint.ViewModelHolder;
import app.home.smilepoint.ViewModelHolderFactory;
import app.http.AuthTokenInterceptor;
import app.http.ErrorStatusInterceptor;
import app.http.SyvarelTokenAuthenticator;
import app.http.TokenRefreshInterceptor;
import app.http.UserAgentInterceptor;
import app.httpclient.HttpClient;
import app.httpclient.HttpSettings;
import app.interceptor.InterceptorFactory;
import app.json.JsonMapper;
import app.repository.AreaRepository;
import app.local.BrandRepository;
import app.repository.CouponCategoryRepository;
import app.local.CouponOnetimeRepository;
import app.local.CouponRepository;
import app.repository.GeoPushSource;
import app.repository.MasterSource;
import app.repository.ServiceMenuSource;
import app.repository.SplashSource;
import app.repository.StoreSource;
import app.navigation.Navigator;
import app.preference.AnonymousCouponPolicy;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import app.prefs.ManualScanSettings;
import infra.MultiServiceProvider;
import app.prefs.SessionCredentials;
import app.prefs.StringPrefStore;
import app.provider.CompositeProvider;
import app.remote.RetrofitModule;
import app.rest.ServiceClient;
import auth2.AuthService;
import account.information.ServiceSwitchProvider;
import auth.TokenApi;
import app.util.CouponConverters;
import app.util.ViewEnumUtils;
import brand.ReceiptDependencyProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import infra.AreaInfoRepository;
import infra.BrandInfoRepository;
import infra.CampaignRepository;
import infra.ClientBuilderProvider;
import infra.CompositeClientProvider;
import infra.CouponDataRepository;
import infra.CouponOnetimeDataRepository;
import infra.DatabaseModule;
import infra.DatabaseProvider;
import infra.FoodMenuRepository;
import infra.IndexedConstantProvider;
import infra.IndexedDatabaseApiProvider;
import infra.InterceptorClientProvider;
import infra.JsonModule;
import infra.MasterComponentProvider;
import infra.MasterDataLoader;
import infra.MemberApiHolder;
import infra.NetworkClientsKt;
import infra.ReceiptRepository;
import infra.RetrofitApiProvider;
import infra.ServiceBundle;
import infra.ServiceBundleFactory;
import infra.ServiceProvider;
import infra.SessionDependencies;
import infra.SmilePointRepository;
import infra.StoreRepository;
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

    public final AppInjectorComponent component = this;
    public final CouponConverters applicationModule;
    public final SyvarelApp application;
    public SharedPresenterHolder stateHolder;
    public Provider<LoginSession> loginSessionProvider;
    public LauncherActivityInjectorFactory launcherActivityInjectorFactory;
    public ClickActionActivityInjectorFactory clickActionActivityInjectorFactory;
    public TutorialActivityInjectorFactory tutorialActivityInjectorFactory;
    public TutoTakeoutActivityInjectorFactory tutoTakeoutActivityInjectorFactory;
    public TutorialSyvarelPointActivityInjectorFactory tutorialSyvarelPointActivityInjectorFactory;
    public TutoNewEcActivityInjectorFactory tutoNewEcActivityInjectorFactory;
    public LoginActivityInjectorFactory loginActivityInjectorFactory;
    public MainActivityInjectorFactory mainActivityInjectorFactory;
    public BrandSelectActivityInjectorFactory brandSelectActivityInjectorFactory;
    public CampaignDetailActivityInjectorFactory campaignDetailActivityInjectorFactory;
    public WebOrthodoxViewActivityInjectorFactory webOrthodoxViewActivityInjectorFactory;
    public WebECsiteOrthodoxViewActivityInjectorFactory webECsiteOrthodoxViewActivityInjectorFactory;
    public AccountUpdateActivityInjectorFactory accountUpdateActivityInjectorFactory;
    public InformationDetailActivityInjectorFactory informationDetailActivityInjectorFactory;
    public MemberInfoActivityInjectorFactory memberInfoActivityInjectorFactory;
    public BrandCouponActivityInjectorFactory brandCouponActivityInjectorFactory;
    public CouponDetailActivityInjectorFactory couponDetailActivityInjectorFactory;
    public CouponBasketActivityInjectorFactory couponBasketActivityInjectorFactory;
    public AuthRedirectActivityInjectorFactory authRedirectActivityInjectorFactory;
    public TermsActivityInjectorFactory termsActivityInjectorFactory;
    public ContactActivityInjectorFactory contactActivityInjectorFactory;
    public MaintenanceActivityInjectorFactory maintenanceActivityInjectorFactory;
    public ForceUpdateActivityInjectorFactory forceUpdateActivityInjectorFactory;
    public UnsubscribeActivityInjectorFactory unsubscribeActivityInjectorFactory;
    public UnsubscribeCompleteActivityInjectorFactory unsubscribeCompleteActivityInjectorFactory;
    public PointCardActivityInjectorFactory pointCardActivityInjectorFactory;
    public TPointActivityInjectorFactory tPointActivityInjectorFactory;
    public TPointBarcodeActivityInjectorFactory tPointBarcodeActivityInjectorFactory;
    public TPointTermsActivityInjectorFactory tPointTermsActivityInjectorFactory;
    public NotificationSettingActivityInjectorFactory notificationSettingActivityInjectorFactory;
    public SmilePointHistoryActivityInjectorFactory smilePointHistoryActivityInjectorFactory;
    public PaymentActivityInjectorFactory paymentActivityInjectorFactory;
    public PaymentHistoriesActivityInjectorFactory paymentHistoriesActivityInjectorFactory;
    public CreditCardsActivityInjectorFactory creditCardsActivityInjectorFactory;
    public HowToUsePaymentActivityInjectorFactory howToUsePaymentActivityInjectorFactory;
    public SyvarelMessagingServiceInjectorFactory messagingServiceInjectorFactory;
    public Provider<HttpSettings> httpSettingsProvider;
    public Provider<ConfigSource> configSourceProvider;
    public Provider<InterceptorFactory> interceptorFactoryProvider;
    public Provider<AccountStore> accountStoreProvider;
    public Provider<StringPrefStore> stringPrefStoreProvider;
    public Provider<CrashlyticsLogging> crashlyticsLoggingProvider;
    public Provider<AuthLogic> authLogicProvider;
    public Provider<Navigator> navigatorProvider;
    public Provider<ErrorStatusInterceptor> errorStatusInterceptorProvider;
    public Provider<HttpClient> baseHttpClientProvider;
    public Provider<JsonMapper> jsonMapperProvider;
    public Provider<ConverterFactory> converterFactoryProvider;
    public Provider<ServiceClient> tokenServiceClientProvider;
    public Provider<TokenApi> tokenApiProvider;
    public Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider;
    public Provider<HttpClient> sessionHttpClientProvider;
    public Provider<ServiceClient> sessionServiceClientProvider;
    public Provider<MasterDataApi> masterDataApiProvider;
    public Provider<ServiceClient> brandServiceClientProvider;
    public Provider<ConsolsBrandApi> consolsBrandApiProvider;
    public Provider<ServiceClient> externalPointsServiceClientProvider;
    public Provider<ExternalPointsApi> externalPointsApiProvider;
    public Provider<Database> databaseProvider;
    public Provider<MasterSource> masterSourceProvider;
    public Provider<StoreSource> storeSourceProvider;
    public Provider<AreaRepository> areaRepositoryProvider;
    public Provider<BrandRepository> brandRepositoryProvider;
    public Provider<CouponCategoryRepository> couponCategoryRepositoryProvider;
    public Provider<ServiceMenuSource> serviceMenuSourceProvider;
    public Provider<SplashSource> splashSourceProvider;
    public Provider<MasterDataLoader> masterDataLoaderProvider;
    public Provider<ConsolsService> consolsServiceProvider;
    public Provider<ServiceClient> memberServiceClientProvider;
    public Provider<MemberApi> memberApiProvider;
    public Provider<SessionCredentials> sessionCredentialsProvider;
    public Provider<AuthTokenInterceptor> authTokenInterceptorProvider;
    public Provider<AnpanAuthApi> anpanAuthApiProvider;
    public Provider<GuestTokenApi> guestTokenApiProvider;
    public Provider<AuthService> authServiceProvider;
    public Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;
    public Provider<HttpClient> authenticatedHttpClientProvider;
    public Provider<ServiceClient> couponOnetimeServiceClientProvider;
    public Provider<CouponOnetimeApi> couponOnetimeApiProvider;
    public Provider<HttpClient> refreshingHttpClientProvider;
    public Provider<ServiceClient> refreshingServiceClientProvider;
    public Provider<ConsolsLogintimeApi> consolsLogintimeApiProvider;
    public Provider<ConsolsSegmentApi> consolsSegmentApiProvider;
    public Provider<ConsolsCouponApi> consolsCouponApiProvider;
    public Provider<DevicesApi> devicesApiProvider;
    public Provider<InformationApi> informationApiProvider;
    public Provider<PrivacyPolicyApi> privacyPolicyApiProvider;
    public Provider<Analytics> analyticsProvider;
    public Provider<ServiceBundle> serviceBundleProvider;
    public Provider<ViewModelHolder> viewModelHolderProvider;
    public Provider<NetworkConnectionManager> networkConnectionManagerProvider;
    public Provider<AppScope> appScopeProvider;
    public Provider<BeaconScanner> beaconScannerProvider;
    public Provider<AreaInfoRepository> areaInfoRepositoryProvider;
    public Provider<ManualScanSettings> manualScanSettingsProvider;
    public Provider<CouponApi> couponApiProvider;
    public Provider<CouponRepository> couponRepositoryProvider;
    public Provider<GeoPushSource> geoPushSourceProvider;
    public Provider<CouponDataRepository> couponDataRepositoryProvider;
    public Provider<CouponOnetimeRepository> couponOnetimeRepositoryProvider;
    public Provider<CouponOnetimeDataRepository> couponOnetimeDataRepositoryProvider;
    public Provider<ServiceClient> tpointServiceClientProvider;
    public Provider<TpointApi> tpointApiProvider;
    public Provider<TPointRepository> tPointRepositoryProvider;
    public Provider<SyvarelTokenAuthenticator> syvarelTokenAuthenticatorProvider;
    public Provider<UserAgentInterceptor> userAgentInterceptorProvider;
    public Provider<HttpClient> smilePointHttpClientProvider;
    public Provider<ServiceClient> smilePointServiceClientProvider;
    public Provider<SmilePointApi> smilePointApiProvider;
    public ServiceSwitchProvider serviceSwitchProvider;
    public Provider<SmilePointRepository> smilePointRepositoryProvider;
    public Provider<CampaignRepository> campaignRepositoryProvider;
    public Provider<FoodMenuRepository> foodMenuRepositoryProvider;
    public Provider<BrandInfoRepository> brandInfoRepositoryProvider;
    public Provider<MemberApiHolder> memberApiHolderProvider;
    public Provider<Auth0Authenticator> auth0AuthenticatorProvider;
    public Provider<HttpClient> receiptHttpClientProvider;
    public Provider<ServiceClient> receiptServiceClientProvider;
    public Provider<ReceiptApi> receiptApiProvider;
    public Provider<ReceiptRepository> receiptRepositoryProvider;
    public Provider<StoreRepository> storeRepositoryProvider;
    public Provider<AnonymousCouponPolicy> anonymousCouponPolicyProvider;
    public Provider<AnalyticsWebInterface> analyticsWebInterfaceProvider;
    public Provider<HttpClient> creditCardHttpClientProvider;
    public Provider<ServiceClient> creditCardServiceClientProvider;
    public Provider<CreditCardApi> creditCardApiProvider;
    public Provider<HttpClient> mobilePaymentHttpClientProvider;
    public Provider<ServiceClient> mobilePaymentServiceClientProvider;
    public Provider<MobilePaymentApi> mobilePaymentApiProvider;
    public Provider<HttpClient> veritransHttpClientProvider;
    public Provider<ServiceClient> veritransServiceClientProvider;
    public Provider<Veritrans4gTokenApi> veritrans4gTokenApiProvider;
    public Provider<HttpClient> healthCheckHttpClientProvider;
    public Provider<ServiceClient> healthCheckServiceClientProvider;
    public Provider<HealthCheckApi> healthCheckApiProvider;

    /**
     * Several parameters share a type: three RetrofitModule, two AppModule and two
     * CouponConverters. Swapping two of them in a call still compiles but wires the graph to a
     * different module. As the body uses them: couponConverters feeds stateHolder, navigator and
     * the network connection manager, and couponConverters2 feeds every createWrappedFlow call.
     * appModule is used only for authService, and appModule2 for the rest. retrofitModule is used
     * only for authLogic, retrofitModule2 for the anpan and guest token APIs, and retrofitModule3
     * for the beacon scanner.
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
        // This check runs before any provider is built, so a null application fails right here
        // with "instance cannot be null". Without it, the failure would surface later inside some
        // get().
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }
        // stateHolder wraps the application instance. Many providers below take it, so it comes
        // first. It is not DoubleCheck-wrapped.
        this.stateHolder = new SharedPresenterHolder(couponConverters, InstanceFactory.create(application), 0);

        // loginSessionProvider is assigned ahead of everything else because authLogic, the token
        // refresh interceptor, the master data loader and many repositories read it later.
        this.loginSessionProvider = DoubleCheck.provider(new MultiServiceProvider(fragmentUtils, this.stateHolder, 1));
        // The injector factories receive `this` while every provider field from
        // httpSettingsProvider onward is still null. Anything a factory read from the component
        // inside its own constructor would be null, so component providers are only usable through
        // these factories after this constructor returns.
        this.launcherActivityInjectorFactory = new LauncherActivityInjectorFactory(this);
        this.clickActionActivityInjectorFactory = new ClickActionActivityInjectorFactory(this);
        this.tutorialActivityInjectorFactory = new TutorialActivityInjectorFactory(this);
        this.tutoTakeoutActivityInjectorFactory = new TutoTakeoutActivityInjectorFactory(this);
        this.tutorialSyvarelPointActivityInjectorFactory = new TutorialSyvarelPointActivityInjectorFactory(this);
        this.tutoNewEcActivityInjectorFactory = new TutoNewEcActivityInjectorFactory(this);
        this.loginActivityInjectorFactory = new LoginActivityInjectorFactory(this);
        this.mainActivityInjectorFactory = new MainActivityInjectorFactory(this);
        this.brandSelectActivityInjectorFactory = new BrandSelectActivityInjectorFactory(this);
        this.campaignDetailActivityInjectorFactory = new CampaignDetailActivityInjectorFactory(this);
        this.webOrthodoxViewActivityInjectorFactory = new WebOrthodoxViewActivityInjectorFactory(this);
        this.webECsiteOrthodoxViewActivityInjectorFactory = new WebECsiteOrthodoxViewActivityInjectorFactory(this);
        this.accountUpdateActivityInjectorFactory = new AccountUpdateActivityInjectorFactory(this);
        this.informationDetailActivityInjectorFactory = new InformationDetailActivityInjectorFactory(this);
        this.memberInfoActivityInjectorFactory = new MemberInfoActivityInjectorFactory(this);
        this.brandCouponActivityInjectorFactory = new BrandCouponActivityInjectorFactory(this);
        this.couponDetailActivityInjectorFactory = new CouponDetailActivityInjectorFactory(this);
        this.couponBasketActivityInjectorFactory = new CouponBasketActivityInjectorFactory(this);
        this.authRedirectActivityInjectorFactory = new AuthRedirectActivityInjectorFactory(this);
        this.termsActivityInjectorFactory = new TermsActivityInjectorFactory(this);
        this.contactActivityInjectorFactory = new ContactActivityInjectorFactory(this);
        this.maintenanceActivityInjectorFactory = new MaintenanceActivityInjectorFactory(this);
        this.forceUpdateActivityInjectorFactory = new ForceUpdateActivityInjectorFactory(this);
        this.unsubscribeActivityInjectorFactory = new UnsubscribeActivityInjectorFactory(this);
        this.unsubscribeCompleteActivityInjectorFactory = new UnsubscribeCompleteActivityInjectorFactory(this);
        this.pointCardActivityInjectorFactory = new PointCardActivityInjectorFactory(this);
        this.tPointActivityInjectorFactory = new TPointActivityInjectorFactory(this);
        this.tPointBarcodeActivityInjectorFactory = new TPointBarcodeActivityInjectorFactory(this);
        this.tPointTermsActivityInjectorFactory = new TPointTermsActivityInjectorFactory(this);
        this.notificationSettingActivityInjectorFactory = new NotificationSettingActivityInjectorFactory(this);
        this.smilePointHistoryActivityInjectorFactory = new SmilePointHistoryActivityInjectorFactory(this);
        this.paymentActivityInjectorFactory = new PaymentActivityInjectorFactory(this);
        this.paymentHistoriesActivityInjectorFactory = new PaymentHistoriesActivityInjectorFactory(this);
        this.creditCardsActivityInjectorFactory = new CreditCardsActivityInjectorFactory(this);
        this.howToUsePaymentActivityInjectorFactory = new HowToUsePaymentActivityInjectorFactory(this);
        this.messagingServiceInjectorFactory = new SyvarelMessagingServiceInjectorFactory(this);
        // Ordering rule for everything below: each factory receives the current value of a
        // provider field, not the field itself. A field must therefore be assigned before any
        // later line passes it. Moving a line above its dependency compiles fine but hands that
        // factory a null Provider. For example, interceptorFactoryProvider here reads
        // configSourceProvider, which is set on the line just before it.
        this.httpSettingsProvider = DoubleCheck.provider(new NetworkFactory(networkClientsKt, 1));
        this.configSourceProvider = DoubleCheck.provider(new IndexedConstantProvider(appModule2, 0));
        this.interceptorFactoryProvider = DoubleCheck.provider(new InterceptorClientProvider(networkClientsKt, this.configSourceProvider, 1));
        this.accountStoreProvider = DoubleCheck.provider(new MultiServiceProvider(fragmentUtils, this.stateHolder, 0));
        this.stringPrefStoreProvider = DoubleCheck.provider(new MultiServiceProvider(fragmentUtils, this.stateHolder, 4));
        this.crashlyticsLoggingProvider = DoubleCheck.provider(new NetworkFactory(drawableResolver, 0));
        this.authLogicProvider = DoubleCheck.provider(new CompositeProvider(retrofitModule, this.accountStoreProvider, this.stringPrefStoreProvider, this.loginSessionProvider, this.crashlyticsLoggingProvider, 0));
        this.navigatorProvider = DoubleCheck.provider(new ComponentFactory(couponConverters, this.configSourceProvider, this.accountStoreProvider, 1));
        // The error status interceptor depends on authLogic and navigator. It is passed into the
        // base, session, authenticated, refreshing, credit card and health check clients, and into
        // smilePointHttpClient, so it has to be assigned before all of them.
        this.errorStatusInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(networkClientsKt, this.stateHolder, this.authLogicProvider, this.navigatorProvider, 1));
        // This base client is built without tokenRefreshInterceptor on purpose. tokenServiceClient
        // and tokenApi sit on top of it, and tokenRefreshInterceptor takes tokenApi. If tokenApi
        // were built on sessionHttpClient instead, the chain would loop: session client → refresh
        // interceptor → token API → session client. That loop cannot be assigned in a straight
        // sequence of lines.
        this.baseHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(networkClientsKt, this.httpSettingsProvider, this.interceptorFactoryProvider, this.errorStatusInterceptorProvider, 0));
        this.jsonMapperProvider = DoubleCheck.provider(new NetworkFactory(jsonModule, 2));
        this.converterFactoryProvider = DoubleCheck.provider(new SingleDependencyProvider(jsonModule, this.jsonMapperProvider, 3));
        this.tokenServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.baseHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 10));
        this.tokenApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.tokenServiceClientProvider, 18);
        this.tokenRefreshInterceptorProvider = DoubleCheck.provider(new ComponentFactory(networkClientsKt, this.loginSessionProvider, this.tokenApiProvider, 4));
        // The session client adds tokenRefreshInterceptor on top of the settings and interceptors
        // the base client uses. The master data, brand, external points, member and T-point
        // service clients all sit on this client.
        this.sessionHttpClientProvider = DoubleCheck.provider(new ClientBuilderProvider(networkClientsKt, this.httpSettingsProvider, this.tokenRefreshInterceptorProvider, this.interceptorFactoryProvider, this.errorStatusInterceptorProvider, 0));
        this.sessionServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.sessionHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 0));
        this.masterDataApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.sessionServiceClientProvider, 12);
        this.brandServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.sessionHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 8));
        this.consolsBrandApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.brandServiceClientProvider, 15);
        this.externalPointsServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.sessionHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 1));
        this.externalPointsApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.externalPointsServiceClientProvider, 3);
        // The database is built from stateHolder. Because it is DoubleCheck-wrapped, every
        // database-backed source and repository below shares one Database instance.
        this.databaseProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.stateHolder, 4));
        this.masterSourceProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 6));
        this.storeSourceProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 9));
        this.areaRepositoryProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 0));
        this.brandRepositoryProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 1));
        this.couponCategoryRepositoryProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 2));
        this.serviceMenuSourceProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 7));
        this.splashSourceProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 8));
        // The master data loader draws on the master data, brand and external points APIs and on
        // seven database sources. Every one of those fields must already be assigned at this line.
        this.masterDataLoaderProvider = DoubleCheck.provider(new MasterComponentProvider(appModule2, this.loginSessionProvider, this.masterDataApiProvider, this.consolsBrandApiProvider, this.externalPointsApiProvider, this.masterSourceProvider, this.storeSourceProvider, this.areaRepositoryProvider, this.brandRepositoryProvider, this.couponCategoryRepositoryProvider, this.serviceMenuSourceProvider, this.splashSourceProvider));
        this.consolsServiceProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.sessionServiceClientProvider, 17);
        this.memberServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.sessionHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 5));
        this.memberApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.memberServiceClientProvider, 11);
        this.sessionCredentialsProvider = DoubleCheck.provider(new MultiServiceProvider(fragmentUtils, this.accountStoreProvider, 2));
        this.authTokenInterceptorProvider = DoubleCheck.provider(new InterceptorClientProvider(networkClientsKt, this.sessionCredentialsProvider, 0));
        // The anpan and guest token APIs go through externalPointsServiceClient, which sits on the
        // session client, not the authenticated one. authService depends on these two APIs,
        // accessTokenAuthenticator depends on authService, and authenticatedHttpClient depends on
        // accessTokenAuthenticator. Pointing these APIs at the authenticated or refreshing client
        // would close a loop.
        this.anpanAuthApiProvider = DoubleCheck.provider(new RetrofitApiProvider(retrofitModule2, this.externalPointsServiceClientProvider, 1));
        this.guestTokenApiProvider = DoubleCheck.provider(new RetrofitApiProvider(retrofitModule2, this.externalPointsServiceClientProvider, 0));
        this.authServiceProvider = DoubleCheck.provider(new CompositeProvider(appModule, this.anpanAuthApiProvider, this.guestTokenApiProvider, this.sessionCredentialsProvider, this.authLogicProvider, 1));
        this.accessTokenAuthenticatorProvider = DoubleCheck.provider(new ServiceProvider(networkClientsKt, this.sessionCredentialsProvider, this.accountStoreProvider, this.loginSessionProvider, this.tokenApiProvider, this.authServiceProvider, 0));
        // The authenticated client takes the stored account, the auth token interceptor and
        // accessTokenAuthenticator. The only consumer in this class is couponOnetimeServiceClient,
        // which serves couponOnetimeApi.
        this.authenticatedHttpClientProvider = DoubleCheck.provider(new AuthenticatedClientProvider(networkClientsKt, this.stateHolder, this.accountStoreProvider, this.httpSettingsProvider, this.interceptorFactoryProvider, this.authTokenInterceptorProvider, this.accessTokenAuthenticatorProvider, this.errorStatusInterceptorProvider));
        this.couponOnetimeServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.authenticatedHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 7));
        this.couponOnetimeApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.couponOnetimeServiceClientProvider, 14);
        // The refreshing client combines the auth token interceptor, the access token
        // authenticator and the error status interceptor with tokenRefreshInterceptor. The
        // logintime, segment, coupon, devices, information and privacy policy APIs below all go
        // through it.
        this.refreshingHttpClientProvider = DoubleCheck.provider(new CompositeClientProvider(networkClientsKt, this.httpSettingsProvider, this.interceptorFactoryProvider, this.authTokenInterceptorProvider, this.accessTokenAuthenticatorProvider, this.errorStatusInterceptorProvider, this.tokenRefreshInterceptorProvider, 1));
        this.refreshingServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.refreshingHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 2));
        this.consolsLogintimeApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.refreshingServiceClientProvider, 0);
        this.consolsSegmentApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.refreshingServiceClientProvider, 1);
        this.consolsCouponApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.refreshingServiceClientProvider, 10);
        this.devicesApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.refreshingServiceClientProvider, 2);
        this.informationApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.refreshingServiceClientProvider, 4);
        this.privacyPolicyApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.refreshingServiceClientProvider, 5);
        this.analyticsProvider = DoubleCheck.provider(new ComponentFactory(drawableResolver, new ContextFactory(drawableResolver, this.stateHolder, 1), new ContextFactory(drawableResolver, this.stateHolder, 0), 0));
        // serviceBundle takes sixteen providers, among them couponOnetimeApi and the six APIs over
        // the refreshing client, plus analytics. It must stay below all of them.
        this.serviceBundleProvider = DoubleCheck.provider(new ServiceBundleFactory(appModule2, this.consolsServiceProvider, this.memberApiProvider, this.couponOnetimeApiProvider, this.configSourceProvider, this.consolsLogintimeApiProvider, this.consolsSegmentApiProvider, this.consolsCouponApiProvider, this.devicesApiProvider, this.informationApiProvider, this.privacyPolicyApiProvider, this.serviceMenuSourceProvider, this.sessionCredentialsProvider, this.accountStoreProvider, this.loginSessionProvider, this.stateHolder, this.analyticsProvider));
        // The holder comes from a shared factory instance. The DoubleCheck wrapper makes this
        // component hand out a single holder.
        this.viewModelHolderProvider = DoubleCheck.provider(ViewModelHolderFactory.InstanceHolder.INSTANCE);
        this.networkConnectionManagerProvider = DoubleCheck.provider(new SharedPresenterHolder(couponConverters, this.stateHolder, 1));
        this.appScopeProvider = DoubleCheck.provider(new IndexedConstantProvider(appModule2, 1));
        this.beaconScannerProvider = DoubleCheck.provider(new SingleDependencyProvider(retrofitModule3, this.stateHolder, 0));
        this.areaInfoRepositoryProvider = DoubleCheck.provider(new IndexedDatabaseApiProvider(appModule2, this.areaRepositoryProvider, 0));
        this.manualScanSettingsProvider = DoubleCheck.provider(new MultiServiceProvider(fragmentUtils, this.stateHolder, 3));
        this.couponApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.sessionServiceClientProvider, 7);
        this.couponRepositoryProvider = DoubleCheck.provider(new ComponentFactory(databaseModule, this.databaseProvider, this.loginSessionProvider, 2));
        this.geoPushSourceProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 5));
        this.couponDataRepositoryProvider = DoubleCheck.provider(new CompositeClientProvider(appModule2, this.couponApiProvider, this.consolsServiceProvider, this.couponRepositoryProvider, this.couponCategoryRepositoryProvider, this.geoPushSourceProvider, this.loginSessionProvider, 2));
        this.couponOnetimeRepositoryProvider = DoubleCheck.provider(new DatabaseProvider(databaseModule, this.databaseProvider, 3));
        this.couponOnetimeDataRepositoryProvider = DoubleCheck.provider(new CompositeProvider(appModule2, this.couponOnetimeApiProvider, this.couponOnetimeRepositoryProvider, this.accountStoreProvider, this.loginSessionProvider, 2));
        this.tpointServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.sessionHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 12));
        this.tpointApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.tpointServiceClientProvider, 6);
        this.tPointRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appModule2, this.tpointApiProvider, this.configSourceProvider, this.accountStoreProvider, 3));
        this.syvarelTokenAuthenticatorProvider = DoubleCheck.provider(new ServiceProvider(networkClientsKt, this.loginSessionProvider, this.accountStoreProvider, this.memberApiProvider, this.stateHolder, this.analyticsProvider, 2));
        this.userAgentInterceptorProvider = DoubleCheck.provider(new InterceptorClientProvider(networkClientsKt, this.stateHolder, 2));
        // The smile point client is built from the interceptor factory, the error status
        // interceptor, syvarelTokenAuthenticator and the user agent interceptor. It gets neither
        // httpSettingsProvider nor tokenRefreshInterceptor. Its authenticator in turn needs
        // memberApi and analytics, which are assigned above.
        this.smilePointHttpClientProvider = DoubleCheck.provider(new ClientBuilderProvider(networkClientsKt, this.interceptorFactoryProvider, this.errorStatusInterceptorProvider, this.syvarelTokenAuthenticatorProvider, this.userAgentInterceptorProvider, 2));
        this.smilePointServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.smilePointHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 11));
        this.smilePointApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.smilePointServiceClientProvider, 19);
        // Unlike its neighbours, this provider is assigned directly, without DoubleCheck.provider,
        // so this class does not memoize it. The smile point and receipt repositories receive it
        // as is.
        this.serviceSwitchProvider = new ServiceSwitchProvider(this.crashlyticsLoggingProvider, 4);
        this.smilePointRepositoryProvider = DoubleCheck.provider(new ServiceProvider(appModule2, this.smilePointApiProvider, this.accountStoreProvider, this.loginSessionProvider, this.serviceSwitchProvider, this.appScopeProvider, 3));
        this.campaignRepositoryProvider = DoubleCheck.provider(new IndexedDatabaseApiProvider(appModule2, this.consolsServiceProvider, 2));
        this.foodMenuRepositoryProvider = DoubleCheck.provider(new IndexedDatabaseApiProvider(appModule2, this.consolsServiceProvider, 3));
        this.brandInfoRepositoryProvider = DoubleCheck.provider(new IndexedDatabaseApiProvider(appModule2, this.brandRepositoryProvider, 1));
        this.memberApiHolderProvider = DoubleCheck.provider(new IndexedDatabaseApiProvider(appModule2, this.geoPushSourceProvider, 4));
        // auth0Authenticator depends on serviceBundle. The receipt, credit card, mobile payment
        // and health check clients that take it therefore have to stay below serviceBundle.
        this.auth0AuthenticatorProvider = DoubleCheck.provider(new IndexedFactory(this.accountStoreProvider, this.serviceBundleProvider, this.analyticsProvider, this.stateHolder, 2));
        this.receiptHttpClientProvider = DoubleCheck.provider(new ClientBuilderProvider(networkClientsKt, this.stateHolder, this.accountStoreProvider, this.auth0AuthenticatorProvider, this.interceptorFactoryProvider, 1));
        this.receiptServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.receiptHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 9));
        this.receiptApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.receiptServiceClientProvider, 16);
        this.receiptRepositoryProvider = DoubleCheck.provider(new ReceiptDependencyProvider(this.stateHolder, this.receiptApiProvider, this.analyticsProvider, this.serviceSwitchProvider, this.crashlyticsLoggingProvider, this.appScopeProvider, 3));
        this.storeRepositoryProvider = DoubleCheck.provider(new ComponentFactory(appModule2, this.storeSourceProvider, this.loginSessionProvider, 3));
        this.anonymousCouponPolicyProvider = DoubleCheck.provider(new ServiceSwitchProvider(this.loginSessionProvider, 2));
        this.analyticsWebInterfaceProvider = DoubleCheck.provider(new AnalyticsWebInterface_Factory(this.analyticsProvider));
        this.creditCardHttpClientProvider = DoubleCheck.provider(new CompositeClientProvider(networkClientsKt, this.stateHolder, this.configSourceProvider, this.accountStoreProvider, this.auth0AuthenticatorProvider, this.errorStatusInterceptorProvider, this.interceptorFactoryProvider, 0));
        this.creditCardServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.creditCardHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 6));
        this.creditCardApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.creditCardServiceClientProvider, 13);
        this.mobilePaymentHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(networkClientsKt, this.auth0AuthenticatorProvider, this.accountStoreProvider, this.interceptorFactoryProvider, 2));
        this.mobilePaymentServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.mobilePaymentHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 4));
        this.mobilePaymentApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.mobilePaymentServiceClientProvider, 9);
        // Only the interceptor factory is passed for this client. No auth token interceptor,
        // authenticator or error status interceptor goes in.
        this.veritransHttpClientProvider = DoubleCheck.provider(new InterceptorClientProvider(networkClientsKt, this.interceptorFactoryProvider, 3));
        this.veritransServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.veritransHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 13));
        this.veritrans4gTokenApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.veritransServiceClientProvider, 20);
        this.healthCheckHttpClientProvider = DoubleCheck.provider(new ServiceProvider(networkClientsKt, this.stateHolder, this.accountStoreProvider, this.auth0AuthenticatorProvider, this.errorStatusInterceptorProvider, this.interceptorFactoryProvider, 1));
        this.healthCheckServiceClientProvider = DoubleCheck.provider(new SessionDependencies(jsonModule, this.healthCheckHttpClientProvider, this.configSourceProvider, this.converterFactoryProvider, 3));
        this.healthCheckApiProvider = ViewEnumUtils.createWrappedFlow(couponConverters2, this.healthCheckServiceClientProvider, 8);
    }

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
        app.androidInjector = androidInjector();
        // This is the only get() on masterDataLoaderProvider in this class. The loader, its three
        // APIs and its seven database sources are first created here unless an earlier get()
        // already reached them.
        app.lifecycleObserver = new SyvarelAppLifecycleObserver(applicationContext(), this.masterDataLoaderProvider.get(),
                this.serviceBundleProvider.get(), this.accountStoreProvider.get(), this.analyticsProvider.get(),
                this.sessionCredentialsProvider.get(), this.loginSessionProvider.get(), this.viewModelHolderProvider.get(),
                this.networkConnectionManagerProvider.get(), this.appScopeProvider.get());
        app.configSource = this.configSourceProvider.get();
        app.navigator = this.navigatorProvider.get();
        app.serviceBundle = this.serviceBundleProvider.get();
        app.beaconScanner = this.beaconScannerProvider.get();
        app.analytics = this.analyticsProvider.get();
        app.crashlyticsLogging = this.crashlyticsLoggingProvider.get();
        app.crashReporter = new CrashReporter(this.crashlyticsLoggingProvider.get());
    }

    /**
     * Returns the application context of the SyvarelApp passed to the constructor, which has
     * already been checked for null.
     */
    public final Context applicationContext() {
        Context app = this.application;
        return app.getApplicationContext();
    }

    // Maps each injectable Android class to the factory of its injector.
    public final DispatchingAndroidInjector<Object> androidInjector() {
        // A new map is built on every call, and inject calls this once. The size hint 36 matches
        // the number of put calls below, but it is only a hint, so a wrong value still works.
        // Guava's build() throws IllegalArgumentException on a duplicate key, so registering a
        // class twice fails when this runs. A class left out of the map cannot be injected through
        // the returned injector. Adding one takes a field, its construction in the constructor,
        // and a put here.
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
        // The second map, for injectors keyed by class name, is empty, so lookups go only through
        // the class keys above.
        return new DispatchingAndroidInjector<>(builderWithExpectedSize.build(), ImmutableMap.of());
    }
}
