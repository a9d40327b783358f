/*
 * Sets up the T-point web view to POST the parameters built from the authentication result, with
 * empty basic-auth fields. Unlike the coupon config, it also enables navigation and tags the
 * screen as TPOINT_BCD for analytics.
 */
package jp.co.syvarel.app.gusto.ui.main

import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType
import jp.co.syvarel.app.gusto.entity.tpoint.TPointAuthenticateResult
import jp.co.syvarel.app.gusto.ui.web.WebViewActivity
import jp.co.syvarel.app.gusto.ui.web.WebViewConfig

private class TPointWebConfig(private val result: TPointAuthenticateResult): (WebViewConfig) -> Unit {
    override fun invoke(config: WebViewConfig) {
        // The parameters are rebuilt from the result on each invoke.
        val postParams = result.createPostParameters()

        config.postParameters = postParams
        config.httpMethod = WebViewActivity.METHOD_VALUE_POST
        config.basicAuthId = ""
        config.basicAuthPass = ""
        config.isEnableNavigation = true

        // 画面種別
        config.screenType = AnalyticsScreenType.TPOINT_BCD
    }
}
