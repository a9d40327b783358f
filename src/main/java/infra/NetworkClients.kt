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

fun newAuthenticatedClient(
    context: Context,
    accountPreference: AccountStore,
    authenticator: Auth0Authenticator,
    errorHandlerInterceptor: ErrorStatusInterceptor,
    loggingInterceptor: kp.b_2,
): xo.y_2 {

    // Android 13 (TIRAMISU) adds the PackageInfoFlags overload and deprecates the int-flag one.
    // Flag 0 asks for no optional fields on either path.
    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.PackageInfoFlags.of(0),
        )
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    // This client passes 2 to AppHeaderInterceptor. The other factories here pass 3 (payment), 1
    // (token) and 0 (timeout).
    val builder = xo.y_2.a_2()
        // 401 レスポンス時の再認証
        .b(authenticator)
        .a(
            AppHeaderInterceptor(
                packageInfo,
                accountPreference,
                2,
            )
        )
        // エラーハンドリング
        .a(errorHandlerInterceptor)
        // ログ
        .a(loggingInterceptor)

    return builder.c()
}

/**
 * Built like newAuthenticatedClient, but passes 3 to AppHeaderInterceptor and adds one more
 * interceptor for card payments.
 */
fun newPaymentClient(
    context: Context,
    apiConstant: ConfigSource,
    accountPreference: AccountStore,
    authenticator: Auth0Authenticator,
    errorHandlerInterceptor: ErrorStatusInterceptor,
    loggingInterceptor: kp.b_2,
): xo.y_2 {

    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.PackageInfoFlags.of(0),
        )
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    val builder = xo.y_2.a_2()
        // 401 レスポンス時の再認証
        .b(authenticator)
        .a(
            AppHeaderInterceptor(
                packageInfo,
                accountPreference,
                3,
            )
        )
        // エラーハンドリング
        .a(errorHandlerInterceptor)
        // ログ
        .a(loggingInterceptor)
        // カード決済用のタイムアウト変更インターセプター
        .a(object : xo.u_2 {
            override fun a(chain: cp.f_2): xo.e0_2 {
                val request = chain.e
                val url = request.a_5
                // Only POST requests that also satisfy url.j are looked at. Anything else goes
                // straight to the final proceed below.
                if (request.b == "POST" && url.j) {
                    apiConstant.getConfig()
                    // The host is parsed from a fixed URL, so only that exact host matches.
                    val paymentHost = Uri.parse("https://payments.example").host
                    // Both host and path must match exactly. A POST to "/payments/card/x" or to
                    // another host keeps the default chain.
                    if (url.d == paymentHost && url.b() == "/payments/card") {
                        // カード決済時のみタイムアウトを変更したチェーンで処理
                        val timedChain = chain.d(TimeUnit.SECONDS)
                        // Proceeds with the request held by the derived chain, not the earlier
                        // local one.
                        return timedChain.c(timedChain.e)
                    }
                }
                return chain.c(request)
            }
        })

    return builder.c()
}

/**
 * Unlike the other factories, this one takes a cookie jar and AuthTokenInterceptor, and
 * re-authenticates with AccessTokenAuthenticator instead of Auth0Authenticator.
 */
fun newTokenClient(
    context: Context,
    accountPreference: AccountStore,
    cookieJar: xo.v_2,
    loggingInterceptor: kp.b_2,
    accessTokenInterceptor: AuthTokenInterceptor,
    accessTokenAuthenticator: AccessTokenAuthenticator,
    errorHandlerInterceptor: ErrorStatusInterceptor,
): xo.y_2 {

    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.PackageInfoFlags.of(0),
        )
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    val builder = xo.y_2.a_2()
        .a(
            AppHeaderInterceptor(
                packageInfo,
                accountPreference,
                1,
            )
        )
        .e(cookieJar)
        .a(accessTokenInterceptor)
        .a(errorHandlerInterceptor)
        .a(loggingInterceptor)
        .b(accessTokenAuthenticator)

    return builder.c()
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
    loggingInterceptor: kp.b_2,
): xo.y_2 {
    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.PackageInfoFlags.of(0),
        )
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    // Three 30-second durations are set here only. No ErrorStatusInterceptor is added, unlike the
    // other factories.
    val builder = xo.y_2.a_2()
        .d(Duration.ofSeconds(30))
        .f(Duration.ofSeconds(30))
        .g(Duration.ofSeconds(30))
        .b(authenticator)
        .a(
            AppHeaderInterceptor(
                packageInfo,
                accountPreference,
                0,
            )
        )
        .a(loggingInterceptor)

    return builder.c()
}
