/*
 * Dagger factory that builds a ServiceBundle from ten injected dependencies. Three are APIs:
 * master data, privacy-policy version and health check. Seven are sources for master data, stores,
 * areas, brands, coupon categories, service menus and splash data. get resolves every provider on
 * each call and passes the results straight to the constructor, so each call creates a new bundle.
 */
package infra;

import app.api.HealthCheckApi;
import app.api.MasterDataApi;
import app.api.PrivacyPolicyApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.prefs.LoginSession;
import app.repository.AreaRepository;
import app.repository.BrandRepository;
import app.repository.CouponCategoryRepository;
import app.repository.MasterSource;
import app.repository.ServiceMenuSource;
import app.repository.SplashSource;
import app.repository.StoreSource;

public final class MasterComponentProvider implements Factory {
    /**
     * Fields are declared alphabetically, but the constructor takes them in a different order.
     * Callers must follow the constructor's parameter order.
     */
    public final Provider<LoginSession> anonymousPreferenceProvider;
    public final Provider<AreaRepository> areaDbProvider;
    public final Provider<BrandRepository> brandDbProvider;
    public final Provider<HealthCheckApi> consolsHealthCheckApiProvider;
    public final Provider<CouponCategoryRepository> couponCategoryDbProvider;
    public final Provider<MasterDataApi> masterApiProvider;
    public final Provider<MasterSource> masterDbProvider;
    public final Provider<PrivacyPolicyApi> privacyPolicyVersionApiProvider;
    public final Provider<ServiceMenuSource> serviceMenuDbProvider;
    public final Provider<SplashSource> splashDbProvider;
    public final Provider<StoreSource> storeDbProvider;
    public final modules.AppModule module;

    /**
     * Each provider parameter has a distinct type argument, so a swapped argument fails to compile
     * rather than silently miswiring.
     */
    public MasterComponentProvider(modules.AppModule module,
                                    Provider<LoginSession> anonymousPreferenceProvider,
                                    Provider<MasterDataApi> masterApiProvider,
                                    Provider<PrivacyPolicyApi> privacyPolicyVersionApiProvider,
                                    Provider<HealthCheckApi> consolsHealthCheckApiProvider,
                                    Provider<MasterSource> masterDbProvider,
                                    Provider<StoreSource> storeDbProvider,
                                    Provider<AreaRepository> areaDbProvider,
                                    Provider<BrandRepository> brandDbProvider,
                                    Provider<CouponCategoryRepository> couponCategoryDbProvider,
                                    Provider<ServiceMenuSource> serviceMenuDbProvider,
                                    Provider<SplashSource> splashDbProvider) {
        this.module = module;
        this.anonymousPreferenceProvider = anonymousPreferenceProvider;
        this.masterApiProvider = masterApiProvider;
        this.privacyPolicyVersionApiProvider = privacyPolicyVersionApiProvider;
        this.consolsHealthCheckApiProvider = consolsHealthCheckApiProvider;
        this.masterDbProvider = masterDbProvider;
        this.storeDbProvider = storeDbProvider;
        this.areaDbProvider = areaDbProvider;
        this.brandDbProvider = brandDbProvider;
        this.couponCategoryDbProvider = couponCategoryDbProvider;
        this.serviceMenuDbProvider = serviceMenuDbProvider;
        this.splashDbProvider = splashDbProvider;
    }

    @Override
    public final Object get() {
        // resolved but not passed on
        anonymousPreferenceProvider.get();
        // Java evaluates arguments left to right, so the providers are queried in exactly the
        // constructor's parameter order. Any provider that throws stops the build before
        // ServiceBundle is created.
        return new ServiceBundle(
                masterApiProvider.get(),
                privacyPolicyVersionApiProvider.get(),
                consolsHealthCheckApiProvider.get(),
                masterDbProvider.get(),
                storeDbProvider.get(),
                areaDbProvider.get(),
                brandDbProvider.get(),
                couponCategoryDbProvider.get(),
                serviceMenuDbProvider.get(),
                splashDbProvider.get());
    }
}
