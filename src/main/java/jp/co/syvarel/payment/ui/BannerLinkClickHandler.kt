/*
 * Reads the current payment banner once and, when both the banner and its URL exist, logs an
 * analytics event and opens that URL in a Custom Tab.
 */
package jp.co.syvarel.payment.ui

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.flow.first

suspend fun ManualFragment.BannerLinkClickHandler() {
  val banner = viewModel.paymentBannerFlow.first()
  banner?.let {
    banner.url?.let { link ->
      analytics.addConfig(AnalyticsEvent.Just(30))
      val uri = Uri.parse(link)
      CustomTabsIntent.Builder().build().launchUrl(requireContext(), uri)
    }
  }
}
