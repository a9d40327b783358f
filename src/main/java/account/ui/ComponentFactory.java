/*
 * Builds one of thirty kinds of application objects (view models, use cases and repositories) for
 * the injection graph, chosen by an integer kind fixed when the factory is made. Each call to get
 * reads the first provider, then the second, casts both values to the types that kind expects and
 * passes them to a new instance. Nothing is cached, so every call yields a fresh object. A
 * provider whose value has the wrong type for the kind makes the cast throw ClassCastException
 * before any object is built.
 */
package account.ui;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;
import com.squareup.moshi.Moshi;

import app.campaign.CampaignViewModel;
import app.api.CreditCardApi;
import app.api.ExternalPointsApi;
import app.api.MobilePaymentApi;
import app.api.Veritrans4gTokenApi;
import app.confirmphone.ConfirmPhoneNumberViewModel;
import app.campaign2.CampaignUsecase;
import app.api2.ConfigSource;
import smile.point.ConfirmPhoneNumberSMSVisibilityUseCase;
import account.information.AccountUsecase;
import account.information.CheckBadgeVisibilityUsecase;
import account.information.InformationListUsecase;
import account.information.UnsubscribeUsecase;
import app.analytics.Analytics;
import app.orderly.OrderlyViewModel;
import ik.OrderlyRepository;
import jp.co.syvarel.orderly.ui.ShopListViewModel;
import jp.co.syvarel.payment.ui.CreditCardEditViewModel;
import jp.co.syvarel.payment.ui.CreditCardRegistrationViewModel;
import jp.co.syvarel.payment.ui.LinkPointServiceViewModel;
import jp.co.syvarel.payment.ui.PaymentViewModel;
import jp.co.syvarel.payment.ui.PaymentProgressViewModel;
import jp.co.syvarel.payment.ui.creditcards.CreditCardsViewModel;
import jp.co.syvarel.payment.ui.histories.PaymentHistoriesViewModel;
import jp.co.syvarel.payment.ui.points.TPointEulaViewModel;
import coupon.basket.list.CouponBasketViewModel;
import app.launcher.ui.LauncherViewModel;
import app.launcher.LauncherUsecase;
import app.login.ui.LoginViewModel;
import app.login.ui.TermsViewModel;
import app.payment.usecase.RPointLinkDependencies;
import app.payment.usecase.BuildPointServiceLinkDataUseCase;
import app.payment.usecase.CheckIfMarkedAsNeverShowAgainUseCase;
import app.payment.usecase.CreditCardPaymentUseCase;
import app.payment.usecase.CreditCardTokenUseCase;
import app.payment.usecase.LoadCreditCardsUseCase;
import app.payment.usecase.LoadPaymentHistoriesUseCase;
import app.payment.usecase.LoadReceiptUseCase;
import app.payment.usecase.CalculateAmountUseCase;
import app.payment.usecase.UnregisterCreditCardUseCase;
import app.payment.usecase.UpdateCreditCardUseCase;
import app.login.usecase.AccountInitializer;
import app.login.usecase.LoginUsecase;
import app.coupon3.CouponBasketUsecase;
import app.main.handlers.MainViewModel;
import app.tpoint.TPointAccountHolder;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import app.crashlytics.CrashlyticsLogging;
import app.brand.BrandSelectViewModel;
import infra.AccountRepository;
import infra.CreditCardPaymentRepository;
import infra.CreditCardTokenRepository;
import infra.ExternalPointsRepository;
import infra.MobilePaymentRepository;
import brand.BrandUseCase;

/**
 * Implements the Dagger Factory contract, so callers use it as a Provider whose get returns Object
 * and cast the result themselves.
 */
public final class ComponentFactory implements Factory {
    /**
     * Supplies the value read first in get. For kinds 27 and 28 that value is the account store,
     * and it becomes the second constructor argument.
     */
    public final Provider first;
    /**
     * Supplies the value read second in get; every branch reads it only after first.
     */
    public final Provider second;
    /**
     * Selects the branch in get: 0 through 28 pick explicit cases, and every other value, negative
     * or larger, builds a CalculateAmountUseCase.
     */
    public final int kind;

    /**
     * Accepts any kind and any providers without checking them, so a mismatch only shows up when
     * get runs.
     */
    public ComponentFactory(Provider first, Provider second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Builds the object selected by kind from the two provided dependencies.
    @Override
    public final Object get() {
        // Each branch calls first.get() and then second.get() exactly once. Provider side effects
        // therefore happen in that order, and a throwing provider stops the build before any
        // constructor runs.
        switch (kind) {
            case 0: {
                // Kinds 0 and 16 both take the account use case from the first provider. Kind 0
                // adds the config source and kind 16 adds the SMS visibility use case.
                AccountUsecase accountUsecase = (AccountUsecase) first.get();
                ConfigSource configSource = (ConfigSource) second.get();
                return new AnpanmanViewModel(accountUsecase, configSource);
            }
            case 1: {
                // Kinds 1, 2, 6, 17 and 18 take an Android Context from the first provider, while
                // kind 12 takes it from the second. Provider order therefore differs by kind and
                // must match each case.
                Context context = (Context) first.get();
                InformationListUsecase informationListUsecase = (InformationListUsecase) second.get();
                return new InfoViewModel(context, informationListUsecase);
            }
            case 2: {
                Context context = (Context) first.get();
                UnsubscribeUsecase unsubscribeUsecase = (UnsubscribeUsecase) second.get();
                return new UnsubscribeViewModel(context, unsubscribeUsecase);
            }
            case 3: {
                ConfigSource configSource = (ConfigSource) first.get();
                AccountStore accountStore = (AccountStore) second.get();
                return new ConfirmPhoneNumberViewModel(configSource, accountStore);
            }
            case 4: {
                // Kind 4 builds a use case rather than a view model, from the information list use
                // case and the login session.
                InformationListUsecase informationListUsecase = (InformationListUsecase) first.get();
                LoginSession loginSession = (LoginSession) second.get();
                return new CheckBadgeVisibilityUsecase(informationListUsecase, loginSession);
            }
            case 5: {
                BrandUseCase brandUseCase = (BrandUseCase) first.get();
                Analytics analytics = (Analytics) second.get();
                return new BrandSelectViewModel(brandUseCase, analytics);
            }
            case 6: {
                Context context = (Context) first.get();
                CampaignUsecase campaignUsecase = (CampaignUsecase) second.get();
                return new CampaignViewModel(context, campaignUsecase);
            }
            case 7: {
                CouponBasketUsecase couponBasket = (CouponBasketUsecase) first.get();
                Analytics analytics = (Analytics) second.get();
                return new CouponBasketViewModel(couponBasket, analytics);
            }
            case 8: {
                // Kinds 8 to 11 all build repositories from an API client in the first provider
                // and a Moshi instance, the JSON library, in the second.
                CreditCardApi creditCardApi = (CreditCardApi) first.get();
                Moshi moshi = (Moshi) second.get();
                return new CreditCardPaymentRepository(creditCardApi, moshi);
            }
            case 9: {
                Veritrans4gTokenApi veritrans4gTokenApi = (Veritrans4gTokenApi) first.get();
                Moshi moshi = (Moshi) second.get();
                return new CreditCardTokenRepository(veritrans4gTokenApi, moshi);
            }
            case 10: {
                ExternalPointsApi externalPointsApi = (ExternalPointsApi) first.get();
                Moshi moshi = (Moshi) second.get();
                return new ExternalPointsRepository(externalPointsApi, moshi);
            }
            case 11: {
                MobilePaymentApi mobilePaymentApi = (MobilePaymentApi) first.get();
                Moshi moshi = (Moshi) second.get();
                return new MobilePaymentRepository(mobilePaymentApi, moshi);
            }
            case 12: {
                LauncherUsecase launcherUsecase = (LauncherUsecase) first.get();
                Context context = (Context) second.get();
                return new LauncherViewModel(launcherUsecase, context);
            }
            case 13: {
                // Kind 13 reads both arguments as LoginUsecase, so both providers must yield that
                // type.
                LoginUsecase usecase = (LoginUsecase) first.get();
                LoginUsecase loginUseCase = (LoginUsecase) second.get();
                return new LoginViewModel(usecase, loginUseCase);
            }
            case 14: {
                // Kind 14 needs an AccountInitializer, the same type that kind 15 constructs from
                // an account store and an account repository.
                AccountInitializer accountInitializer = (AccountInitializer) first.get();
                LoginSession loginSession = (LoginSession) second.get();
                return new TermsViewModel(accountInitializer, loginSession);
            }
            case 15: {
                AccountStore accountStore = (AccountStore) first.get();
                AccountRepository accountRepository = (AccountRepository) second.get();
                return new AccountInitializer(accountStore, accountRepository);
            }
            case 16: {
                AccountUsecase accountUsecase = (AccountUsecase) first.get();
                ConfirmPhoneNumberSMSVisibilityUseCase confirmPhoneNumberSmsVisibilityUseCase = (ConfirmPhoneNumberSMSVisibilityUseCase) second.get();
                return new MainViewModel(accountUsecase, confirmPhoneNumberSmsVisibilityUseCase);
            }
            case 17: {
                Context context = (Context) first.get();
                OrderlyRepository orderlyRepository = (OrderlyRepository) second.get();
                return new ShopListViewModel(context, orderlyRepository);
            }
            case 18: {
                Context context = (Context) first.get();
                OrderlyRepository orderlyRepository = (OrderlyRepository) second.get();
                return new OrderlyViewModel(context, orderlyRepository);
            }
            case 19: {
                // Kinds 19, 20 and 22 each take a CrashlyticsLogging. It comes from the first
                // provider for 19 and 20, and from the second for 22, as it does in the default
                // branch.
                CrashlyticsLogging crashlyticsLogging = (CrashlyticsLogging) first.get();
                UpdateCreditCardUseCase updateCreditCardUseCase = (UpdateCreditCardUseCase) second.get();
                return new CreditCardEditViewModel(crashlyticsLogging, updateCreditCardUseCase);
            }
            case 20: {
                CrashlyticsLogging crashlyticsLogging = (CrashlyticsLogging) first.get();
                CreditCardTokenUseCase creditCardTokenUseCase = (CreditCardTokenUseCase) second.get();
                return new CreditCardRegistrationViewModel(crashlyticsLogging, creditCardTokenUseCase);
            }
            case 21: {
                ConfigSource configSource = (ConfigSource) first.get();
                // Kind 21 consumes a BuildPointServiceLinkDataUseCase, the type that kind 27
                // builds.
                BuildPointServiceLinkDataUseCase buildPointServiceLinkDataUseCase = (BuildPointServiceLinkDataUseCase) second.get();
                return new LinkPointServiceViewModel(configSource, buildPointServiceLinkDataUseCase);
            }
            case 22: {
                CreditCardPaymentUseCase creditCardPaymentUseCase = (CreditCardPaymentUseCase) first.get();
                CrashlyticsLogging crashlyticsLogging = (CrashlyticsLogging) second.get();
                return new PaymentProgressViewModel(creditCardPaymentUseCase, crashlyticsLogging);
            }
            case 23: {
                AccountStore accountStore = (AccountStore) first.get();
                CheckIfMarkedAsNeverShowAgainUseCase checkIfMarkedAsNeverShowAgainUseCase = (CheckIfMarkedAsNeverShowAgainUseCase) second.get();
                return new PaymentViewModel(accountStore, checkIfMarkedAsNeverShowAgainUseCase);
            }
            case 24: {
                LoadCreditCardsUseCase loadCreditCardsUseCase = (LoadCreditCardsUseCase) first.get();
                UnregisterCreditCardUseCase unregisterCreditCardUseCase = (UnregisterCreditCardUseCase) second.get();
                return new CreditCardsViewModel(loadCreditCardsUseCase, unregisterCreditCardUseCase);
            }
            case 25: {
                LoadPaymentHistoriesUseCase loadPaymentHistoriesUseCase = (LoadPaymentHistoriesUseCase) first.get();
                LoadReceiptUseCase loadReceiptUseCase = (LoadReceiptUseCase) second.get();
                return new PaymentHistoriesViewModel(loadPaymentHistoriesUseCase, loadReceiptUseCase);
            }
            case 26: {
                // Kind 26 takes the config source from the first provider, unlike kinds 27 and 28,
                // where it arrives second.
                ConfigSource configSource = (ConfigSource) first.get();
                TPointAccountHolder tPointAccountHolder = (TPointAccountHolder) second.get();
                return new TPointEulaViewModel(configSource, tPointAccountHolder);
            }
            case 27: {
                // Kinds 27 and 28 read the account store first, but their constructors take the
                // config source first, so the two values are swapped when passed on. Keep this
                // swap if the provider order changes.
                AccountStore accountStore = (AccountStore) first.get();
                ConfigSource configSource = (ConfigSource) second.get();
                return new BuildPointServiceLinkDataUseCase(configSource, accountStore);
            }
            case 28: {
                AccountStore accountStore = (AccountStore) first.get();
                ConfigSource configSource = (ConfigSource) second.get();
                return new RPointLinkDependencies(configSource, accountStore);
            }
            default: {
                // The default branch serves kind 29 and any unmatched kind. It consumes a
                // MobilePaymentRepository, the type that kind 11 builds from the mobile payment
                // API and Moshi.
                MobilePaymentRepository mobilePaymentRepository = (MobilePaymentRepository) first.get();
                CrashlyticsLogging crashlyticsLogging = (CrashlyticsLogging) second.get();
                return new CalculateAmountUseCase(mobilePaymentRepository, crashlyticsLogging);
            }
        }
    }
}
