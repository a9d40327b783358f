/*
 * Creates a LogoutUsecase for id 0 or a LauncherUsecase for any other id from eleven positional
 * providers, building a new object on each get() call. The constructor, createPrimary and
 * createSecondary fill the eleven slots. createLauncher also sets three public fields that only
 * the LauncherUsecase branch reads. The launcher branch casts routerProvider's value to
 * LogoutUsecase, so a provider built with createPrimary can fill that slot, which chains two uses
 * of this class.
 */
package account.information;

import dagger.internal.Factory;
import javax.inject.Provider;


import infra.CouponOnetimeRepository;
import infra.ServiceBundle;
import infra.TPointRepository;

public final class PresenterSwitchProvider implements Factory {
    // Selects which object get() creates.
    public final int $id;
    /**
     * What each slot holds depends on $id. For example, ticketProvider must yield a CoroutineScope
     * for id 0 but is never read for any other id, and the same holds for logProvider.
     */
    public final Provider authProvider;
    public final Provider cacheProvider;
    public final Provider dbProvider;
    public final Provider logProvider;
    public final Provider modelProvider;
    public final Provider parserProvider;
    public final Provider repoProvider;
    public final Provider routerProvider;
    public final Provider sessionProvider;
    public final Provider syncProvider;
    public final Provider ticketProvider;
    // What LauncherUsecase takes beyond the eleven: the auth service and guest-token API it gets a
    // guest token with, and the application scope it syncs in. Set through createLauncher.
    public Provider authServiceProvider;
    public Provider guestTokenApiProvider;
    public Provider appScopeProvider;

    /**
     * The parameter order differs from the field declaration order, and factories and callers must
     * follow the parameter order: modelProvider comes first and authProvider fifth.
     */
    public PresenterSwitchProvider(Provider modelProvider, Provider repoProvider, Provider dbProvider, Provider sessionProvider, Provider authProvider, Provider cacheProvider, Provider syncProvider, Provider logProvider, Provider parserProvider, Provider routerProvider, Provider ticketProvider, int id) {
        this.$id = id;
        this.modelProvider = modelProvider;
        this.repoProvider = repoProvider;
        this.dbProvider = dbProvider;
        this.sessionProvider = sessionProvider;
        this.authProvider = authProvider;
        this.cacheProvider = cacheProvider;
        this.syncProvider = syncProvider;
        this.logProvider = logProvider;
        this.parserProvider = parserProvider;
        this.routerProvider = routerProvider;
        this.ticketProvider = ticketProvider;
    }

    /**
     * Id 0 reads every one of the eleven slots, in parameter order, as LogoutUsecase arguments.
     */
    public static PresenterSwitchProvider createPrimary(Provider modelProvider,
            Provider repoProvider,
            Provider dbProvider,
            Provider sessionProvider,
            Provider authProvider,
            Provider cacheProvider,
            Provider syncProvider,
            Provider logProvider,
            Provider parserProvider,
            Provider routerProvider,
            Provider ticketProvider) {
        return new PresenterSwitchProvider(modelProvider, repoProvider, dbProvider, sessionProvider, authProvider, cacheProvider, syncProvider, logProvider, parserProvider, routerProvider, ticketProvider, 0);
    }

    /**
     * Any id other than 0 selects the launcher branch; 1 is simply the value used here.
     */
    public static PresenterSwitchProvider createSecondary(Provider modelProvider,
            Provider repoProvider,
            Provider dbProvider,
            Provider sessionProvider,
            Provider authProvider,
            Provider cacheProvider,
            Provider syncProvider,
            Provider logProvider,
            Provider parserProvider,
            Provider routerProvider,
            Provider ticketProvider) {
        return new PresenterSwitchProvider(modelProvider, repoProvider, dbProvider, sessionProvider, authProvider, cacheProvider, syncProvider, logProvider, parserProvider, routerProvider, ticketProvider, 1);
    }

    /** createSecondary with the three sources LauncherUsecase takes beyond the eleven. */
    public static PresenterSwitchProvider createLauncher(Provider modelProvider,
            Provider repoProvider,
            Provider dbProvider,
            Provider sessionProvider,
            Provider authProvider,
            Provider cacheProvider,
            Provider syncProvider,
            Provider logProvider,
            Provider parserProvider,
            Provider routerProvider,
            Provider ticketProvider,
            Provider authServiceProvider,
            Provider guestTokenApiProvider,
            Provider appScopeProvider) {
        // Goes through createSecondary so the id selects the launcher branch, then sets the extra
        // fields before the object is returned, so no caller can reach get() before they are set.
        PresenterSwitchProvider provider = createSecondary(modelProvider, repoProvider, dbProvider, sessionProvider, authProvider, cacheProvider, syncProvider, logProvider, parserProvider, routerProvider, ticketProvider);
        provider.authServiceProvider = authServiceProvider;
        provider.guestTokenApiProvider = guestTokenApiProvider;
        provider.appScopeProvider = appScopeProvider;
        return provider;
    }

    @Override
    public final Object get() {
        switch (this.$id) {
            case 0:
                return new LogoutUsecase((app.prefs.LoginSession) this.modelProvider.get(), (app.prefs.AccountStore) this.repoProvider.get(), (app.prefs.ManualScanSettings) this.dbProvider.get(), (infra.AccountRepository) this.sessionProvider.get(), (infra.CouponRepository) this.authProvider.get(), (CouponOnetimeRepository) this.cacheProvider.get(), (TPointRepository) this.syncProvider.get(), (app.auth.core.AuthLogic) this.logProvider.get(), (app.analytics.Analytics) this.parserProvider.get(), (smile.point.SmilePointUseCase) this.routerProvider.get(), (kotlinx.coroutines.CoroutineScope) this.ticketProvider.get());
            default:
                // Nine of the eleven slots feed LauncherUsecase, skipping logProvider and
                // ticketProvider, and the three extra fields supply the last arguments. Slot types
                // also change here: modelProvider gives a ServiceBundle rather than the
                // LoginSession it gives for id 0.
                return new app.launcher.LauncherUsecase((ServiceBundle) this.modelProvider.get(), (infra.AccountRepository) this.repoProvider.get(), (app.prefs.SessionCredentials) this.dbProvider.get(), (app.prefs.LoginSession) this.sessionProvider.get(), (app.prefs.AccountStore) this.authProvider.get(), (infra.PointApiHolder) this.cacheProvider.get(), (app.push.PushTopic) this.syncProvider.get(), (app.api2.ConfigSource) this.parserProvider.get(), (LogoutUsecase) this.routerProvider.get(), (auth2.AuthService) this.authServiceProvider.get(), (app.api.GuestTokenApi) this.guestTokenApiProvider.get(), (kotlinx.coroutines.CoroutineScope) this.appScopeProvider.get());
        }
    }
}
