/*
 * Builds one of three auth and coupon objects per get() call, picked by index, each from provider1
 * to provider4 in constructor order. The auth service of index 1 takes an AuthLogic as its fourth
 * dependency, the type index 0 builds.
 */
package app.provider;

import app.api.AnpanAuthApi;
import app.api.CouponOnetimeApi;
import app.api.GuestTokenApi;
import app.auth.core.AuthLogic;
import app.auth.core.AuthLogicImpl;
import app.crashlytics.CrashlyticsLogging;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import app.prefs.SessionCredentials;
import app.prefs.StringPrefStore;
import app.repository.CouponOnetimeRepository;
import auth2.AuthServiceImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Bindings that take four dependencies: index 0 builds the auth logic, 1 the auth service, and
 * any other index the one-time coupon repository. The expected provider types depend on the index.
 */
public final class CompositeProvider implements Factory {
    public final int index;
    public final Object module;
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;

    public CompositeProvider(Object module, Provider provider1, Provider provider2,
            Provider provider3, Provider provider4, int index) {
        this.index = index;
        this.module = module;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    @Override
    public final Object get() {
        // Each call returns a new instance. The provider order must match the constructor
        // parameters of that index, since a wrong type fails only at the cast when get() runs.
        switch (index) {
            case 0:
                return new AuthLogicImpl((AccountStore) provider1.get(), (StringPrefStore) provider2.get(),
                        (LoginSession) provider3.get(), (CrashlyticsLogging) provider4.get());
            case 1:
                return new AuthServiceImpl((AnpanAuthApi) provider1.get(), (GuestTokenApi) provider2.get(),
                        (SessionCredentials) provider3.get(), (AuthLogic) provider4.get());
            default:
                // Every index other than 0 and 1 comes here. Two classes share the name
                // CouponOnetimeRepository: the infra one is built, and the app.repository one is
                // its second dependency.
                return new infra.CouponOnetimeRepository((CouponOnetimeApi) provider1.get(),
                        (CouponOnetimeRepository) provider2.get(), (AccountStore) provider3.get(),
                        (LoginSession) provider4.get());
        }
    }
}
