/*
 * Dagger factory that builds one of four auth or network objects from five untyped providers. The
 * constructor index picks both the product and what each provider must yield. Index 0 builds an
 * AccessTokenAuthenticator, 1 builds an authenticated OkHttp client through
 * NetworkClients.newAuthenticatedClient, 2 builds a TokenAuthenticator, and any other index builds
 * a SmilePointRepository. Each get call resolves all five providers for its branch and constructs
 * a new object.
 */
package infra;

import android.content.Context;

import app.analytics.Analytics;
import app.api.LuxuryApi;
import app.api.SmilePointApi;
import app.auth.AccessTokenAuthenticator;
import app.auth.Auth0Authenticator;
import auth2.AuthService;
import dagger.internal.Factory;
import app.http.ErrorStatusInterceptor;
import http.TokenAuthenticator;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.logging.HttpLoggingInterceptor;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import app.prefs.SessionCredentials;
import firebase.remoteconfig.RemoteConfigDataSource;
import auth.TokenApi;

public final class MultiServiceProvider implements Factory {
    /**
     * Selects the branch in get. Values above 2, and negative values, all fall through to the
     * SmilePointRepository case.
     */
    public final int index;
    public final Object module;
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;
    public final Provider provider5;

    public MultiServiceProvider(Object module, Provider provider1, Provider provider2,
                                Provider provider3, Provider provider4, Provider provider5,
                                int index) {
        this.index = index;
        this.module = module;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                {
                    // Slot order differs between branches. provider2 is the account store in every
                    // case, but provider1 is session credentials here, a context for index 1, a
                    // login session for index 2 and the point API otherwise.
                    SessionCredentials authPreference = (SessionCredentials) provider1.get();
                    AccountStore accountPreference = (AccountStore) provider2.get();
                    LoginSession anonymousPreference = (LoginSession) provider3.get();
                    TokenApi syvarelTokenApi = (TokenApi) provider4.get();
                    AuthService authService = (AuthService) provider5.get();
                    return new AccessTokenAuthenticator(authPreference, accountPreference,
                            anonymousPreference, syvarelTokenApi, authService);
                }
            case 1:
                {
                    // Each cast throws ClassCastException if the injector bound a different type
                    // to that slot for this index.
                    Context context = (Context) provider1.get();
                    AccountStore accountPreference = (AccountStore) provider2.get();
                    Auth0Authenticator authenticator = (Auth0Authenticator) provider3.get();
                    ErrorStatusInterceptor errorHandlerInterceptor = (ErrorStatusInterceptor) provider4.get();
                    HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) provider5.get();
                    return NetworkClients.newAuthenticatedClient(context, accountPreference,
                            authenticator, errorHandlerInterceptor, loggingInterceptor);
                }
            case 2:
                {
                    LoginSession anonymousPreference = (LoginSession) provider1.get();
                    AccountStore accountPreference = (AccountStore) provider2.get();
                    LuxuryApi luxuryApi = (LuxuryApi) provider3.get();
                    Context context = (Context) provider4.get();
                    Analytics analytics = (Analytics) provider5.get();
                    return new TokenAuthenticator(anonymousPreference, accountPreference,
                            luxuryApi, context, analytics);
                }
            default:
                {
                    SmilePointApi smilePointApi = (SmilePointApi) provider1.get();
                    AccountStore accountPreference = (AccountStore) provider2.get();
                    LoginSession anonymousPreference = (LoginSession) provider3.get();
                    RemoteConfigDataSource remoteConfigDataSource = (RemoteConfigDataSource) provider4.get();
                    // The repository receives an already built coroutine scope from provider5
                    // rather than creating one here.
                    CoroutineScope syvarelIOCoroutineScope = (CoroutineScope) provider5.get();
                    return new SmilePointRepository(smilePointApi, accountPreference,
                            anonymousPreference, remoteConfigDataSource, syvarelIOCoroutineScope);
                }
        }
    }
}
