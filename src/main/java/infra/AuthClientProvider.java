/*
 * Dagger factory that serves four different objects from one class, picked by the constructor
 * index: a cookie-aware OkHttp client, an ErrorStatusInterceptor, an authenticated OkHttp client,
 * or a TPointRepository. The three providers have no fixed type, and what each must yield depends
 * on the index; a mismatch fails at the casts with ClassCastException. get sends indexes 0 and 2
 * to createClient, which has its own switch.
 */
package infra;

import android.content.Context;

import app.api.TpointApi;
import app.auth.Auth0Authenticator;
import app.auth.core.AuthLogic;
import app.api2.ConfigSource;
import dagger.internal.Factory;
import app.http.ErrorStatusInterceptor;
import javax.inject.Provider;
import app.navigation.Navigator;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import app.prefs.AccountStore;

public final class AuthClientProvider implements Factory {
    public final int index;
    public final Object module;
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;

    public AuthClientProvider(Object module, Provider provider1,
                              Provider provider2, Provider provider3, int index) {
        this.index = index;
        this.module = module;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    /**
     * Builds a new client on each call. get only calls this with index 0 or 2, and index 2 falls
     * into the default branch, yielding the authenticator plus AuthTokenInterceptor client.
     */
    public final OkHttpClient createClient() {
        switch (index) {
            case 0:
                {
                    CookieJar cookieJar = (CookieJar) provider1.get();
                    HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) provider2.get();
                    ErrorStatusInterceptor errorHandlerInterceptor = (ErrorStatusInterceptor) provider3.get();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.cookieJar(cookieJar);
                    // Application interceptors run in the order added, so the error-status
                    // interceptor sees each request before the logger does and sees its response
                    // after it.
                    builder.addInterceptor(errorHandlerInterceptor);
                    builder.addInterceptor(loggingInterceptor);
                    return new OkHttpClient(builder);
                }
            default:
                {
                    Auth0Authenticator authenticator = (Auth0Authenticator) provider1.get();
                    AccountStore accountPreference = (AccountStore) provider2.get();
                    HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) provider3.get();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // OkHttp asks the authenticator for a retry request when a response comes back
                    // 401.
                    builder.authenticator(authenticator);
                    builder.addInterceptor(new AuthTokenInterceptor(accountPreference));
                    builder.addInterceptor(loggingInterceptor);
                    return new OkHttpClient(builder);
                }
        }
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return createClient();
            case 1:
                {
                    Context context = (Context) provider1.get();
                    AuthLogic authLogic = (AuthLogic) provider2.get();
                    Navigator navigation = (Navigator) provider3.get();
                    return new ErrorStatusInterceptor(context, authLogic, navigation);
                }
            case 2:
                return createClient();
            default:
                {
                    TpointApi consolsTpointApi = (TpointApi) provider1.get();
                    ConfigSource apiConstant = (ConfigSource) provider2.get();
                    AccountStore accountPreference = (AccountStore) provider3.get();
                    return new TPointRepository(consolsTpointApi, apiConstant, accountPreference);
                }
        }
    }
}
