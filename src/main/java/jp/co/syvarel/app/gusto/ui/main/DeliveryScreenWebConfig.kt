/*
 * Stateless WebViewConfig setup that only tags the screen as DELIVERY for analytics and leaves
 * every other field untouched.
 */
package jp.co.syvarel.app.gusto.ui.main

import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType
import jp.co.syvarel.app.gusto.ui.web.WebViewConfig

private object DeliveryScreenWebConfig: (WebViewConfig) -> Unit {
    override fun invoke(config: WebViewConfig) {

        // 画面種別
        config.screenType = AnalyticsScreenType.DELIVERY
    }
}
