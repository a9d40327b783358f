/*
 * Dagger factory whose get always builds a fresh OkHttp client, with the constructor index
 * choosing which of three setups createClient assembles. The four providers are untyped and their
 * meaning shifts per index. Index 0 expects a cookie jar, a token-refresh interceptor, a logger
 * and an error-status interceptor. Index 1 expects a context, an account store, an authenticator
 * and a logger, which it hands to NetworkClients.newTimeoutClient. Any other index expects a
 * logger, an error-status interceptor, a token authenticator and a user-agent interceptor.
 */
package infra;

import android.content.Context;

import app.auth.Auth0Authenticator;
import dagger.internal.Factory;
import app.http.ErrorStatusInterceptor;
import http.TokenAuthenticator;
import app.http.TokenRefreshInterceptor;
import app.http.UserAgentInterceptor;
import javax.inject.Provider;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import app.prefs.AccountStore;

public final class ClientBuilderProvider implements Factory {
    public final int index;
    public final NetworkClientsKt module;
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;

    public ClientBuilderProvider(NetworkClientsKt module, Provider provider1,
                                  Provider provider2, Provider provider3,
                                  Provider provider4, int index) {
        this.index = index;
        this.module = module;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    public final OkHttpClient createClient() {
        // Providers are read in the argument order of each branch, so a wrong binding surfaces as
        // a ClassCastException at the first mismatched cast.
        switch (index) {
            case 0:
                {
                    CookieJar cookieJar = (CookieJar) provider1.get();
                    TokenRefreshInterceptor refreshSyvarelTokenInterceptor = (TokenRefreshInterceptor) provider2.get();
                    HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) provider3.get();
                    ErrorStatusInterceptor errorHandlerInterceptor = (ErrorStatusInterceptor) provider4.get();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.cookieJar(cookieJar);
                    // Interceptors added earlier sit further out. The refresh interceptor sees the
                    // request first and the final response last. Logging, added last, records the
                    // request as already changed by the two before it.
                    builder.addInterceptor(refreshSyvarelTokenInterceptor);
                    builder.addInterceptor(errorHandlerInterceptor);
                    builder.addInterceptor(loggingInterceptor);
                    return new OkHttpClient(builder);
                }
            case 1:
                {
                    Context context = (Context) provider1.get();
                    AccountStore accountPreference = (AccountStore) provider2.get();
                    Auth0Authenticator authenticator = (Auth0Authenticator) provider3.get();
                    HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) provider4.get();
                    return NetworkClients.newTimeoutClient(context, accountPreference,
                            authenticator, loggingInterceptor);
                }
            default:
                {
                    HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) provider1.get();
                    ErrorStatusInterceptor errorHandlerInterceptor = (ErrorStatusInterceptor) provider2.get();
                    TokenAuthenticator authenticator = (TokenAuthenticator) provider3.get();
                    UserAgentInterceptor userAgentInterceptor = (UserAgentInterceptor) provider4.get();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // With the user-agent interceptor first, the error handler and the logger see
                    // the request with whatever it changed already applied.
                    builder.addInterceptor(userAgentInterceptor);
                    builder.addInterceptor(errorHandlerInterceptor);
                    builder.authenticator(authenticator);
                    builder.addInterceptor(loggingInterceptor);
                    return new OkHttpClient(builder);
                }
        }
    }

    @Override
    public final Object get() {
        // Every branch makes the same call; the index only matters inside createClient.
        switch (index) {
            case 0:
                return createClient();
            case 1:
                return createClient();
            default:
                return createClient();
        }
    }
}
