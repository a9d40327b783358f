/*
 * Intercepts WebView URL loads and decides where each link goes. When a coupon suffix is set and
 * the link is an https coupon link on the configured host and path, it starts a view activity
 * itself; otherwise it defers to the inherited handleUrl. Both shouldOverrideUrlLoading overloads
 * lead into handleDeepLink. Whether a coupon exists is checked against the repository's coupons
 * while blocking the calling thread.
 */
package app.webview

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.api2.ConfigSource
import app.navigation.Navigator
import app.prefs.AccountStore
import infra.CouponRepository
import infra.RepositoryCacheMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class InfoWebViewClient(
    context: Context,
    preference: AccountStore,
    apiConstant: ConfigSource,
    moduleNavigation: Navigator,
    private val couponRepository: CouponRepository,
) : AppWebViewClient(context, preference, apiConstant, moduleNavigation) {

    init {
        // Loads the config once at construction, before any URL can be handled.
        apiConstant.load()
    }

    private val deepLinkConfig = DeepLinkHandler(context, "jp.co.syvarel.app.gusto")

    /**
     * While null, coupon links get no special handling and every URL goes to handleUrl.
     */
    var couponSuffix: String? = null

    fun handleDeepLink(uri: Uri): Boolean {
        // A local copy lets the null check smart-cast, which a mutable property does not allow.
        val couponSuffix = this.couponSuffix
        var couponSpecialCase = false

        if (couponSuffix != null) {
            if (uri.scheme == deepLinkConfig.httpsScheme &&
                uri.host == deepLinkConfig.httpsHost &&
                uri.path?.startsWith(deepLinkConfig.couponPathPrefix) == true) {

                // A coupon link without an id parameter skips this block and falls through to
                // handleUrl.
                uri.getQueryParameter("id")?.let { couponId ->
                    val couponExists = runBlocking(Dispatchers.IO) {
                        runCatching {
                            val coupons = couponRepository.getGeoCoupons(RepositoryCacheMode.CACHE_ONLY)
                            coupons.find { it.id == couponId } != null
                        }.onFailure {
                            Timber.e(it)
                        }.getOrDefault(false)
                    }

                    if (couponExists) {
                        // Known coupons are opened with the suffix appended and underscores removed from the id
                        val couponDefaultId = "$couponId$couponSuffix".replace("_", "")
                        val deepLinkUri = uri.buildUpon()
                            .clearQuery()
                            .appendQueryParameter("id", couponDefaultId)
                            .build()
                        deepLinkConfig.context.startActivity(deepLinkConfig.buildViewIntent(deepLinkUri))
                    } else {
                        // An unknown coupon opens the original URI unchanged.
                        deepLinkConfig.context.startActivity(deepLinkConfig.buildViewIntent(uri))
                    }
                    // Reporting true tells the WebView the load was handled and must not proceed.
                    couponSpecialCase = true
                }
            }
        }

        if (couponSpecialCase) {
            return true
        }

        return handleUrl(uri)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleDeepLink(request.url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The string overload parses the URL and follows the same path.
        return handleDeepLink(Uri.parse(url))
    }
}
