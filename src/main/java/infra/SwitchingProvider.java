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
import app.repository.BasketCouponDb;
import app.repository.CouponCategoryRepository;
import app.repository.GeoPushSource;

/**
 * Chooses what to build from providerId. The six provider fields carry different types depending
 * on the id, so their names do not match what ids 1 and 2 read from them.
 */
public final class SwitchingProvider implements pf.b_2 {
  public final Object module;

  public final int providerId;

  public final wg.a_2 contextProvider;

  public final wg.a_2 apiConstantProvider;

  public final wg.a_2 converterProvider;

  public final wg.a_2 interceptorProvider;

  public final wg.a_2 authenticatorProvider;

  public final wg.a_2 databaseProvider;

  public SwitchingProvider(Object module, wg.a_2 contextProvider, wg.a_2 apiConstantProvider, wg.a_2 converterProvider, wg.a_2 interceptorProvider, wg.a_2 authenticatorProvider, wg.a_2 databaseProvider, int providerId) {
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
    // Ids 0 and 1 both go through create(), which switches on the id again. Every other id,
    // negative ones included, builds a CouponRepository.
    switch (providerId) {
      case 0: return create();
      case 1: return create();
      default: return provideCouponRepository();
    }
  }

  private CouponRepository provideCouponRepository() {
    // Each cast must match what the wiring supplies for this id. A mismatch fails with
    // ClassCastException on the first get(), not at construction.
    return new CouponRepository((CouponApi) contextProvider.get(), (InformationApi) apiConstantProvider.get(), (BasketCouponDb) converterProvider.get(), (CouponCategoryRepository) interceptorProvider.get(), (GeoPushSource) authenticatorProvider.get(), (LoginSession) databaseProvider.get());
  }

  public final xo.y_2 create() {
    // From get() this is reached only with id 0 or 1. Any id other than 0 falls to
    // providePaymentClient, so a direct call with 2 builds a client, not a repository.
    switch (providerId) {
      case 0: return NetworkClientsKt.newPaymentClient((Context) contextProvider.get(), (ConfigSource) apiConstantProvider.get(), (AccountStore) converterProvider.get(), (Auth0Authenticator) interceptorProvider.get(), (ErrorStatusInterceptor) authenticatorProvider.get(), (kp.b_2) databaseProvider.get());
      default: return providePaymentClient();
    }
  }

  private xo.y_2 providePaymentClient() {
    // All six providers are read on every call and nothing is cached here, so whether instances
    // are shared depends on the providers passed in.
    xo.v_2 cookieJar = (xo.v_2) contextProvider.get();
    kp.b_2 loggingInterceptor = (kp.b_2) apiConstantProvider.get();
    AuthTokenInterceptor accessTokenInterceptor = (AuthTokenInterceptor) converterProvider.get();
    AccessTokenAuthenticator accessTokenAuthenticator = (AccessTokenAuthenticator) interceptorProvider.get();
    ErrorStatusInterceptor errorHandlerInterceptor = (ErrorStatusInterceptor) authenticatorProvider.get();
    TokenRefreshInterceptor refreshTokenInterceptor = (TokenRefreshInterceptor) databaseProvider.get();
    xo.y_2.a_2 builder = new xo.y_2.a_2();
    builder.j = cookieJar;
    builder.a(accessTokenInterceptor);
    builder.a(errorHandlerInterceptor);
    builder.a(loggingInterceptor);
    builder.a(refreshTokenInterceptor);
    builder.g_3 = accessTokenAuthenticator;
    return new xo.y_2(builder);
  }
}
