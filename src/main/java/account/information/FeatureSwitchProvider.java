/*
 * Builds one of eight use-case objects, chosen by $id, from five positional providers, and builds
 * it anew on every get() call. The five provider fields are slots rather than fixed dependencies.
 * Each case casts every slot to the type its constructor needs, so the first slot carries a
 * Context for id 0, a LogoutUsecase for id 1 and a BrandRepository for id 2. Callers must fill the
 * slots in the order the chosen case reads them, because a mismatch only shows up as a
 * ClassCastException when get() runs.
 */
package account.information;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import app.analytics.Analytics;
import app.crashlytics.CrashlyticsLogging;
import app.payment.usecase.LoadPaymentHistoriesUseCase;
import app.payment.usecase.CreditCardPaymentUseCase;
import app.payment.usecase.PaymentAuthUseCase;
import infra.FoodMenuRepository;
import infra.MemberApiHolder;
import infra.MobilePaymentRepository;
import infra.ServiceBundle;
import infra.SessionDependencies;
import infra.ReceiptRepository;

public final class FeatureSwitchProvider implements Factory {
    // Selects which object get() creates.
    public final int $id;
    /**
     * Slot names do not describe contents; the casts in each case of get() show what each slot
     * must hold for a given id.
     */
    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final Provider clockProvider;
    public final Provider storeProvider;
    public final Provider clientProvider;

    /**
     * Ids 1, 4, 5 and 6 have no static factory and are reached only through this constructor.
     */
    public FeatureSwitchProvider(Provider contextProvider, Provider settingsProvider, Provider clockProvider, Provider storeProvider, Provider clientProvider, int id) {
        this.$id = id;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Id 0. The first argument is typed SharedPresenterHolder but stored as a Provider, so that
     * class must itself be a Provider; get() casts what it yields to Context. The argument named
     * deptProvider lands in settingsProvider.
     */
    public static FeatureSwitchProvider createBase(
            app.inject.SharedPresenterHolder contextProvider,
            Provider deptProvider,
            Provider clockProvider,
            Provider storeProvider,
            Provider clientProvider) {
        return new FeatureSwitchProvider(contextProvider, deptProvider, clockProvider, storeProvider, clientProvider, 0);
    }

    /**
     * Id 2 expects BrandRepository, CouponRepository, CouponOnetimeRepository, AccountRepository
     * and LoginSession, in that slot order.
     */
    public static FeatureSwitchProvider createDeferred(Provider contextProvider,
            Provider deptProvider,
            Provider clockProvider,
            Provider storeProvider,
            Provider clientProvider) {
        return new FeatureSwitchProvider(contextProvider, deptProvider, clockProvider, storeProvider, clientProvider, 2);
    }

    /**
     * Id 3 takes the same five types as id 2 but in a different slot order: AccountRepository,
     * BrandRepository, CouponRepository, CouponOnetimeRepository, LoginSession.
     */
    public static FeatureSwitchProvider createLazy(Provider contextProvider,
            Provider deptProvider,
            Provider clockProvider,
            Provider storeProvider,
            Provider clientProvider) {
        return new FeatureSwitchProvider(contextProvider, deptProvider, clockProvider, storeProvider, clientProvider, 3);
    }

    @Override
    public final Object get() {
        switch (this.$id) {
            case 0:
                return new InformationListUsecase((Context) this.contextProvider.get(), (infra.AccountRepository) this.settingsProvider.get(), (infra.BrandRepository) this.clockProvider.get(), (MemberApiHolder) this.storeProvider.get(), (app.prefs.LoginSession) this.clientProvider.get());
            case 1:
                return new UnsubscribeUsecase((LogoutUsecase) this.contextProvider.get(), (smile.point.SmilePointUseCase) this.settingsProvider.get(), (infra.AccountRepository) this.clockProvider.get(), (app.prefs.LoginSession) this.storeProvider.get(), (app.prefs.AccountStore) this.clientProvider.get());
            // The slots are read into locals first so the providers are queried in slot order even
            // though CouponBasketUsecase takes them reordered. If the calls were inlined as
            // arguments, left-to-right evaluation would query the AccountRepository slot first.
            case 2: {
                infra.BrandRepository brandRepository = (infra.BrandRepository) this.contextProvider.get();
                infra.CouponRepository couponRepository = (infra.CouponRepository) this.settingsProvider.get();
                infra.CouponOnetimeRepository couponOnetimeRepository = (infra.CouponOnetimeRepository) this.clockProvider.get();
                infra.AccountRepository accountRepository = (infra.AccountRepository) this.storeProvider.get();
                app.prefs.LoginSession loginSession = (app.prefs.LoginSession) this.clientProvider.get();
                // For example, the fourth slot (storeProvider) becomes the first argument and the
                // first slot (contextProvider) the second.
                return new app.coupon3.CouponBasketUsecase(accountRepository, brandRepository, couponOnetimeRepository, couponRepository, loginSession);
            }
            case 3: {
                infra.AccountRepository accountRepository = (infra.AccountRepository) this.contextProvider.get();
                infra.BrandRepository brandRepository = (infra.BrandRepository) this.settingsProvider.get();
                infra.CouponRepository couponRepository = (infra.CouponRepository) this.clockProvider.get();
                infra.CouponOnetimeRepository couponOnetimeRepository = (infra.CouponOnetimeRepository) this.storeProvider.get();
                app.prefs.LoginSession loginSession = (app.prefs.LoginSession) this.clientProvider.get();
                // The argument order matches CouponBasketUsecase in case 2; only the slot each
                // value comes from differs.
                return new app.coupon3.CouponDetailUsecase(accountRepository, brandRepository, couponOnetimeRepository, couponRepository, loginSession);
            }
            case 4:
                return new app.payment.usecase.LoadCouponsUseCase((infra.AccountRepository) this.contextProvider.get(), (FoodMenuRepository) this.settingsProvider.get(), (infra.CouponRepository) this.clockProvider.get(), (app.prefs.AccountStore) this.storeProvider.get(), (app.prefs.LoginSession) this.clientProvider.get());
            case 5:
                return new LoadPaymentHistoriesUseCase((ReceiptRepository) this.contextProvider.get(), (SessionDependencies) this.settingsProvider.get(), (infra.BrandRepository) this.clockProvider.get(), (ServiceBundle) this.storeProvider.get(), (Analytics) this.clientProvider.get());
            case 6:
                return new CreditCardPaymentUseCase((Analytics) this.contextProvider.get(), (CrashlyticsLogging) this.settingsProvider.get(), (MobilePaymentRepository) this.clockProvider.get(), (infra.BrandRepository) this.storeProvider.get(), (app.prefs.AccountStore) this.clientProvider.get());
            // Catches id 7 and every other unmatched value, negatives included, so an unexpected
            // id yields a PaymentAuthUseCase rather than an error.
            default:
                return new PaymentAuthUseCase((Analytics) this.contextProvider.get(), (CrashlyticsLogging) this.settingsProvider.get(), (MobilePaymentRepository) this.clockProvider.get(), (app.prefs.AccountStore) this.storeProvider.get(), (infra.AccountRepository) this.clientProvider.get());
        }
    }
}
