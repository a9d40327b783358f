/*
 * Maps links coming from the WebView to intents that reopen this app. The scheme, host and path
 * prefixes come from string resources through provider objects. Each value is resolved lazily on
 * first use and then cached. resolveIntent compares a URI against these values, and every match
 * yields the same ACTION_VIEW intent limited to the app's package.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * ディープリンクを処理するクラス。
 *
 *
 * Webビューから飛んできたURLに応じて、Intentを返します。
 */
class DeepLinkHandler(
    val context: Context,
    private val applicationId: String
) {
    /** HTTPS URLスキーム */
    val httpsScheme by lazy(HttpsSchemeProvider(this))
    /** カスタムスキーム */
    private val appScheme by lazy(AppSchemeProvider(this))
    /** HTTPS ホスト */
    val httpsHost by lazy(HttpsHostProvider(this))
    /** anpan ホスト */
    private val appHost by lazy(AnpanHostProvider(this))

    /** アプリ起動 パス名 */
    private val launchPathPrefix by lazy(LaunchPathPrefixProvider(this))
    /** anpan パス名 */
    private val anpanPathPrefix by lazy(AnpanPathPrefixProvider(this))
    /** クーポン パス名 */
    val couponPathPrefix by lazy(CouponPathPrefixProvider(this))

    /** キャンペーンのページに飛ぶURL */
    private val campaignPathPrefix by lazy(CampaignPathPrefixProvider(this))

    /** T-POINT */
    val tPointPathPrefix by lazy(TPointPathPrefixProvider(this))

    /**
     * URL(Uri)に対応するIntentを返します。
     *
     *
     * @return 対応するURLでない場合はnullを返します。
     */
    fun resolveIntent(uri: Uri): Intent? {
        // Branches are tried top to bottom. For example, https on the configured host with path
        // /app/main/top matches the /app/main branch unless an earlier prefix also matches. The
        // custom scheme needs the anpan host or the literal host "main". Any other URI returns
        // null.
        val scheme = uri.scheme
        val host = uri.host
        val path = uri.path
        return when {
            scheme == httpsScheme && host == httpsHost &&
                path != null && path.startsWith(launchPathPrefix) ->
                buildViewIntent(uri)
            scheme == httpsScheme && host == httpsHost &&
                path != null && path.startsWith(anpanPathPrefix) ->
                buildViewIntent(uri)
            scheme == httpsScheme && host == httpsHost &&
                path != null && path.startsWith(couponPathPrefix) ->
                buildViewIntent(uri)
                // /app/main の場合
            scheme == httpsScheme && host == httpsHost &&
                path != null && path.startsWith("/app/main") ->{
            Log.d("DeepLinkHandler", "/app/main")
            buildViewIntent(uri)
            }
            scheme == httpsScheme && host == httpsHost &&
                path != null && path.startsWith(campaignPathPrefix) ->
                buildViewIntent(uri)
            scheme == appScheme && host == appHost ->
                buildViewIntent(uri)
            scheme == httpsScheme && host == httpsHost &&
                path != null && path.startsWith(tPointPathPrefix) ->
                buildViewIntent(uri)
                //カスタムスキーム使用の場合
            scheme == appScheme && host == "main" ->
                buildViewIntent(uri)
            else -> null
        }
    }

    fun buildViewIntent(uri: Uri): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
            // setPackage keeps the intent from being resolved by another app.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = uri
            setPackage(applicationId)
        }
    }
}
