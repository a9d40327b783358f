/*
 * Tells whether a URL's host is an app-link host or a subdomain of one. A null URL or host gives
 * false.
 */
package app.util2

import android.net.Uri

val appLinkHosts : List<String> by lazy(AppLinkHostsProvider)

fun isAppLink(url: String?) : Boolean {
    val uri = Uri.parse(url ?: return false)
    // For example, shop.restaurant.example matches, but notrestaurant.example does not, because
    // the suffix check requires a leading dot.
    return appLinkHosts .any { appLinkHost ->
        uri.host?.let { host -> host == appLinkHost || host.endsWith(".$appLinkHost") } == true
    }
}
