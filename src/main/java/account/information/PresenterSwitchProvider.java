package account.information;

import no.b0_2;

import infra.CouponOnetimeRepository;
import infra.ServiceBundle;
import infra.TPointRepository;

/**
 * Eleven providers serve two products: id 0 builds BrandCouponViewModel, and any other id builds
 * LauncherUsecase.
 */
public final class PresenterSwitchProvider implements pf.b_2 {
    // Selects which object get() creates.
    public final int $id;
    public final wg.a_2 authProvider;
    public final wg.a_2 cacheProvider;
    public final wg.a_2 dbProvider;
    public final wg.a_2 logProvider;
    public final wg.a_2 modelProvider;
    public final wg.a_2 parserProvider;
    public final wg.a_2 repoProvider;
    public final wg.a_2 routerProvider;
    public final wg.a_2 sessionProvider;
    public final wg.a_2 syncProvider;
    public final wg.a_2 ticketProvider;

    /**
     * The parameter order differs from the field declaration order. The factories pass arguments
     * by position, so this list, not the field list, decides which slot each provider fills.
     */
    public PresenterSwitchProvider(wg.a_2 modelProvider, wg.a_2 repoProvider, wg.a_2 dbProvider, wg.a_2 sessionProvider, wg.a_2 authProvider, wg.a_2 cacheProvider, wg.a_2 syncProvider, wg.a_2 logProvider, wg.a_2 parserProvider, wg.a_2 routerProvider, wg.a_2 ticketProvider, int id) {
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
     * For id 0, routerProvider's result is cast to smilepoint.SmilePointService. Here that slot
     * takes a SmilePointServiceFactory.
     */
    public static PresenterSwitchProvider createPrimary(wg.a_2 modelProvider,
            wg.a_2 repoProvider,
            wg.a_2 dbProvider,
            wg.a_2 sessionProvider,
            wg.a_2 authProvider,
            wg.a_2 cacheProvider,
            wg.a_2 syncProvider,
            wg.a_2 logProvider,
            wg.a_2 parserProvider,
            module.SmilePointServiceFactory routerProvider,
            wg.a_2 ticketProvider) {
        return new PresenterSwitchProvider(modelProvider, repoProvider, dbProvider, sessionProvider, authProvider, cacheProvider, syncProvider, logProvider, parserProvider, routerProvider, ticketProvider, 0);
    }

    public static PresenterSwitchProvider createSecondary(wg.a_2 modelProvider,
            wg.a_2 repoProvider,
            wg.a_2 dbProvider,
            wg.a_2 sessionProvider,
            wg.a_2 authProvider,
            wg.a_2 cacheProvider,
            wg.a_2 syncProvider,
            wg.a_2 logProvider,
            wg.a_2 parserProvider,
            wg.a_2 routerProvider,
            wg.a_2 ticketProvider) {
        return new PresenterSwitchProvider(modelProvider, repoProvider, dbProvider, sessionProvider, authProvider, cacheProvider, syncProvider, logProvider, parserProvider, routerProvider, ticketProvider, 1);
    }

    @Override
    public final Object get() {
        // The same field must yield a different type for each id. For example, routerProvider
        // yields a SmilePointService for id 0 but a BrandCouponViewModel for id 1, and
        // ticketProvider yields a b0_2 for id 0 but a SmilePointService for id 1.
        switch (this.$id) {
            case 0:
                return new BrandCouponViewModel((app.prefs.LoginSession) this.modelProvider.get(), (app.prefs.AccountStore) this.repoProvider.get(), (app.prefs.ManualScanSettings) this.dbProvider.get(), (infra.AccountRepository) this.sessionProvider.get(), (infra.CouponRepository) this.authProvider.get(), (CouponOnetimeRepository) this.cacheProvider.get(), (TPointRepository) this.syncProvider.get(), (app.auth.core.AuthLogic) this.logProvider.get(), (app.analytics.Analytics) this.parserProvider.get(), (smilepoint.SmilePointService) this.routerProvider.get(), (b0_2) this.ticketProvider.get());
            default:
                return new app.launcher.LauncherUsecase((ServiceBundle) this.modelProvider.get(), (infra.AccountRepository) this.repoProvider.get(), (app.prefs.SessionCredentials) this.dbProvider.get(), (app.prefs.LoginSession) this.sessionProvider.get(), (app.prefs.AccountStore) this.authProvider.get(), (infra.PointApiHolder) this.cacheProvider.get(), (app.push.PushTopic) this.syncProvider.get(), (app.analytics.Analytics) this.logProvider.get(), (app.api2.ConfigSource) this.parserProvider.get(), (BrandCouponViewModel) this.routerProvider.get(), (smilepoint.SmilePointService) this.ticketProvider.get());
        }
    }
}
