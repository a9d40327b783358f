/*
 * Builds a new LogoutUsecase each time get() runs, from eleven providers kept in one array.
 * create() stores them in slot order, and get() reads each slot back by index and casts it to the
 * matching constructor parameter, so the order in create() and the indexes in get() must stay in
 * step.
 */
package account.information;

import javax.inject.Provider;

import infra.CouponOnetimeRepository;
import infra.TPointRepository;

/**
 * The unsubscribe screen's logout use case (the first source of FeatureSwitchProvider 1), from
 * the eleven sources LogoutUsecase takes, in its parameter order.
 */
public final class UnsubscribeRepositoryFactory implements Provider<Object> {
    /**
     * Raw providers, indexed 0 to 10 by LogoutUsecase parameter position; only get() reads them.
     */
    private final Provider[] sources;

    private UnsubscribeRepositoryFactory(Provider[] sources) {
        this.sources = sources;
    }

    /**
     * Example: tPointRepository lands in slot 6 and comes back in get() as the TPointRepository
     * argument.
     */
    public static UnsubscribeRepositoryFactory create(Provider loginSession, Provider accountStore, Provider manualScanSettings,
            Provider accountRepository, Provider couponRepository, Provider couponOnetimeRepository, Provider tPointRepository,
            Provider authLogic, Provider analytics, Provider smilePointUseCase, Provider scope) {
        return new UnsubscribeRepositoryFactory(new Provider[] {loginSession, accountStore, manualScanSettings, accountRepository,
                couponRepository, couponOnetimeRepository, tPointRepository, authLogic, analytics, smilePointUseCase, scope});
    }

    @Override
    public Object get() {
        // A provider whose object does not fit its slot's type fails here with ClassCastException,
        // not in create().
        return new LogoutUsecase((app.prefs.LoginSession) sources[0].get(), (app.prefs.AccountStore) sources[1].get(),
                (app.prefs.ManualScanSettings) sources[2].get(), (infra.AccountRepository) sources[3].get(),
                (infra.CouponRepository) sources[4].get(), (CouponOnetimeRepository) sources[5].get(),
                (TPointRepository) sources[6].get(), (app.auth.core.AuthLogic) sources[7].get(),
                (app.analytics.Analytics) sources[8].get(), (smile.point.SmilePointUseCase) sources[9].get(),
                (kotlinx.coroutines.CoroutineScope) sources[10].get());
    }
}
