/*
 * Stateless config that only sets the basic-auth ID and password to empty strings.
 */
package jp.co.syvarel.app.gusto.ui.main

import jp.co.syvarel.app.gusto.ui.web.WebViewConfig

private object EmptyWebConfig: (WebViewConfig) -> Unit {
    override fun invoke(config: WebViewConfig) {
        config.basicAuthId = ""
        config.basicAuthPass = ""
    }
}
