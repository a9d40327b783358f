package infra;

import app.api2.ConfigSource;
import app.network.error.ErrorHandlingCallAdapter;
import jp.co.syvarel.model.api.CommonError;
import jp.co.syvarel.model.api.SmilePointError;

/**
 * One class serves fourteen builders, chosen by providerId. Ids 0 to 12 each map to one method,
 * and any other value builds the Veritrans client.
 */
public final class RetrofitProvider implements pf.b_2 {
  public final JsonModule module;

  public final int providerId;

  public final wg.a_2 okHttpClientProvider;

  public final wg.a_2 apiConstantProvider;

  public final wg.a_2 converterFactoryProvider;

  public RetrofitProvider(JsonModule module, wg.a_2 okHttpClientProvider,
      wg.a_2 apiConstantProvider, wg.a_2 converterFactoryProvider,
      int providerId) {
    this.providerId = providerId;
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiConstantProvider = apiConstantProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  /**
   * Ids outside 0..12, negative ones included, fall to the default branch.
   */
  public final eq.z_2 create() {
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
    // Every branch, default included, returns create(). The id only decides the result inside
    // create().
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

  /**
   * Each method reads all three providers and starts a new builder on every call, so nothing is
   * cached in this class.
   */
  private eq.z_2 provideAppDataApi() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getAppDataBaseUrl();
    builder.c("https://app-data.example/");
    builder.b(converterFactory);
    // Error responses for this API go through CommonError. Ids 3, 4, 6, 9 and the default branch
    // get no error call adapter at all.
    builder.a(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.d();
  }

  /**
   * Ids 1 and 2 are configured identically: same host with a trailing slash, and the same
   * CommonError adapter.
   */
  private eq.z_2 provideAuth0UserApi() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getAuthBaseUrl();
    builder.c("https://auth.example/");
    builder.b(converterFactory);
    builder.a(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.d();
  }

  private eq.z_2 provideAuth0ConsumerApi() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getAuthBaseUrl();
    builder.c("https://auth.example/");
    builder.b(converterFactory);
    builder.a(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.d();
  }

  /**
   * Unlike most APIs here, no error call adapter is added.
   */
  private eq.z_2 provideOnlinePaymentServiceApi() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getOnlinePaymentBaseUrl();
    builder.c("https://onlinepayment.example");
    builder.b(converterFactory);
    return builder.d();
  }

  private eq.z_2 providePointGatewayApi() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getPointGatewayBaseUrl();
    builder.c("https://point-gw-public.example");
    builder.b(converterFactory);
    return builder.d();
  }

  /**
   * Ids 5, 8 and 10 use the auth host without a trailing slash, while ids 1, 2 and 12 use it with
   * one. Keep each form as written when editing.
   */
  private eq.z_2 provideIdApi() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getIdBaseUrl();
    builder.c("https://auth.example");
    builder.b(converterFactory);
    builder.a(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.d();
  }

  private eq.z_2 provideTableOrderingApi() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getTablePaymentBaseUrl();
    builder.c("https://sp-app-tablepayment.example");
    builder.b(converterFactory);
    return builder.d();
  }

  private eq.z_2 provideCouponApi() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getCouponBaseUrl();
    builder.c("https://coupon.example/");
    builder.b(converterFactory);
    builder.a(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.d();
  }

  private eq.z_2 provideIdLoginApi() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getLoginBaseUrl();
    builder.c("https://auth.example");
    builder.b(converterFactory);
    builder.a(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.d();
  }

  private eq.z_2 provideEReceiptApi() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getEReceiptBaseUrl();
    builder.c("https://e-receipt.example/");
    builder.b(converterFactory);
    return builder.d();
  }

  private eq.z_2 provideAuth0Api() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getIdBaseUrl();
    builder.c("https://auth.example");
    builder.b(converterFactory);
    builder.a(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.d();
  }

  private eq.z_2 providePointPublicApi() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getPointPublicBaseUrl();
    // This is the only base URL here that carries a path segment, "/api/".
    builder.c("https://point-public.example/api/");
    builder.b(converterFactory);
    // This is the only API whose errors go through SmilePointError rather than CommonError.
    builder.a(new ErrorHandlingCallAdapter.Factory<>(SmilePointError.class));
    return builder.d();
  }

  private eq.z_2 provideAccountAuthApi() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getAccountAuthBaseUrl();
    builder.c("https://auth.example/");
    builder.b(converterFactory);
    builder.a(new ErrorHandlingCallAdapter.Factory<>(CommonError.class));
    return builder.d();
  }

  /**
   * This is the default branch, so it is also built for any unrecognised providerId.
   */
  private eq.z_2 provideVeritransClient() {
    xo.y_2 okHttpClient = (xo.y_2) okHttpClientProvider.get();
    ConfigSource apiConstant = (ConfigSource) apiConstantProvider.get();
    fq.a_2 converterFactory = (fq.a_2) converterFactoryProvider.get();
    eq.z_2.b_2 builder = new eq.z_2.b_2();
    builder.b = okHttpClient;
    apiConstant.getVeritransBaseUrl();
    builder.c("https://api3.veritrans.co.jp");
    builder.b(converterFactory);
    return builder.d();
  }
}
