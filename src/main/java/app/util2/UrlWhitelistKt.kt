/*
 * Holds the lazy host sets and decides whether a web URL is allowed. The scheme must be http or
 * https, and the host can then override the caller's isTrust flag.
 */
package app.util2

import android.net.Uri
import app.api2.ConfigSource

val trustedHosts : Set<String> by lazy(TrustedHosts)

val basicTrustedHosts : Set<String> by lazy(BasicTrustedHosts)

fun isAllowedWebUrl(scheme: String?, host: String?, config: ConfigSource, isTrust: Boolean): Boolean {
    var allowed = listOf("http", "https").contains(scheme)
    if (allowed) {
        allowed = host?.let { host ->
            var trusted = isTrust
            config.refresh()
            // Resolution order: the hard-coded domain and its subdomains force true, then the
            // config base host, the takeout host and the login host force false. Any other host,
            // and a null host, keeps isTrust.
            if (host == "veritrans.co.jp" || host.endsWith(".veritrans.co.jp")) {
                trusted = true
            } else {
                if (host != Uri.parse(config.baseUrl).host) {
                    // The config is initialized only when the host differs from the base host,
                    // just before the login host is read.
                    config.ensureInitialized()
                    if (host == Uri.parse("https://takeout.restaurant.example").host
                        || host == Uri.parse(config.getLoginHost()).host) {
                        trusted = false
                    }
                } else {
                    trusted = false
                }
            }
            trusted
        } ?: isTrust
    }

    return allowed
}
