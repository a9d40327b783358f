/*
 * Builds a new AccountUsecase on every get() call from ten injected providers, one per constructor
 * argument. The static create only forwards to the constructor. get() then takes one value from
 * each provider and passes it straight through. Nothing is cached here, so two calls give two
 * AccountUsecase objects and query every provider twice.
 */
package account.information;

import dagger.internal.Factory;
import javax.inject.Provider;

import infra.FoodMenuRepository;

public final class CompositeProvider implements Factory {
    /**
     * The fields are typed but the constructor takes raw Provider, so a provider of the wrong type
     * is accepted here and only fails with a ClassCastException when get() passes its value on.
     * Each field supplies the type in its declaration whatever its name: cacheProvider gives a
     * CampaignRepository and contextProvider a FoodMenuRepository.
     */
    public final Provider<infra.AccountRepository> accountProvider;
    public final Provider<infra.PointApiHolder> apiProvider;
    public final Provider<infra.CampaignRepository> cacheProvider;
    public final Provider<infra.CouponRepository> configProvider;
    public final Provider<FoodMenuRepository> contextProvider;
    public final Provider<auth2.AuthService> dispatcherProvider;
    public final Provider<app.prefs.LoginSession> sessionProvider;
    public final Provider<app.prefs.AccountStore> storeProvider;
    public final Provider<app.prefs.SessionCredentials> userProvider;
    public final Provider<app.push.PushTopic> clientProvider;

    public CompositeProvider(Provider accountProvider, Provider apiProvider, Provider cacheProvider, Provider configProvider, Provider contextProvider, Provider dispatcherProvider, Provider sessionProvider, Provider storeProvider, Provider userProvider, Provider clientProvider) {
        this.accountProvider = accountProvider;
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.userProvider = userProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Takes the providers in the same order as the constructor and adds nothing of its own.
     */
    public static CompositeProvider create(Provider accountProvider, Provider apiProvider, Provider cacheProvider, Provider configProvider, Provider contextProvider, Provider dispatcherProvider, Provider sessionProvider, Provider storeProvider, Provider userProvider, Provider clientProvider) {
        return new CompositeProvider(accountProvider, apiProvider, cacheProvider, configProvider, contextProvider, dispatcherProvider, sessionProvider, storeProvider, userProvider, clientProvider);
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the providers are queried in field order,
        // accountProvider first and clientProvider last. A provider that throws stops construction
        // before the later ones are asked.
        return new AccountUsecase(
                this.accountProvider.get(),
                this.apiProvider.get(),
                this.cacheProvider.get(),
                this.configProvider.get(),
                this.contextProvider.get(),
                this.dispatcherProvider.get(),
                this.sessionProvider.get(),
                this.storeProvider.get(),
                this.userProvider.get(),
                this.clientProvider.get()
        );
    }
}
