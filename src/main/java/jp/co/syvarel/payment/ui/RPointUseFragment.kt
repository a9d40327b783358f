/*
 * Shows a WebView where the user redeems points against a payment, then hands the outcome back to
 * the previous screen. The payment amount and the optional redemption id come from the fragment
 * arguments and go to RPointRedemptionViewModel.initialize. From then on, the view model drives
 * the page through the webState part of its uiState. Each change to webState shows or hides the
 * progress bar, posts a URL, or leaves the screen; a Success state is first packed into a fragment
 * result. Back presses step through the WebView history before leaving.
 */
package jp.co.syvarel.payment.ui

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerFragment
import app.gusto.util.WebViewBinding
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.ui.RPointRedemptionViewModel.RPointRedemptionEvent
import jp.co.syvarel.payment.ui.RPointRedemptionViewModel.Result as RedemptionResult
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.webview.WebClientBuilder

class RPointUseFragment : DaggerFragment(R.layout.fragment_r_point_use) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /** view model factory */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** 支払い合計金額 */
    private val paymentAmount: Int by lazy { requireArguments().getInt("payment_amount") }

    /** ポイント利用ID */
    private val redemptionId: String? by lazy { requireArguments().getString("redemption_id") }

    /** view model */
    private val viewModel: RPointRedemptionViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(RPointRedemptionViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WebViewBinding.bind(view).apply {

            val hostActivity = requireActivity() as AppCompatActivity
            // Enabled from the start and tied to the view lifecycle, so it is removed when the
            // view is destroyed. It goes back in web history first and navigates up only when the
            // WebView has no earlier page.
            val onBackPress = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }
            hostActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPress)
            // Active only while the view is at least RESUMED. onCreateMenu inflates no items; it
            // only sets the action bar title and the toolbar navigation icon.
            hostActivity.addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    hostActivity.supportActionBar?.apply {
                        title = getString(R.string.link_point_service_page_title)
                    }
                    hostActivity.findViewById<Toolbar>(R.id.toolbar).apply {
                        setNavigationIcon(R.drawable.ic_back)
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // The home (up) button navigates up and returns whether navigation happened.
                    // Any other item returns false so that other menu handlers can take it.
                    return when (menuItem.itemId) {
                        android.R.id.home -> {
                            findNavController().navigateUp()
                        }
                        else -> {
                            false
                        }
                    }
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)

            progressBar.show()
            webView.settings.javaScriptEnabled = true

            // Builds the client from an allow-list of host regex patterns plus callbacks. URL
            // override decisions go to the view model, and its return value becomes the lambda's
            // result.
            val client = WebClientBuilder().apply {
                domainWhiteList.addAll(
                    listOf(
                        Regex(".*\\.rakuten\\.co\\.jp"),
                        Regex(".*\\.rakuten\\.com"),
                        Regex("^point-gw(-dev|-stg|)\\.restaurant-app\\.example"),
                        Regex("^sp-app-tablepayment(-dev|-stg|)\\.restaurant-app\\.example")
                    )
                )
                urlOverride = { _: WebView?, uri: Uri ->
                    viewModel.handleUrlOverride(uri)
                }
                // A finished page and a load error both hide the progress bar, so a failed load
                // does not leave it showing.
                pageFinishedAction = {
                    progressBar.hide()
                }
                receivedErrorAction = { _, _ ->
                    progressBar.hide()
                }
            }
            webView.webViewClient = client.build()

            viewLifecycleOwner.lifecycleScope.launch {

                // Collects for the whole life of the view, from CREATED until the view is
                // destroyed.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // Because of distinctUntilChanged, a uiState emission whose webState equals
                    // the previous one is ignored, so the same LoadUrl is not posted twice in a
                    // row.
                    viewModel.uiState.map { it.webState }
                        .distinctUntilChanged()
                        .collect { generalUiState ->
                            when (generalUiState) {
                                RPointRedemptionEvent.RetryEvent -> {
                                    // 何もしない。
                                }
                                RPointRedemptionEvent.RefreshEvent -> {
                                    progressBar.show()
                                }
                                is RPointRedemptionEvent.LoadUrl -> {
                                    progressBar.show()
                                    val url = generalUiState.url
                                    val params = generalUiState.params
                                    // Sends a POST request whose body is params encoded as UTF-8
                                    // bytes.
                                    webView.postUrl(url, params.toByteArray(charset = Charsets.UTF_8))
                                }
                                RPointRedemptionEvent.CloseEvent -> {
                                    progressBar.hide()
                                    findNavController().navigateUp()
                                }
                                is RPointRedemptionEvent.Success -> {
                                    progressBar.hide()
                                    // 結果は現在の uiState から取り直す
                                    val successState = viewModel.uiState.value.webState
                                    // Throws IllegalArgumentException if the current state is no
                                    // longer Success; otherwise it smart-casts successState so its
                                    // fields can be read.
                                    require(successState is RPointRedemptionEvent.Success)
                                    val redemptionResult = RedemptionResult(
                                        redemptionId = successState.redemptionId,
                                        redemptionPoint = successState.redemptionPoint
                                    )
                                    // The previous destination receives this under the request key
                                    // "r_point_use_request". bundleOf accepts the result only if
                                    // it is a type a Bundle can hold, and throws otherwise.
                                    setFragmentResult(
                                        "r_point_use_request",
                                        bundleOf("result_redemption" to redemptionResult)
                                    )
                                    findNavController().navigateUp()
                                }
                            }
                        }
                }
            }
            viewModel.apply {
                // Runs on every onViewCreated, so a recreated view initializes the view model
                // again with the same arguments.
                initialize(
                    paymentAmount = paymentAmount,
                    redemptionId = redemptionId
                )
            }
        }
    }
}
