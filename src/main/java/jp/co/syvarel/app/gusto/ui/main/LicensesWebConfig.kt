/*
 * Points the web view at the bundled licenses.html asset, sets the brand to NoneBrand, and turns
 * the brightness override off.
 */
package jp.co.syvarel.app.gusto.ui.main

import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.ui.web.WebViewConfig

private object LicensesWebConfig: (WebViewConfig) -> Unit {
    override fun invoke(config: WebViewConfig) {
        config.url = "file:///android_asset/licenses.html"
        config.brand = NoneBrand
        config.isBrightnessOverridden = false
    }
}
