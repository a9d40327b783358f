/*
 * Steps the bound WebView back one page, but only when its history allows it.
 */
package jp.co.syvarel.login.ui

import app.layout.binding.AbstractSimpleWebBinding

internal class GoBackAction(private val binding: AbstractSimpleWebBinding) : () -> Unit {
    override fun invoke() {
        binding.webView.let {
            if (it.canGoBack()) it.goBack()
        }
    }
}
