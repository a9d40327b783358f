package jp.co.syvarel.model.exception

import android.content.Context

import jp.co.syvarel.app.gusto.R

/**
 * Sealed WebView error with two cases. Each case looks up its user-facing message in string
 * resources through the Context it is given.
 */
sealed class WebViewException : Exception() {

    /** エラーの内容を表すメッセージを返す。 */
    abstract fun getErrorMessage(context: Context): String

    /** ネットワークエラー */
    class NetworkWebViewException : WebViewException() {
        /**
         * The message is looked up at call time, so it follows the resources of the Context passed
         * in.
         */
        override fun getErrorMessage(context: Context): String =
            context.getString(R.string.error_network_state_message)
    }

    /** 想定外のエラー */
    class UnknownWebViewException : WebViewException() {
        override fun getErrorMessage(context: Context): String =
            context.getString(R.string.error_unexpected_message)
    }
}
