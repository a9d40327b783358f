/*
 * Builds Retrofit instances for the app's backend services, with one of fourteen configurations
 * picked by the integer providerId fixed at construction. get() hands off to create(), which
 * switches on providerId to one private builder method. Each builder takes an OkHttpClient, a
 * ConfigSource and a MoshiConverterFactory from the injected providers, sets the base URL that
 * ConfigSource gives for that service, and adds the Moshi converter. Nine configurations also
 * install an ErrorHandlingCallAdapter.Factory typed with the error class to expect, and five keep
 * only Retrofit's built-in call adapters. Every call builds a new Retrofit, so any reuse depends
 * on how the caller scopes this provider.
 */
package infra;

import app.api2.ConfigSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import app.network.error.ErrorHandlingCallAdapter;
import jp.co.syvarel.model.api.CommonError;
import jp.co.syvarel.model.api.SmilePointError;

public final class RetrofitProvider implements Factory {
  public final JsonModule module;

  /**
   * Selects the configuration. Values 0 to 12 map to named builders, and any other value,
   * including negatives or 13 and above, falls to the default branch and builds the
   * provideVeritransClient configuration.
   */
  public final int providerId;

  /**
   * Queried on every create() call and cast to OkHttpClient, so a provider that yields another
   * type fails with ClassCastException when a Retrofit is built, not when this object is
   * constructed.
   */
  public final Provider okHttpClientProvider;

  /**
   * Cast to ConfigSource on each build; it is the only source of base URLs, and each configuration
   * reads a different getter from it.
   */
  public final Provider apiConstantProvider;

  /**
   * Cast to MoshiConverterFactory and added to every configuration, so all fourteen serialize
   * request and response bodies through Moshi.
   */
  public final Provider converterFactoryProvider;

  public RetrofitProvider(JsonModule module, Provider okHttpClientProvider,
      Provider apiConstantProvider, Provider converterFactoryProvider,
      int providerId) {
    this.providerId = providerId;
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiConstantProvider = apiConstantProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  public final Retrofit create() {
    // Some ids give equivalent results. Case 2 uses the same base URL getter and CommonError
    // adapter as case 1, and case 10 matches case 5 in the same way, so changing one of a pair
    // does not change the other.
    switch (providerId) {
      case 0: return provideAppDataApi();
      case 1: return provideAuth0UserApi();
      case 2: return provideAuth0ConsumerApi();
      case 3: return provideOnlinePaymentServiceApi();
      case 4: return providePointGatewayApi();
      case 5: return provideIdApi();
      case 6: return provideTableOrderingApi();
      case 7: return provideCouponApi();
      case 8: return provideIdLoginApi();
      case 9: return provideEReceiptApi();
      case 10: return provideAuth0Api();
      case 11: return providePointPublicApi();
      case 12: return provideAccountAuthApi();
      default: return provideVeritransClient();
    }
  }

  @Override
  public final Object get() {
    switch (providerId) {
      case 0: return create();
      case 1: return create();
      case 2: return create();
      case 3: return create();
      case 4: return create();
      case 5: return create();
      case 6: return create();
      case 7: return create();
      case 8: return create();
      case 9: return create();
      case 10: return create();
      case 11: return create();
      case 12: return create();
      default: return create();
    }
  }

  private Retrofit provideAppDataApi() {
    // The dependencies are requested again on every build, so this configuration uses whatever the
    // providers return at the moment of the call.
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getAppDataBaseUrl();
    // Retrofit rejects a null or unparseable base URL here with an exception, and also one whose
    // path does not end in '/', so the ConfigSource value must meet that rule.
    builder.baseUrl(apiConstant.getAppDataBaseUrl());
    builder.addConverterFactory(converterFactory);
    // Factories added here are consulted before Retrofit's built-in ones. Service methods on this
    // instance therefore go through the error-handling adapter typed with CommonError whenever
    // that factory accepts their return type.
    builder.addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    // build() throws IllegalStateException if no base URL was set. The OkHttpClient given above
    // becomes the call factory for every service created from this Retrofit.
    return builder.build();
  }

  private Retrofit provideAuth0UserApi() {
    // Same steps as provideAppDataApi, but the base URL comes from getAuthBaseUrl(), which case 2
    // also uses.
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getAuthBaseUrl();
    builder.baseUrl(apiConstant.getAuthBaseUrl());
    builder.addConverterFactory(converterFactory);
    builder.addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.build();
  }

  private Retrofit provideAuth0ConsumerApi() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getAuthBaseUrl();
    builder.baseUrl(apiConstant.getAuthBaseUrl());
    builder.addConverterFactory(converterFactory);
    builder.addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.build();
  }

  /**
   * No custom call adapter is added, so service interfaces built from this instance can use only
   * Retrofit's built-in return types, such as Call.
   */
  private Retrofit provideOnlinePaymentServiceApi() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getOnlinePaymentBaseUrl();
    builder.baseUrl(apiConstant.getOnlinePaymentBaseUrl());
    builder.addConverterFactory(converterFactory);
    return builder.build();
  }

  /**
   * Like the online payment configuration, this one has no error adapter. Errors are not mapped to
   * CommonError here.
   */
  private Retrofit providePointGatewayApi() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getPointGatewayBaseUrl();
    builder.baseUrl(apiConstant.getPointGatewayBaseUrl());
    builder.addConverterFactory(converterFactory);
    return builder.build();
  }

  private Retrofit provideIdApi() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getIdBaseUrl();
    builder.baseUrl(apiConstant.getIdBaseUrl());
    builder.addConverterFactory(converterFactory);
    builder.addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.build();
  }

  /**
   * The base URL comes from the ConfigSource getter for table payment. Editing that getter also
   * moves this configuration.
   */
  private Retrofit provideTableOrderingApi() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getTablePaymentBaseUrl();
    builder.baseUrl(apiConstant.getTablePaymentBaseUrl());
    builder.addConverterFactory(converterFactory);
    return builder.build();
  }

  /**
   * Uses the standard CommonError adapter with the coupon base URL from ConfigSource.
   */
  private Retrofit provideCouponApi() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getCouponBaseUrl();
    builder.baseUrl(apiConstant.getCouponBaseUrl());
    builder.addConverterFactory(converterFactory);
    builder.addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.build();
  }

  private Retrofit provideIdLoginApi() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getLoginBaseUrl();
    builder.baseUrl(apiConstant.getLoginBaseUrl());
    builder.addConverterFactory(converterFactory);
    builder.addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.build();
  }

  /**
   * Builds with the converter only and no custom call adapter, like cases 3, 4 and 6.
   */
  private Retrofit provideEReceiptApi() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getEReceiptBaseUrl();
    builder.baseUrl(apiConstant.getEReceiptBaseUrl());
    builder.addConverterFactory(converterFactory);
    return builder.build();
  }

  /**
   * Same base URL getter and error type as provideIdApi, so ids 5 and 10 produce equivalent
   * Retrofit configurations.
   */
  private Retrofit provideAuth0Api() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getIdBaseUrl();
    builder.baseUrl(apiConstant.getIdBaseUrl());
    builder.addConverterFactory(converterFactory);
    builder.addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.build();
  }

  private Retrofit providePointPublicApi() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getPointPublicBaseUrl();
    builder.baseUrl(apiConstant.getPointPublicBaseUrl());
    builder.addConverterFactory(converterFactory);
    // This is the only configuration whose error adapter is typed with SmilePointError instead of
    // CommonError.
    builder.addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory<>(SmilePointError.class));
    return builder.build();
  }

  private Retrofit provideAccountAuthApi() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getAccountAuthBaseUrl();
    builder.baseUrl(apiConstant.getAccountAuthBaseUrl());
    builder.addConverterFactory(converterFactory);
    builder.addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.build();
  }

  /**
   * Reached for every providerId outside 0 to 12. It adds no custom call adapter.
   */
  private Retrofit provideVeritransClient() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    MoshiConverterFactory converterFactory = (MoshiConverterFactory) converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    apiConstant.getVeritransBaseUrl();
    builder.baseUrl(apiConstant.getVeritransBaseUrl());
    builder.addConverterFactory(converterFactory);
    return builder.build();
  }
}
