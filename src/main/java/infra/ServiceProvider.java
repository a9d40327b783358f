/*
 * Dagger factory that assembles an AccountRepository from sixteen injected dependencies: nine
 * APIs, a config source, a service-menu source, three app.prefs types, the Android context and
 * analytics. get resolves all sixteen providers in a fixed order and passes the values by position
 * to the AccountRepository constructor. Nothing is cached here, so repeat calls create a new
 * repository each time.
 */
package infra;

import android.content.Context;

import app.analytics.Analytics;
import app.api.AnpanAuthApi;
import app.api.ConsolsBrandApi;
import app.api.DevicesApi;
import app.api.ConsolsLogintimeApi;
import app.api.ConsolsSegmentApi;
import app.api.CouponOnetimeApi;
import app.api.LuxuryApi;
import app.api.InformationApi;
import app.api2.ConfigSource;
import app.consols.ConsolsCouponApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import app.prefs.SessionCredentials;
import app.repository.ServiceMenuSource;

public final class ServiceProvider implements Factory {
    /**
     * Fields are listed alphabetically. For wiring, the constructor order, which get mirrors, is
     * the one that matters.
     */
    public final Provider<AccountStore> accountPreferenceProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<LoginSession> anonymousPreferenceProvider;
    public final Provider<SessionCredentials> authPreferenceProvider;
    public final Provider<AnpanAuthApi> consolsAccountApiProvider;
    public final Provider<ConsolsBrandApi> consolsBrandApiProvider;
    public final Provider<ConsolsCouponApi> consolsCouponApiProvider;
    public final Provider<DevicesApi> consolsDeviceidApiProvider;
    public final Provider<ConsolsLogintimeApi> consolsLogintimeApiProvider;
    public final Provider<ConsolsSegmentApi> consolsSegmentApiProvider;
    public final Provider<Context> contextProvider;
    public final Provider<CouponOnetimeApi> onetimeCouponApiProvider;
    public final Provider<ConfigSource> apiConstantProvider;
    public final Provider<InformationApi> regularApiProvider;
    public final Provider<LuxuryApi> luxuryApiProvider;
    public final Provider<ServiceMenuSource> serviceMenuDatabaseProvider;
    public final modules.AppModule module;

    /**
     * Each of the sixteen providers has a different type argument, so passing them in the wrong
     * order fails to compile instead of miswiring the repository.
     */
    public ServiceProvider(modules.AppModule module,
                           Provider<InformationApi> regularApiProvider,
                           Provider<LuxuryApi> luxuryApiProvider,
                           Provider<CouponOnetimeApi> onetimeCouponApiProvider,
                           Provider<ConfigSource> apiConstantProvider,
                           Provider<AnpanAuthApi> consolsAccountApiProvider,
                           Provider<ConsolsBrandApi> consolsBrandApiProvider,
                           Provider<ConsolsCouponApi> consolsCouponApiProvider,
                           Provider<DevicesApi> consolsDeviceidApiProvider,
                           Provider<ConsolsLogintimeApi> consolsLogintimeApiProvider,
                           Provider<ConsolsSegmentApi> consolsSegmentApiProvider,
                           Provider<ServiceMenuSource> serviceMenuDatabaseProvider,
                           Provider<SessionCredentials> authPreferenceProvider,
                           Provider<AccountStore> accountPreferenceProvider,
                           Provider<LoginSession> anonymousPreferenceProvider,
                           Provider<Context> contextProvider,
                           Provider<Analytics> analyticsProvider) {
        this.module = module;
        this.regularApiProvider = regularApiProvider;
        this.luxuryApiProvider = luxuryApiProvider;
        this.onetimeCouponApiProvider = onetimeCouponApiProvider;
        this.apiConstantProvider = apiConstantProvider;
        this.consolsAccountApiProvider = consolsAccountApiProvider;
        this.consolsBrandApiProvider = consolsBrandApiProvider;
        this.consolsCouponApiProvider = consolsCouponApiProvider;
        this.consolsDeviceidApiProvider = consolsDeviceidApiProvider;
        this.consolsLogintimeApiProvider = consolsLogintimeApiProvider;
        this.consolsSegmentApiProvider = consolsSegmentApiProvider;
        this.serviceMenuDatabaseProvider = serviceMenuDatabaseProvider;
        this.authPreferenceProvider = authPreferenceProvider;
        this.accountPreferenceProvider = accountPreferenceProvider;
        this.anonymousPreferenceProvider = anonymousPreferenceProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved one by one into locals before the constructor runs, so an
        // exception from any provider leaves no partly built repository. The locals follow
        // constructor order, with regularApi first and analytics last.
        InformationApi regularApi = regularApiProvider.get();
        LuxuryApi luxuryApi = luxuryApiProvider.get();
        CouponOnetimeApi onetimeCouponApi = onetimeCouponApiProvider.get();
        // The config source sits between the one-time coupon API and the account API in the
        // argument list, not beside the other non-API values.
        ConfigSource apiConstant = apiConstantProvider.get();
        AnpanAuthApi consolsAccountApi = consolsAccountApiProvider.get();
        ConsolsBrandApi consolsBrandApi = consolsBrandApiProvider.get();
        ConsolsCouponApi consolsCouponApi = consolsCouponApiProvider.get();
        DevicesApi consolsDeviceidApi = consolsDeviceidApiProvider.get();
        ConsolsLogintimeApi consolsLogintimeApi = consolsLogintimeApiProvider.get();
        ConsolsSegmentApi consolsSegmentApi = consolsSegmentApiProvider.get();
        ServiceMenuSource serviceMenuDatabase = serviceMenuDatabaseProvider.get();
        // The three app.prefs values are fetched together in the order session credentials,
        // account store, login session, right after the service-menu source.
        SessionCredentials authPreference = authPreferenceProvider.get();
        AccountStore accountPreference = accountPreferenceProvider.get();
        LoginSession anonymousPreference = anonymousPreferenceProvider.get();
        // The Android context comes second to last and analytics last, matching the final two
        // constructor parameters.
        Context context = contextProvider.get();
        Analytics analytics = analyticsProvider.get();
        // Arguments are positional, so inserting or reordering a parameter in AccountRepository
        // needs the same change here. The compiler only catches a swap when the swapped types
        // differ.
        return new AccountRepository(regularApi, luxuryApi, onetimeCouponApi,
                apiConstant, consolsAccountApi, consolsBrandApi, consolsCouponApi,
                consolsDeviceidApi, consolsLogintimeApi, consolsSegmentApi,
                serviceMenuDatabase, authPreference, accountPreference,
                anonymousPreference, context, analytics);
    }
}
