/*
 * Exposes analytics calls to JavaScript running in a WebView: each annotated method logs its
 * arguments, then forwards them to the injected Analytics instance. User properties are first
 * wrapped as a custom-attribute event.
 */
package jp.co.syvarel.javascript

import app.analytics.Analytics
import android.webkit.JavascriptInterface
import app.userproperty.AnalyticsEvent
import timber.log.Timber

class AnalyticsWebInterface(val analytics: Analytics) {

  /**
   * Javascriptから呼び出される、イベントのログ送信メソッド
   */
  @JavascriptInterface
  fun logEvent(name: String, json: String) {
    // Timber.tag only applies to the next log call on this thread, so it must stay directly before
    // Timber.d.
    Timber.tag(TAG)
    Timber.d("logEvent-> name:$name - params: $json")
    analytics.logEvent(name, json)
  }

  /**
   * Javascriptから呼び出される、スクリーンネームのセットメソッド
   */
  @JavascriptInterface
  fun setScreenName(screenName: String) {
    Timber.tag(TAG)
    Timber.d("setScreenName-> screenName:$screenName")
    analytics.setScreenName(screenName)
  }

  /**
   * Javascriptから呼び出される、ユーザープロパティのセットメソッド
   */
  @JavascriptInterface
  fun setUserProperty(name: String, value: String) {
    Timber.tag(TAG)
    Timber.d("setUserProperty-> name:$name - value: $value")
    val e = AnalyticsEvent.CustomAttribute(name, value)
    analytics.setHandler(e)
  }

  companion object {
    const val TAG = "AnalyticsWebInterface"
  }

}
