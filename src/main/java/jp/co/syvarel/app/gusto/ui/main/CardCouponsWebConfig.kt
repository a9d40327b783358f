/*
 * Prepares a WebViewConfig to POST the parameters built by
 * TCardCouponsResult.createPostParameters, and sets both basic-auth fields to empty strings.
 */
package jp.co.syvarel.app.gusto.ui.main

import jp.co.syvarel.app.gusto.entity.tpoint.TCardCouponsResult
import jp.co.syvarel.app.gusto.ui.web.WebViewActivity
import jp.co.syvarel.app.gusto.ui.web.WebViewConfig

private class CardCouponsWebConfig(private val result: TCardCouponsResult): (WebViewConfig) -> Unit {
    override fun invoke(config: WebViewConfig) {
        // The parameters are rebuilt from the result on every invoke, so the config always
        // reflects the current result.
        val postParams = result.createPostParameters()

        config.postParameters = postParams
        config.httpMethod = WebViewActivity.METHOD_VALUE_POST
        config.basicAuthId = ""
        config.basicAuthPass = ""
    }
}
