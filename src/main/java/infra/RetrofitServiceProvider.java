/*
 * Dagger factory that asks the injected Retrofit instance for a service implementation:
 * GuestTokenApi for index 0, and AnpanAuthApi for any other index.
 */
package infra;

import app.api.AnpanAuthApi;
import app.api.GuestTokenApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import network.RetrofitModule;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider implements Factory {
    public final int index;
    public final RetrofitModule module;
    public final Provider retrofitProvider;

    public RetrofitServiceProvider(RetrofitModule module, Provider retrofitProvider, int index) {
        this.index = index;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                Retrofit retrofit = (Retrofit) retrofitProvider.get();
                // Retrofit.create returns a proxy that implements the interface. Each get call
                // fetches the Retrofit instance again and creates a fresh proxy.
                GuestTokenApi guestTokenApi = retrofit.create(GuestTokenApi.class);
                // checkNotNull throws NullPointerException if create ever returns null, so callers
                // never receive a null service.
                com.google.common.base.Preconditions.checkNotNull(guestTokenApi);
                return guestTokenApi;
            default:
                Retrofit retrofit2 = (Retrofit) retrofitProvider.get();
                AnpanAuthApi consolsService = retrofit2.create(AnpanAuthApi.class);
                com.google.common.base.Preconditions.checkNotNull(consolsService);
                return consolsService;
        }
    }
}
