/*
 * Builds a new home use case on every get(). Each of the eight stored providers is asked once, and
 * its value is cast to the repository, session, config or store type the constructor takes; the
 * values are passed in field order. Nothing is cached here, so whether any instance is shared
 * depends only on the providers passed in.
 */
package app.home.usecase;

import javax.inject.Provider;

/** The home screen's use case over its eight sources, in its constructor's order. */
public final class HomeUseCaseProvider implements Provider<Object> {
    private final Provider accountRepository;
    private final Provider brandRepository;
    private final Provider couponRepository;
    private final Provider loginSession;
    private final Provider foodMenuRepository;
    private final Provider tPointRepository;
    private final Provider configSource;
    private final Provider accountStore;

    /**
     * The providers are stored as given, and none of them is asked for a value until get().
     */
    public HomeUseCaseProvider(Provider accountRepository, Provider brandRepository, Provider couponRepository, Provider loginSession,
            Provider foodMenuRepository, Provider tPointRepository, Provider configSource, Provider accountStore) {
        this.accountRepository = accountRepository;
        this.brandRepository = brandRepository;
        this.couponRepository = couponRepository;
        this.loginSession = loginSession;
        this.foodMenuRepository = foodMenuRepository;
        this.tPointRepository = tPointRepository;
        this.configSource = configSource;
        this.accountStore = accountStore;
    }

    @Override
    public Object get() {
        // A provider of the wrong type fails here with a ClassCastException on the first get().
        return new app.coupon3.HomeUsecase((infra.AccountRepository) accountRepository.get(), (infra.BrandRepository) brandRepository.get(),
                (infra.CouponRepository) couponRepository.get(), (app.prefs.LoginSession) loginSession.get(),
                (infra.FoodMenuRepository) foodMenuRepository.get(), (infra.TPointRepository) tPointRepository.get(),
                (app.api2.ConfigSource) configSource.get(), (app.prefs.AccountStore) accountStore.get());
    }
}
