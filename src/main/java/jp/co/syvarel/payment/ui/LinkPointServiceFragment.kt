/*
 * Runs the web flow that links an external point service inside a WebView, restricting navigation
 * to an allow list of domains chosen by the service passed in the arguments. The view model's
 * state drives the screen: Load posts the link form data to the page, and Linked or Cancelled
 * publish a fragment result and navigate up. The WebView's URL hook closes the loop by turning a
 * callback, return or redirect URL into Linked or Cancelled, based on its query. Link data is
 * built only when the state is still null, so a recreated view reuses the state already held by
 * the view model.
 */
package jp.co.syvarel.payment.ui

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerFragment
import app.gusto.util.WebViewBinding
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.LinkPointServiceViewModel.LinkState.Cancelled
import jp.co.syvarel.payment.ui.LinkPointServiceViewModel.LinkState.Linked
import jp.co.syvarel.payment.ui.LinkPointServiceViewModel.LinkState.Load
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import app.webview.WebClientBuilder

class LinkPointServiceFragment : DaggerFragment(R.layout.fragment_link_point_service) {
    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Reads the "service" argument with the typed overload on API 33 and later, and with the older
     * overload before that; a missing argument throws from requireNotNull.
     */
    private val service: ExternalPointService by lazy {
        if (SDK_INT >= TIRAMISU) requireNotNull(requireArguments().getParcelable("service", ExternalPointService::class.java))
        else requireNotNull(requireArguments().getParcelable<ExternalPointService>("service"))
    }

    /**
     * The view model is scoped to this fragment rather than its view, so its state outlives view
     * recreation.
     */
    private val viewModel: LinkPointServiceViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(LinkPointServiceViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The WebView's history is walked back first, and navigation goes up only when there is no
        // page to return to; with no view, the press is consumed and does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            view?.let {
                val binding = WebViewBinding.bind(it)
                if (binding.webView.canGoBack()) binding.webView.goBack()
                else findNavController().navigateUp()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as AppCompatActivity
        // Registered against the view lifecycle at RESUMED, so the title and Up handling apply
        // only while this screen is resumed.
        activity.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                activity.supportActionBar?.apply { title = getString(R.string.link_point_service_page_title) }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == android.R.id.home) {
                    with(findNavController()) {
                        // Up is handled only when this destination is current; returning false
                        // leaves the item to other handlers.
                        if (currentDestination?.id == R.id.link_point_service) {
                            navigateUp(); return true
                        }
                    }
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val binding = WebViewBinding.bind(view)
        binding.progressBar.show()
        binding.webView.settings.run {
            javaScriptEnabled = true
        }
        val builder = WebClientBuilder().apply {
            // The optional group in the first two patterns admits "-dev", "-stg" or nothing, such
            // as "point-gw-stg.skylark.co.jp"; the service-specific patterns are appended after
            // them.
            val whiteList = listOf(
                Regex("^point-gw(-dev|-stg|)\\.skylark\\.co\\.jp"),
                Regex("^sp-app-tablepayment(-dev|-stg|)\\.skylark\\.co\\.jp")
            ) + when (service) {
                ExternalPointService.T_POINT ->
                    listOf(
                        Regex("tsite\\.jp"),
                        Regex(".*\\.tsite\\.jp"),
                        Regex(".*\\.yahoo\\.co\\.jp"),
                        Regex(".*\\.yahoo\\.jp")
                    )
                ExternalPointService.R_POINT ->
                    listOf(Regex(".*\\.rakuten\\.co\\.jp"), Regex(".*\\.rakuten\\.com"))
                ExternalPointService.D_POINT ->
                    listOf(Regex(".*\\.docomo\\.ne\\.jp"))
                // UNKNOWN throws IllegalStateException, so the arguments must name a known
                // service.
                ExternalPointService.UNKNOWN ->
                    error("Must not be reached here.")
            }
            domainWhiteList.addAll(whiteList)
            // A return URL ends the link flow; its query tells whether linking succeeded.
            urlOverride = { _, url ->
                val matched = url.toString().let { s ->
                    run { val constants = viewModel.apiConstant
                        s.startsWith(constants.linkCallbackUrl) || s.startsWith(constants.linkReturnUrl) || s.startsWith(constants.linkRedirectUrl)
                    }
                }

                if (matched) {
                    // The update only moves a Load state forward; any other state is returned
                    // unchanged, so a later matching URL cannot turn Linked into Cancelled.
                    viewModel.state.updateAndGet {
                        if (it is Load) {
                            // T_POINT reads "t_result" and the other services read "result"; a
                            // missing parameter or any value other than "success" gives Cancelled.
                            val result = if (it.service == ExternalPointService.T_POINT) {
                                url.getQueryParameter("t_result") == "success"
                            } else {
                                url.getQueryParameter("result") == "success"
                            }
                            if (result) Linked(it.service) else Cancelled(it.service)
                        } else {
                            it
                        }
                    }
                }
                matched
            }
            // The progress bar hides when a page finishes or fails, whichever comes first.
            pageFinishedAction = { binding.progressBar.hide() }
            receivedErrorAction = { _, _ -> binding.progressBar.hide() }
        }
        binding.webView.webViewClient = builder.build()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and stops when the view
            // is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.stateFlow.collect {
                    when (it) {
                        is Load -> {
                            val data = it.data
                            // The parameters are sent as a UTF-8 POST body to the URL held in the
                            // Load data.
                            binding.webView.postUrl(
                                data.url,
                                data.params.toByteArray(Charsets.UTF_8)
                            )
                        }
                        is Linked -> {
                            // The result goes through the parent fragment manager under
                            // "link_point_service", carrying the success flag and the service so
                            // that the previous screen can read them.
                            parentFragmentManager.setFragmentResult(
                                "link_point_service",
                                bundleOf("link_result" to true, "link_service" to it.service)
                            )
                            findNavController().navigateUp()
                        }
                        is Cancelled -> {
                            parentFragmentManager.setFragmentResult(
                                "link_point_service",
                                bundleOf("link_result" to false, "link_service" to it.service)
                            )
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }

        // The state is null only before any link data has been built; the work runs in
        // viewModelScope, so it is not cancelled with the view.
        if (viewModel.state.value == null)
            viewModel.viewModelScope.launch {
                viewModel.buildLinkData(service)
            }
    }
}
