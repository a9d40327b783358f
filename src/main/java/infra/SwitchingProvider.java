/*
 * Supplies either an OkHttpClient or a CouponRepository depending on the integer providerId,
 * casting its six generic providers to different types in each case. get() sends ids 0 and 1 to
 * create(), and every other id builds a CouponRepository. For id 0, create() delegates to
 * NetworkClients.newPaymentClient, and for other ids it assembles a client itself from a cookie
 * jar, interceptors and an authenticator. Because each branch casts the providers by position, the
 * constructor order of the providers is what decides their types, not the field names.
 */
package infra;

import android.content.Context;
import app.api.CouponApi;
import app.api.InformationApi;
import app.api2.ConfigSource;
import app.auth.AccessTokenAuthenticator;
import app.auth.Auth0Authenticator;
import app.http.AuthTokenInterceptor;
import app.http.ErrorStatusInterceptor;
import app.http.TokenRefreshInterceptor;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import app.repository.CouponCategoryRepository;
import app.repository.GeoPushSource;

public final class SwitchingProvider implements dagger.internal.Factory {
  public final Object module;

  public final int providerId;

  public final javax.inject.Provider contextProvider;

  public final javax.inject.Provider apiConstantProvider;

  public final javax.inject.Provider converterProvider;

  public final javax.inject.Provider interceptorProvider;

  public final javax.inject.Provider authenticatorProvider;

  public final javax.inject.Provider databaseProvider;

  public SwitchingProvider(Object module, javax.inject.Provider contextProvider, javax.inject.Provider apiConstantProvider, javax.inject.Provider converterProvider, javax.inject.Provider interceptorProvider, javax.inject.Provider authenticatorProvider, javax.inject.Provider databaseProvider, int providerId) {
    this.providerId = providerId;
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiConstantProvider = apiConstantProvider;
    this.converterProvider = converterProvider;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final Object get() {
    switch (providerId) {
      case 0: return create();
      case 1: return create();
      // Any id other than 0 and 1, including negatives, lands here.
      default: return provideCouponRepository();
    }
  }

  private CouponRepository provideCouponRepository() {
    // The providers are read in constructor order as CouponApi, InformationApi,
    // app.repository.CouponRepository, CouponCategoryRepository, GeoPushSource and LoginSession.
    // The returned CouponRepository is the one in this package, not the fully qualified one it
    // receives.
    return new CouponRepository((CouponApi) contextProvider.get(), (InformationApi) apiConstantProvider.get(), (app.repository.CouponRepository) converterProvider.get(), (CouponCategoryRepository) interceptorProvider.get(), (GeoPushSource) authenticatorProvider.get(), (LoginSession) databaseProvider.get());
  }

  public final okhttp3.OkHttpClient create() {
    switch (providerId) {
      // For id 0 the same six providers are read as Context, ConfigSource, AccountStore, an
      // authenticator, ErrorStatusInterceptor and a logging interceptor, and passed in that order.
      case 0: return NetworkClients.newPaymentClient((Context) contextProvider.get(), (ConfigSource) apiConstantProvider.get(), (AccountStore) converterProvider.get(), (Auth0Authenticator) interceptorProvider.get(), (ErrorStatusInterceptor) authenticatorProvider.get(), (okhttp3.logging.HttpLoggingInterceptor) databaseProvider.get());
      // Through get() this is reached only for id 1, but a direct create() call with any id other
      // than 0 also builds this client.
      default: return providePaymentClient();
    }
  }

  private okhttp3.OkHttpClient providePaymentClient() {
    okhttp3.CookieJar cookieJar = (okhttp3.CookieJar) contextProvider.get();
    okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = (okhttp3.logging.HttpLoggingInterceptor) apiConstantProvider.get();
    AuthTokenInterceptor accessTokenInterceptor = (AuthTokenInterceptor) converterProvider.get();
    AccessTokenAuthenticator accessTokenAuthenticator = (AccessTokenAuthenticator) interceptorProvider.get();
    ErrorStatusInterceptor errorHandlerInterceptor = (ErrorStatusInterceptor) authenticatorProvider.get();
    TokenRefreshInterceptor refreshTokenInterceptor = (TokenRefreshInterceptor) databaseProvider.get();
    okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
    builder.cookieJar(cookieJar);
    // OkHttp runs application interceptors in the order added. The access-token interceptor sees
    // each request first and the refresh-token interceptor last, so logging records headers added
    // by the two interceptors before it.
    builder.addInterceptor(accessTokenInterceptor);
    builder.addInterceptor(errorHandlerInterceptor);
    builder.addInterceptor(loggingInterceptor);
    builder.addInterceptor(refreshTokenInterceptor);
    // OkHttp consults the authenticator when a response returns 401. This happens inside the chain
    // these interceptors wrap.
    builder.authenticator(accessTokenAuthenticator);
    return new okhttp3.OkHttpClient(builder);
  }
}
