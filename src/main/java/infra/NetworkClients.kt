/*
 * Builds four OkHttpClient variants, one per function. Each reads the app's own PackageInfo and
 * adds AppHeaderInterceptor with its own integer argument: 2, 3, 1 and 0. The functions share no
 * state, and every call builds a new client. Application interceptors run in the order they are
 * added, so requests pass through AppHeaderInterceptor before the error handling and logging
 * interceptors. The JvmName annotation makes these functions appear to Java callers as static
 * methods of NetworkClients.
 */
@file:JvmName("NetworkClients")

package infra

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import app.auth.AccessTokenAuthenticator
import app.auth.Auth0Authenticator
import app.api2.ConfigSource
import app.http.AuthTokenInterceptor
import app.http.ErrorStatusInterceptor
import java.time.Duration
import java.util.concurrent.TimeUnit
import app.prefs.AccountStore
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Uses OkHttp's default timeouts. The Auth0Authenticator is consulted when a response carries a
 * 401 challenge.
 */
fun newAuthenticatedClient(
    context: Context,
    accountPreference: AccountStore,
    authenticator: Auth0Authenticator,
    errorHandlerInterceptor: ErrorStatusInterceptor,
    loggingInterceptor: HttpLoggingInterceptor,
): OkHttpClient {

    // From API 33 the PackageInfoFlags overload is used; older versions use the deprecated int
    // overload. Both pass 0, so no extra flags are requested.
    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.PackageInfoFlags.of(0),
        )
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    // Header injection is added first so that the error and logging interceptors work on the
    // request after its headers are applied.
    val builder = OkHttpClient.Builder()
        // 401 レスポンス時の再認証
        .authenticator(authenticator)
        .addInterceptor(
            AppHeaderInterceptor(
                packageInfo,
                accountPreference,
                2,
            )
        )
        // エラーハンドリング
        .addInterceptor(errorHandlerInterceptor)
        // ログ
        .addInterceptor(loggingInterceptor)

    return builder.build()
}

/**
 * Same chain as newAuthenticatedClient except for the integer 3 and a final interceptor that gives
 * card payment calls a longer read timeout.
 */
fun newPaymentClient(
    context: Context,
    apiConstant: ConfigSource,
    accountPreference: AccountStore,
    authenticator: Auth0Authenticator,
    errorHandlerInterceptor: ErrorStatusInterceptor,
    loggingInterceptor: HttpLoggingInterceptor,
): OkHttpClient {

    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.PackageInfoFlags.of(0),
        )
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    val builder = OkHttpClient.Builder()
        // 401 レスポンス時の再認証
        .authenticator(authenticator)
        .addInterceptor(
            AppHeaderInterceptor(
                packageInfo,
                accountPreference,
                3,
            )
        )
        // エラーハンドリング
        .addInterceptor(errorHandlerInterceptor)
        // ログ
        .addInterceptor(loggingInterceptor)
        // カード決済用のタイムアウト変更インターセプター
        .addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val url = request.url
                // Only HTTPS POST requests are checked; every other request goes straight to the
                // plain proceed below.
                if (request.method == "POST" && url.isHttps) {
                    apiConstant.getConfig()
                    // The payment host is re-read from ConfigSource on each request. If the
                    // configured string has no host part, Uri.host is null and the comparison
                    // below never matches.
                    val paymentHost = Uri.parse(apiConstant.getConfig()).host
                    // The path must equal "/payments/card" exactly. "/payments/card/" or
                    // "/payments/cards" do not match; a query string does not affect encodedPath.
                    if (url.host == paymentHost && url.encodedPath == "/payments/card") {
                        // カード決済時のみタイムアウトを変更したチェーンで処理
                        val timedChain = chain.withReadTimeout(60, TimeUnit.SECONDS)
                        // withReadTimeout changes only this call's read timeout, to 60 seconds.
                        // Connect and write timeouts keep the client defaults, and the request
                        // itself is unchanged.
                        return timedChain.proceed(timedChain.request())
                    }
                }
                // Non-matching requests keep the client's default read timeout.
                return chain.proceed(request)
            }
        })

    return builder.build()
}

/**
 * Uses the cookie jar and the AccessTokenAuthenticator instead of the Auth0Authenticator.
 * AuthTokenInterceptor sits after AppHeaderInterceptor and before error handling and logging.
 * Because authenticator is a builder setting rather than an interceptor, its position in the chain
 * does not matter.
 */
fun newTokenClient(
    context: Context,
    accountPreference: AccountStore,
    cookieJar: CookieJar,
    loggingInterceptor: HttpLoggingInterceptor,
    accessTokenInterceptor: AuthTokenInterceptor,
    accessTokenAuthenticator: AccessTokenAuthenticator,
    errorHandlerInterceptor: ErrorStatusInterceptor,
): OkHttpClient {

    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.PackageInfoFlags.of(0),
        )
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    val builder = OkHttpClient.Builder()
        .addInterceptor(
            AppHeaderInterceptor(
                packageInfo,
                accountPreference,
                1,
            )
        )
        .cookieJar(cookieJar)
        .addInterceptor(accessTokenInterceptor)
        .addInterceptor(errorHandlerInterceptor)
        .addInterceptor(loggingInterceptor)
        .authenticator(accessTokenAuthenticator)

    return builder.build()
}

/**
 * 30秒のタイムアウトを設定した HTTP クライアントを生成する。
 *
 * @param context アプリケーションコンテキスト
 * @param accountPreference アカウント設定ストア
 * @param authenticator 認証用 Authenticator
 * @param loggingInterceptor ロギング Interceptor
 * @return タイムアウト設定付き HTTP クライアント
 */
fun newTimeoutClient(
    context: Context,
    accountPreference: AccountStore,
    authenticator: Auth0Authenticator,
    loggingInterceptor: HttpLoggingInterceptor,
): OkHttpClient {
    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.PackageInfoFlags.of(0),
        )
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    // Connect, read and write timeouts are each set to 30 seconds. Unlike the other three clients,
    // this one has no ErrorStatusInterceptor, so error responses reach the caller without passing
    // through it.
    val builder = OkHttpClient.Builder()
        .connectTimeout(Duration.ofSeconds(30))
        .readTimeout(Duration.ofSeconds(30))
        .writeTimeout(Duration.ofSeconds(30))
        .authenticator(authenticator)
        .addInterceptor(
            AppHeaderInterceptor(
                packageInfo,
                accountPreference,
                0,
            )
        )
        .addInterceptor(loggingInterceptor)

    return builder.build()
}
