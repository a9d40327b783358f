/*
 * Builds every ViewModel provider and fragment injector provider that MainActivity and the
 * fragments it hosts use, then injects MainActivity. The constructor wires twelve fragment
 * injector providers with a reference to this injector and composes the app component's providers
 * into one provider per ViewModel class, stored in fields. inject() asks activityInjector() for a
 * DispatchingAndroidInjector keyed by 48 classes and fragmentInjector() for a ViewModelFactory
 * keyed by ViewModel class. Both methods rebuild their maps from the fields on each call, so every
 * field has to be assigned before either runs.
 */
package app.inject;

import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.information.CompositeProvider;
import account.information.FeatureSwitchProvider;
import account.information.PresenterSwitchProvider;
import account.information.ServiceSwitchProvider;
import account.ui.AccountViewModel;
import account.ui.AuthRedirectActivity;
import account.ui.ComponentFactory;
import account.ui.IndexedFactory;
import account.ui.InfoViewModel;
import account.ui.ModuleFactory;
import app.campaign.CampaignViewModel;
import app.confirmphone.ConfirmPhoneNumberViewModel;
import app.coupon.brand.BrandCouponViewModel;
import app.coupon2.CouponViewModel;
import app.di.ViewModelFactory;
import app.home.smilepoint.HomeViewModel;
import app.home.usecase.HomeUseCaseProvider;
import app.home.viewmodel.UseCaseViewModel;
import app.launcher.ui.LauncherUsecaseViewModel;
import app.launcher.ui.LauncherViewModel;
import app.login.ui.LoginInputViewModel;
import app.login.usecase.PushTokenFactory;
import app.main.handlers.MainViewModel;
import app.orderly.OrderlyViewModel;
import app.orderly.TakeoutViewModel;
import app.payment.usecase.PaymentUseCaseProvider;
import app.pointcard.PointCardStateViewModel;
import app.pointcard.PointCardViewModel;
import app.pointcard.TPointBarcodeViewModel;
import app.pointcard.TPointViewModel;
import brand.BrandSwitchProvider;
import coupon.basket.list.CouponBasketViewModel;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import jp.co.syvarel.account.ui.AccountFragment;
import jp.co.syvarel.account.ui.AccountUpdateActivity;
import jp.co.syvarel.account.ui.ContactActivity;
import jp.co.syvarel.account.ui.InfoFragment;
import jp.co.syvarel.account.ui.InformationDetailActivity;
import jp.co.syvarel.account.ui.MemberInfoActivity;
import jp.co.syvarel.account.ui.UnsubscribeActivity;
import jp.co.syvarel.account.ui.UnsubscribeCompleteActivity;
import jp.co.syvarel.account.ui.confirmphonenumber.ConfirmPhoneNumberDialogFragment;
import jp.co.syvarel.brand.ui.BrandSelectActivity;
import jp.co.syvarel.campaign.ui.CampaignDetailActivity;
import jp.co.syvarel.campaign.ui.CampaignFragment;
import jp.co.syvarel.coupon.ui.basket.CouponBasketActivity;
import jp.co.syvarel.coupon.ui.basket.CouponBasketBrandFragment;
import jp.co.syvarel.coupon.ui.brand.BrandCouponActivity;
import jp.co.syvarel.coupon.ui.detail.CouponDetailActivity;
import jp.co.syvarel.coupon.ui.detail.CouponDetailViewModel;
import jp.co.syvarel.coupon.ui.home.HomeFragment;
import jp.co.syvarel.coupon.ui.top.BrandTabFragment;
import jp.co.syvarel.coupon.ui.top.CouponFragment;
import jp.co.syvarel.launcher.ui.ClickActionHandlingActivity;
import jp.co.syvarel.launcher.ui.LauncherActivity;
import jp.co.syvarel.login.ui.LoginActivity;
import jp.co.syvarel.login.ui.TermsActivity;
import jp.co.syvarel.main.ui.MainActivity;
import jp.co.syvarel.maintenance.ui.MaintenanceActivity;
import jp.co.syvarel.orderly.ui.OrderlyECsiteFragment;
import jp.co.syvarel.orderly.ui.OrderlyFragment;
import jp.co.syvarel.orderly.ui.OrderlyTakeoutFragment;
import jp.co.syvarel.orderly.ui.ShopListViewModel;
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
import jp.co.syvarel.store.ui.StoreFinderFragment;
import jp.co.syvarel.tutorial.ui.NotificationSettingActivity;
import jp.co.syvarel.tutorial.ui.TutoNewEcActivity;
import jp.co.syvarel.tutorial.ui.TutoTakeoutRialActivity;
import jp.co.syvarel.tutorial.ui.TutorialActivity;
import jp.co.syvarel.tutorial.ui.skylarkpoint.TutorialSyvarelPointActivity;
import jp.co.syvarel.update.force.ui.ForceUpdateActivity;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap;
import scope.ScopedProvider;

/**
 * The constructor assigns every field below; activityInjector() reads the twelve fragment injector
 * provider fields and fragmentInjector() reads the ViewModel provider fields. Several fields share
 * names with providers on the app component (couponRepository, accountRepository, brandRepository,
 * storeRepository, tPointRepository, smilePointRepository); only the component. prefix tells a
 * line which of the two it reads.
 */
public final class MainComponentInjector implements AndroidInjector {

    /**
     * Set by its initializer before the constructor body runs, so the providers built at the top
     * of the constructor already receive a non-null reference.
     */
    public final MainComponentInjector self = this;

    /**
     * App-level component: supplies the shared providers composed below, the 36 activity and
     * service injector factories in activityInjector(), navigation and analytics.
     */
    public final AppInjectorComponent component;
    // The same component and this injector, under the names the orderly providers read.
    public AppInjectorComponent appComponent;
    public final MainComponentInjector mainComponentImpl = this;
    /**
     * Each fragment injector provider field, from here through storeFinderFragmentInjectorFactory,
     * is named after the fragment class it is keyed to in activityInjector(), though its type name
     * may not match.
     */
    public CouponRepositoryProvider confirmPhoneNumberInjectorFactory;
    public ApiClientProvider accountFragmentInjectorFactory;
    public InfoDependenciesProvider campaignFragmentInjectorFactory;
    public InfoDependenciesProvider2 orderlyFragmentInjectorFactory;
    public TakeoutFragmentInjectorFactoryProvider orderlyTakeoutFragmentInjectorFactory;
    public OrderlyECsiteFragmentSubcomponentFactoryProvider orderlyECsiteFragmentInjectorFactory;
    public CouponFragmentInjectorFactory2Provider couponFragmentInjectorFactory;
    public CouponBasketBrandProvider couponBasketBrandFragmentInjectorFactory;
    public BrandTabProvider brandTabFragmentInjectorFactory;
    public OrderlyFragmentSessionProvider infoFragmentInjectorFactory;
    public OrderlyComponentProvider homeFragmentInjectorFactory;
    public PrimaryDataProvider storeFinderFragmentInjectorFactory;
    public ComponentFactory categoryProvider;
    public PaymentUseCaseProvider bannerProvider;
    /**
     * Not a map entry itself; it backs couponUseCase for AccountViewModel and
     * paymentSettingsProvider for MainViewModel.
     */
    public CompositeProvider couponRepository;
    public ModuleFactory couponApi;
    public ModuleFactory userRepository;
    public ScopedProvider storeUseCase;
    public ModuleFactory storeRepository;
    public ModuleFactory contactRepository;
    public ServiceSwitchProvider tutorialRepository;
    public ServiceSwitchProvider tPointRepository;
    public ServiceSwitchProvider tPointBarcodeRepository;
    public ServiceSwitchProvider tPointTermsRepository;
    public ServiceSwitchProvider notificationSettingRepository;
    public ComponentFactory smilePointRepository;
    public ScopedProvider couponUseCase;
    public PresenterSwitchProvider brandRepository;
    public ComponentFactory historyRepository;
    /**
     * Feeds the local accountFactory and smilePointRepository, which fragmentInjector() files
     * under InfoViewModel.
     */
    public FeatureSwitchProvider accountRepository;
    public ComponentFactory pointRepository;
    public ComponentFactory paymentRepository;
    public PaymentUseCaseProvider paymentCallback;
    public BrandSwitchProvider paymentHandler;
    public ComponentFactory paymentViewModel;

    public ServiceSwitchProvider creditCardRepository;
    public ComponentFactory paymentSettingsProvider;
    public ComponentFactory notificationRepository;
    public IndexedFactory basketRepository;
    public ModuleFactory takeoutProvider;

    /**
     * Assignments run top to bottom and pass current field values, not later lookups, so a field
     * used as an argument has to be assigned on an earlier line; reading it too early hands null
     * to the provider being built.
     */
    public MainComponentInjector(AppInjectorComponent component) {
        this.component = component;
        this.appComponent = component;

        // These providers get this injector while most of its fields are still null; one that read
        // other fields of it in its own constructor would see null, whereas reads after the
        // constructor returns see the final values.
        this.confirmPhoneNumberInjectorFactory = new CouponRepositoryProvider(self);
        this.accountFragmentInjectorFactory = new ApiClientProvider(self);
        this.campaignFragmentInjectorFactory = new InfoDependenciesProvider(self);
        this.orderlyFragmentInjectorFactory = new InfoDependenciesProvider2(self);
        this.orderlyTakeoutFragmentInjectorFactory = new TakeoutFragmentInjectorFactoryProvider(self);
        this.orderlyECsiteFragmentInjectorFactory = new OrderlyECsiteFragmentSubcomponentFactoryProvider(self);
        this.couponFragmentInjectorFactory = new CouponFragmentInjectorFactory2Provider(self);
        this.couponBasketBrandFragmentInjectorFactory = new CouponBasketBrandProvider(self);
        this.brandTabFragmentInjectorFactory = new BrandTabProvider(self);
        this.infoFragmentInjectorFactory = new OrderlyFragmentSessionProvider(self);
        this.homeFragmentInjectorFactory = new OrderlyComponentProvider(self);
        this.storeFinderFragmentInjectorFactory = new PrimaryDataProvider(self);

        // Ends up as the ConfirmPhoneNumberViewModel entry.
        this.categoryProvider = new ComponentFactory(component.configSource, component.accountStore, 3);
        // Same construction as LauncherInjector's sessionRepository; it has to precede
        // couponRepository, userRepository and the launcher PresenterSwitchProvider, which all
        // take it.
        this.bannerProvider = PaymentUseCaseProvider.create(component.stateHolder, component.paymentSource);
        // Every argument comes from the app component except the last, this.bannerProvider from
        // the previous line.
        this.couponRepository = CompositeProvider.create(
                component.accountRepository,
                component.settingsProvider,
                component.campaignRepository,
                component.couponRepository,
                component.foodMenuRepository,
                component.authService,
                component.repositoryProvider,
                component.accountStore,
                component.sessionCredentials,
                this.bannerProvider
        );
        // Same refund-setup call as LauncherInjector's authRepository; it is shared by
        // brandRepository, couponUseCase, userRepository, paymentHandler and the launcher
        // provider, so it comes before all of them.
        this.couponApi = ModuleFactory.forRefundSetup(component.smilePointRepository, component.repositoryProvider, component.accountStore);
        // Same arguments as LauncherInjector's accountSettingsProvider, with couponApi in place of
        // its identically built authRepository; it reads component.couponRepository and
        // component.accountRepository, not the same-named fields here.
        this.brandRepository = PresenterSwitchProvider.createPrimary(
                component.repositoryProvider,
                component.accountStore,
                component.networkProvider,
                component.accountRepository,
                component.couponRepository,
                component.sessionProvider,
                component.tPointRepository,
                component.authLogicProvider,
                component.analytics,
                couponApi,
                component.ticketProvider
        );

        // component.brandRepository here is the app component's provider, not this.brandRepository
        // assigned just above.
        this.accountRepository = FeatureSwitchProvider.createBase(
                component.stateHolder,
                component.accountRepository,
                component.brandRepository,
                component.clockProvider,
                component.repositoryProvider
        );
        // Local only: wraps this.accountRepository with integer 4 and goes into couponUseCase.
        ComponentFactory accountFactory = new ComponentFactory(accountRepository, component.repositoryProvider, 4);
        // Wraps the app's receipt repository with integer 0 for couponUseCase alone.
        ServiceSwitchProvider serviceSwitchProvider = new ServiceSwitchProvider(component.receiptRepository, 0);
        // AccountViewModel's provider; couponRepository, brandRepository and couponApi have to be
        // assigned already, along with the two locals above.
        this.couponUseCase = ScopedProvider.create(component.repositoryProvider, component.accountStore, couponRepository, brandRepository, accountFactory, couponApi, serviceSwitchProvider);
        // CampaignViewModel's provider: its inner ScopedProvider takes the same seven app
        // providers as orderlyScopedProvider below but ends with 2 instead of 4, and is a separate
        // instance.
        this.historyRepository = new ComponentFactory(
                component.stateHolder,
                new ScopedProvider(
                        component.accountRepository,
                        component.brandRepository,
                        component.campaignRepository,
                        component.authService,
                        component.accountStore,
                        component.repositoryProvider,
                        component.sessionCredentials,
                        2
                ),
                6
        );
        // one provider instance backs both orderly factories
        ScopedProvider orderlyScopedProvider = new ScopedProvider(
                component.accountRepository,
                component.brandRepository,
                component.campaignRepository,
                component.authService,
                component.accountStore,
                component.repositoryProvider,
                component.sessionCredentials,
                4
        );
        // pointRepository for OrderlyViewModel, paymentRepository for ShopListViewModel and
        // takeoutProvider for TakeoutViewModel all receive this same orderlyScopedProvider
        // instance, told apart by their own wrapper and integers 18, 17 and 5.
        this.pointRepository = new ComponentFactory(
                component.stateHolder,
                orderlyScopedProvider,
                18);
        this.paymentRepository = new ComponentFactory(
                component.stateHolder,
                orderlyScopedProvider,
                17);
        // TakeoutViewModel's provider, built as the EC screen's graph builds it (index 5).
        this.takeoutProvider = new ModuleFactory(component.stateHolder, orderlyScopedProvider, component.accountStore, 5);
        // LoginInputViewModel's provider; couponApi is passed twice, inside PushTokenFactory and
        // to the ModuleFactory itself. The cast of bannerProvider to javax.inject.Provider is
        // checked at run time and throws ClassCastException if that object does not implement it.
        this.userRepository = new ModuleFactory(
                PushTokenFactory.create(
                        component.accountRepository,
                        component.settingsProvider,
                        component.couponRepository,
                        component.sessionProvider,
                        component.tPointRepository,
                        component.repositoryProvider,
                        component.accountStore,
                        component.sessionCredentials,
                        component.authService,
                        (javax.inject.Provider) this.bannerProvider,
                        component.analytics,
                        couponApi,
                        component.smilePointRepository
                ),
                couponApi,
                component.accountStore,
                4
        );
        // Built from app providers only, then shared by storeRepository, basketRepository and
        // contactRepository, so those three hold the same instance and must follow this line.
        this.storeUseCase = ScopedProvider.createAlt(
                component.accountRepository,
                component.brandRepository,
                component.couponRepository,
                component.storeRepository,
                component.sessionProvider,
                component.accountStore,
                component.repositoryProvider
        );
        // CouponViewModel's provider; it takes this.storeUseCase, whereas
        // component.storeRepository read elsewhere is the app-level provider of the same name.
        this.storeRepository = new ModuleFactory(
                component.stateHolder,
                this.storeUseCase,
                component.repositoryProvider,
                3
        );
        // CouponBasketViewModel's provider, a deferred FeatureSwitchProvider wrapped with
        // analytics and integer 7.
        this.notificationRepository = new ComponentFactory(
                FeatureSwitchProvider.createDeferred(
                        component.brandRepository,
                        component.couponRepository,
                        component.sessionProvider,
                        component.accountRepository,
                        component.repositoryProvider
                ),
                component.analytics,
                7
        );
        // CouponDetailViewModel's provider, combining a lazy FeatureSwitchProvider, the shared
        // storeUseCase and analytics.
        this.basketRepository = new IndexedFactory(
                component.stateHolder,
                FeatureSwitchProvider.createLazy(
                        component.accountRepository,
                        component.brandRepository,
                        component.couponRepository,
                        component.sessionProvider,
                        component.repositoryProvider
                ),
                this.storeUseCase,
                component.analytics,
                1
        );
        // BrandCouponViewModel's provider; its BrandSwitchProvider reads
        // component.storeRepository, while the ModuleFactory takes the shared storeUseCase.
        this.contactRepository = new ModuleFactory(
                component.stateHolder,
                BrandSwitchProvider.create(
                        component.brandRepository,
                        component.couponRepository,
                        component.storeRepository,
                        component.accountRepository,
                        component.accountStore,
                        component.repositoryProvider
                ),
                this.storeUseCase,
                2
        );
        // UseCaseViewModel's provider, wrapping the app's anonymous coupon policy with integer 1.
        this.tutorialRepository = new ServiceSwitchProvider(component.anonymousCouponPolicy, 1);
        // Payment-setup ModuleFactory shared by tPointRepository, filed under PointCardViewModel,
        // and notificationSettingRepository, filed under PointCardStateViewModel.
        ModuleFactory moduleFactory1 = ModuleFactory.forPaymentSetup(component.accountStore, component.accountRepository, component.tPointRepository);
        this.tPointRepository = new ServiceSwitchProvider(moduleFactory1, 20);
        // Reads component.tPointRepository, the app provider, not the field assigned on the line
        // above; this inner provider is shared by the next two fields.
        ServiceSwitchProvider serviceSwitchProvider2 = new ServiceSwitchProvider(component.tPointRepository, 24);
        // Filed under TPointViewModel, while tPointTermsRepository, over the same inner provider
        // with 21 instead of 23, is filed under TPointBarcodeViewModel.
        this.tPointBarcodeRepository = new ServiceSwitchProvider(serviceSwitchProvider2, 23);
        this.tPointTermsRepository = new ServiceSwitchProvider(serviceSwitchProvider2, 21);
        this.notificationSettingRepository = new ServiceSwitchProvider(moduleFactory1, 22);
        // InfoViewModel's provider, built on this.accountRepository, which has to be assigned
        // already.
        this.smilePointRepository = new ComponentFactory(component.stateHolder, accountRepository, 1);
        // Local use case provider consumed only by paymentHandler below.
        HomeUseCaseProvider homeUseCase = new HomeUseCaseProvider(
                component.accountRepository,
                component.brandRepository,
                component.couponRepository,
                component.repositoryProvider,
                component.foodMenuRepository,
                component.tPointRepository,
                component.configSource,
                component.accountStore
        );
        // Assigned before paymentHandler and paymentSettingsProvider, the two fields that take it.
        this.paymentCallback = new PaymentUseCaseProvider(component.smilePointRepository, component.accountStore, 6);
        // HomeViewModel's provider, combining homeUseCase, couponApi and paymentCallback with app
        // providers.
        this.paymentHandler = new BrandSwitchProvider(
                component.stateHolder,
                homeUseCase,
                couponApi,
                component.repositoryProvider,
                component.accountStore,
                paymentCallback,
                1
        );
        // Matches LauncherInjector's authSessionProvider argument for argument, with
        // bannerProvider, brandRepository and couponApi standing where that class passes its own
        // identically built sessionRepository, accountSettingsProvider and authRepository.
        PresenterSwitchProvider serviceSwitchProvider1 = PresenterSwitchProvider.createLauncher(
                component.logProvider,
                component.accountRepository,
                component.sessionCredentials,
                component.repositoryProvider,
                component.accountStore,
                component.settingsProvider,
                bannerProvider,
                component.analytics,
                component.configSource,
                brandRepository,
                couponApi, component.authServiceProvider, component.guestTokenApiProvider, component.appScopeProvider
        );
        // LauncherViewModel and LauncherUsecaseViewModel providers share the launcher provider
        // above, with the same integers 12 and 5 that LauncherInjector uses.
        this.paymentViewModel = new ComponentFactory(serviceSwitchProvider1, component.stateHolder, 12);
        this.creditCardRepository = new ServiceSwitchProvider(serviceSwitchProvider1, 5);
        // MainViewModel's provider; couponRepository and paymentCallback have to be assigned
        // already.
        this.paymentSettingsProvider = new ComponentFactory(couponRepository, paymentCallback, 16);
    }

    @Override
    public void inject(Object instance) {
        // A target that is not a MainActivity fails with ClassCastException before any field is
        // set.
        MainActivity target = (MainActivity) instance;
        // A new DispatchingAndroidInjector is built on each inject; dagger.android uses this
        // activity's androidInjector for fragments injected through it, so the twelve fragment
        // entries in that map are what those fragments resolve to.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, activityInjector());
        target.moduleNavigation = component.navigation.get();
        // fragmentInjector() returns the ViewModelFactory, not an injector, and builds a new one
        // per call.
        target.viewModelFactory = fragmentInjector();
        // MainActivity's field named appComponent receives the analytics instance.
        target.appComponent = component.analytics.get();
    }

    /**
     * Maps each activity, service and fragment class to its injector factory: the first 36 entries
     * come from the app component, the last 12 from this injector's fields.
     * DispatchingAndroidInjector looks up the instance's exact class and throws
     * IllegalArgumentException for a class with no entry; the string-keyed map is empty.
     */
    public DispatchingAndroidInjector<Object> activityInjector() {
        // 48 is the exact entry count but only sizes the builder; build() throws
        // IllegalArgumentException if any class is put twice, and put throws NullPointerException
        // for a null factory.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(48);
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
        // From here on the values are this injector's fragment injector providers rather than app
        // component factories.
        builder.put(ConfirmPhoneNumberDialogFragment.class, confirmPhoneNumberInjectorFactory);
        builder.put(AccountFragment.class, accountFragmentInjectorFactory);
        builder.put(CampaignFragment.class, campaignFragmentInjectorFactory);
        builder.put(OrderlyFragment.class, orderlyFragmentInjectorFactory);
        builder.put(OrderlyTakeoutFragment.class, orderlyTakeoutFragmentInjectorFactory);
        builder.put(OrderlyECsiteFragment.class, orderlyECsiteFragmentInjectorFactory);
        builder.put(CouponFragment.class, couponFragmentInjectorFactory);
        builder.put(CouponBasketBrandFragment.class, couponBasketBrandFragmentInjectorFactory);
        builder.put(BrandTabFragment.class, brandTabFragmentInjectorFactory);
        builder.put(InfoFragment.class, infoFragmentInjectorFactory);
        builder.put(HomeFragment.class, homeFragmentInjectorFactory);
        builder.put(StoreFinderFragment.class, storeFinderFragmentInjectorFactory);
        return DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
    }

    /**
     * Pairs each ViewModel class with the provider field built for it in the constructor; the
     * fields are read at call time, and a field still null makes put throw NullPointerException.
     */
    public ViewModelFactory fragmentInjector() {
        // 21 equals the number of b(...) calls below; keep it in step with the entries.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(21);
        builder.put(ConfirmPhoneNumberViewModel.class, categoryProvider);
        builder.put(AccountViewModel.class, couponUseCase);
        builder.put(CampaignViewModel.class, historyRepository);
        builder.put(OrderlyViewModel.class, pointRepository);
        builder.put(ShopListViewModel.class, paymentRepository);
        builder.put(LoginInputViewModel.class, userRepository);
        builder.put(CouponViewModel.class, storeRepository);
        builder.put(CouponBasketViewModel.class, notificationRepository);
        builder.put(CouponDetailViewModel.class, basketRepository);
        builder.put(BrandCouponViewModel.class, contactRepository);
        builder.put(UseCaseViewModel.class, tutorialRepository);
        builder.put(PointCardViewModel.class, tPointRepository);
        builder.put(TPointViewModel.class, tPointBarcodeRepository);
        builder.put(TPointBarcodeViewModel.class, tPointTermsRepository);
        builder.put(PointCardStateViewModel.class, notificationSettingRepository);
        builder.put(InfoViewModel.class, smilePointRepository);
        builder.put(HomeViewModel.class, paymentHandler);
        // Same pairing as LauncherInjector's LauncherViewModel entry.
        builder.put(LauncherViewModel.class, paymentViewModel);
        builder.put(LauncherUsecaseViewModel.class, creditCardRepository);
        builder.put(MainViewModel.class, paymentSettingsProvider);
        // AccountFragmentInjector keys TakeoutViewModel in its own factory too, there to the
        // subcomponent's orthodoxPresenter rather than to takeoutProvider.
        builder.put(TakeoutViewModel.class, takeoutProvider);
        return new ViewModelFactory(builder.build());
    }
}
