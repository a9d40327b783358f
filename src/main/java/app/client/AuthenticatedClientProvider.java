/*
 * Dagger factory that assembles a fresh OkHttpClient on each get(), so each call gets its own
 * connection pool and dispatcher. OkHttp runs application interceptors in the order added: the
 * header interceptor sees the request first, then the token and error interceptors, and logging,
 * added last, sees the request with every header set before it. The authenticator answers a 401
 * below these interceptors, so they see one request and the final response after any retry.
 */
package app.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.auth.AccessTokenAuthenticator;
import app.http.AuthTokenInterceptor;
import app.http.ErrorStatusInterceptor;
import app.prefs.AccountStore;
import dagger.internal.Factory;
import infra.AppHeaderInterceptor;
import infra.NetworkClientsKt;
import javax.inject.Provider;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the client of the member's own requests: the session cookies, the app headers (kind 2,
 * as the authenticated client of NetworkClients), the access token on every request, a new token
 * on a 401 through the access-token authenticator, the error handler, and logging last.
 */
public final class AuthenticatedClientProvider implements Factory {
    public final NetworkClientsKt module;
    public final Provider contextProvider;
    public final Provider accountStoreProvider;
    public final Provider cookieJarProvider;
    public final Provider loggingProvider;
    public final Provider authTokenProvider;
    public final Provider authenticatorProvider;
    public final Provider errorStatusProvider;

    public AuthenticatedClientProvider(NetworkClientsKt module, Provider contextProvider, Provider accountStoreProvider,
            Provider cookieJarProvider, Provider loggingProvider, Provider authTokenProvider,
            Provider authenticatorProvider, Provider errorStatusProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.cookieJarProvider = cookieJarProvider;
        this.loggingProvider = loggingProvider;
        this.authTokenProvider = authTokenProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.errorStatusProvider = errorStatusProvider;
    }

    @Override
    public final Object get() {
        // Looks up the running app's own package; NameNotFoundException is checked, so it is
        // rethrown as IllegalStateException because get() declares no exceptions.
        Context context = (Context) contextProvider.get();
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The cookie jar is applied below the retry step, so the request the authenticator repeats
        // after a 401 carries the cookies too.
        builder.cookieJar((CookieJar) cookieJarProvider.get());
        // Each provider's object is cast to its concrete type; a binding of another type fails
        // here with ClassCastException.
        builder.authenticator((AccessTokenAuthenticator) authenticatorProvider.get());
        builder.addInterceptor(new AppHeaderInterceptor(packageInfo, (AccountStore) accountStoreProvider.get(), 2));
        builder.addInterceptor((AuthTokenInterceptor) authTokenProvider.get());
        builder.addInterceptor((ErrorStatusInterceptor) errorStatusProvider.get());
        builder.addInterceptor((HttpLoggingInterceptor) loggingProvider.get());
        return new OkHttpClient(builder);
    }
}
