package jp.co.syvarel.javascript

import app.analytics.Analytics
import android.webkit.JavascriptInterface
import logging.Logger
import tracking.AnalyticsEvent

class AnalyticsWebInterface(val analytics: Analytics) {

  /**
   * Javascriptから呼び出される、イベントのログ送信メソッド
   */
  @JavascriptInterface
  fun logEvent(name: String, json: String) {
    Logger.tag(TAG)
    Logger.debug("logEvent-> name:$name - params: $json")
    analytics.logEvent(name, json)
  }

  /**
   * Javascriptから呼び出される、スクリーンネームのセットメソッド
   */
  @JavascriptInterface
  fun setScreenName(screenName: String) {
    Logger.tag(TAG)
    Logger.debug("setScreenName-> screenName:$screenName")
    analytics.setScreenName(screenName)
  }

  /**
   * Javascriptから呼び出される、ユーザープロパティのセットメソッド
   */
  @JavascriptInterface
  fun setUserProperty(name: String, value: String) {
    Logger.tag(TAG)
    Logger.debug("setUserProperty-> name:$name - value: $value")
    // User properties are sent as a CustomAttribute event through setHandler, not through a
    // separate analytics call.
    val e = AnalyticsEvent.CustomAttribute(name, value)
    analytics.setHandler(e)
  }

  companion object {
    const val TAG = "AnalyticsWebInterface"
  }

}
