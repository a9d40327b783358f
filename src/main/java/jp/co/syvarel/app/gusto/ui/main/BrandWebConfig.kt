/*
 * Configures a WebViewConfig for a brand page by setting the given brand and URL and turning
 * geolocation on.
 */
package jp.co.syvarel.app.gusto.ui.main

import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.ui.web.WebViewConfig

private class BrandWebConfig(private val brand: NoneBrand, private val url: String): (WebViewConfig) -> Unit {
    override fun invoke(config: WebViewConfig) {
        config.brand = brand
        config.url = url
        config.isEnableGeo = true
    }
}
