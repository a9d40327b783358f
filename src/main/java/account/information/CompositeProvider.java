package account.information;

import usecase.PushTopicFactory;

import infra.FoodMenuRepository;

/**
 * Builds an AccountUsecase from ten providers. Each get() call constructs a new AccountUsecase and
 * calls get() on every provider again.
 */
public final class CompositeProvider implements pf.b_2 {
    public final wg.a_2<infra.AccountRepository> accountProvider;
    public final wg.a_2<infra.PointApiHolder> apiProvider;
    public final wg.a_2<infra.CampaignRepository> cacheProvider;
    public final wg.a_2<infra.CouponRepository> configProvider;
    public final wg.a_2<FoodMenuRepository> contextProvider;
    public final wg.a_2<authengine.AuthEngine> dispatcherProvider;
    public final wg.a_2<app.prefs.LoginSession> sessionProvider;
    public final wg.a_2<app.prefs.AccountStore> storeProvider;
    public final wg.a_2<app.prefs.SessionCredentials> userProvider;
    public final wg.a_2<app.push.PushTopic> clientProvider;

    /**
     * The raw parameter types let any provider into the typed fields. A provider yielding the
     * wrong type is only caught in get(), where passing its result to AccountUsecase throws
     * ClassCastException.
     */
    public CompositeProvider(wg.a_2 accountProvider, wg.a_2 apiProvider, wg.a_2 cacheProvider, wg.a_2 configProvider, wg.a_2 contextProvider, wg.a_2 dispatcherProvider, wg.a_2 sessionProvider, wg.a_2 storeProvider, wg.a_2 userProvider, PushTopicFactory clientProvider) {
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

    public static CompositeProvider create(wg.a_2 accountProvider, wg.a_2 apiProvider, wg.a_2 cacheProvider, wg.a_2 configProvider, wg.a_2 contextProvider, wg.a_2 dispatcherProvider, wg.a_2 sessionProvider, wg.a_2 storeProvider, wg.a_2 userProvider, PushTopicFactory clientProvider) {
        return new CompositeProvider(accountProvider, apiProvider, cacheProvider, configProvider, contextProvider, dispatcherProvider, sessionProvider, storeProvider, userProvider, clientProvider);
    }

    @Override
    public final Object get() {
        // The argument order must match AccountUsecase's constructor. The providers are queried in
        // this order, once each per call.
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
