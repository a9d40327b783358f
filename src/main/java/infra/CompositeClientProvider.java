/*
 * A Dagger factory in which each get() call builds a new OkHttpClient, with its own connection
 * pool, from whatever its providers yield at that moment. OkHttp runs application interceptors in
 * the order they are added on the way out and in reverse on the way back, so the order below
 * decides what each one sees.
 */
package infra;

import app.auth.AccessTokenAuthenticator;
import app.http.AuthTokenInterceptor;
import app.http.ErrorStatusInterceptor;
import app.http.TokenRefreshInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the refreshing client: the session cookies, the session token refresh, the access token
 * on every request, a new access token on a 401, the error handler, and logging last.
 */
public final class CompositeClientProvider implements Factory {
    public final int index;
    public final NetworkClientsKt module;
    public final Provider cookieJarProvider;
    public final Provider loggingProvider;
    public final Provider authTokenProvider;
    public final Provider authenticatorProvider;
    public final Provider errorStatusProvider;
    public final Provider tokenRefreshProvider;

    public CompositeClientProvider(NetworkClientsKt module, Provider cookieJarProvider, Provider loggingProvider,
            Provider authTokenProvider, Provider authenticatorProvider, Provider errorStatusProvider,
            Provider tokenRefreshProvider, int index) {
        this.index = index;
        this.module = module;
        this.cookieJarProvider = cookieJarProvider;
        this.loggingProvider = loggingProvider;
        this.authTokenProvider = authTokenProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.errorStatusProvider = errorStatusProvider;
        this.tokenRefreshProvider = tokenRefreshProvider;
    }

    @Override
    public final Object get() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar((CookieJar) cookieJarProvider.get());
        // OkHttp calls this on a 401, and the request it returns is retried beneath the
        // application interceptors, so they do not run again for that retry.
        builder.authenticator((AccessTokenAuthenticator) authenticatorProvider.get());
        // Added first, so it sees each request before the access-token interceptor adds to it, and
        // sees the response last.
        builder.addInterceptor((TokenRefreshInterceptor) tokenRefreshProvider.get());
        builder.addInterceptor((AuthTokenInterceptor) authTokenProvider.get());
        builder.addInterceptor((ErrorStatusInterceptor) errorStatusProvider.get());
        // Added last, so it logs the request after the interceptors above have changed it, and the
        // response before they handle it.
        builder.addInterceptor((HttpLoggingInterceptor) loggingProvider.get());
        return new OkHttpClient(builder);
    }
}
