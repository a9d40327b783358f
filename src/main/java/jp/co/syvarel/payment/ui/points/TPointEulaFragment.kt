/*
 * Shows the T Point terms page in a web view and moves on to linking that point service once the
 * user agrees. The view model's state flow drives the screen. Loading loads the page and disables
 * the proceed button. The web client's page-finished callback turns Loading into Ready, which
 * enables the button. The button asks the view model to record agreement, which turns Ready into
 * Agreed and makes the fragment navigate to the link screen.
 */
package jp.co.syvarel.payment.ui.points

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerFragment
import jp.co.syvarel.payment.databinding.FragmentTPointEulaBinding
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.points.TPointEulaViewModel.ViewState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.Navigator
import app.webview.WebClientBuilder

class TPointEulaFragment : DaggerFragment(R.layout.fragment_t_point_eula) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var moduleNavigation: Navigator

    /**
     * The view model is built by the injected factory and scoped to the fragment, not its view, so
     * the state outlives view recreation.
     */
    private val viewModel: TPointEulaViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back goes through the web view history first, then leaves the screen
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is tied to the fragment lifecycle, not the view's, so it can run
                // while no view exists; then it does nothing.
                val view = view ?: return
                // No binding is kept in a field; the current view is bound again on each back
                // press.
                val binding = FragmentTPointEulaBinding.bind(view)
                // Back steps through pages opened inside the web view before it leaves the screen.
                if (binding.eula.canGoBack()) {
                    binding.eula.goBack()
                } else {
                    findNavController().navigateUp()
                }
            }
        })
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        val activity = requireActivity() as AppCompatActivity
        // The provider is registered against the view lifecycle at RESUMED, so the title and home
        // handling apply only while this view is resumed.
        activity.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater
            ) {
                // The `!!` throws if the activity layout has no view with `R.id.toolbar`.
                val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
                with(toolbar) {
                    setTitle(R.string.t_point_eula_page_title)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                android.R.id.home -> {
                    val navController = findNavController()
                    // Navigation only happens while this screen is still the current destination;
                    // otherwise false lets other handlers take the item.
                    if (navController.currentDestination?.id == R.id.t_point_eula) {
                        navController.navigateUp()
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val binding = FragmentTPointEulaBinding.bind(view)

        binding.eula.apply {
            // JavaScript is turned on for the terms page.
            settings.javaScriptEnabled = true
            webViewClient = WebClientBuilder().apply {
                // Links inside the EULA are handed over to the app's navigation
                urlOverride = { webView, url ->
                    val context = webView?.context
                    if (context == null) {
                        false
                    } else {
                        moduleNavigation.openUrl(context, url.toString())
                        true
                    }
                }
                // Only Loading becomes Ready; a later page finish, such as one for a link followed
                // inside the web view, leaves Ready or Agreed unchanged.
                pageFinishedAction = {
                    viewModel.mutableState.update { state ->
                        if (state is ViewState.Loading) {
                            ViewState.Ready
                        } else {
                            state
                        }
                    }
                }
            }.build()
        }

        // A new view's web view is empty, so a page that finished loading in an earlier view is
        // loaded again from Loading.
        viewModel.mutableState.update { state ->
            if (state is ViewState.Ready) ViewState.Loading(viewModel.apiConstant.eulaUrl) else state
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view is at least CREATED and restarts for each new view. A
            // StateFlow replays its current value, so a new view gets the present state at once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is ViewState.Loading -> {
                            // The URL is loaded on each Loading emission. StateFlow skips values
                            // equal to the current one, so an identical Loading does not load the
                            // page twice in a row.
                            binding.eula.loadUrl(state.eulaUrl)
                            binding.proceed.isEnabled = false
                        }
                        is ViewState.Ready -> {
                            binding.proceed.isEnabled = true
                        }
                        is ViewState.Agreed -> {
                            val navController = findNavController()
                            // The check skips navigation if the nav controller has already left
                            // this screen.
                            if (navController.currentDestination?.id == R.id.t_point_eula) {
                                navController.navigate(
                                        R.id.action_t_point_eula_to_link_point_service,
                                        bundleOf("service" to ExternalPointService.T_POINT),
                                )
                            }
                        }
                    }
                }
            }
        }
        binding.proceed.setClickListener {
            viewModel.markAsAgreed()
        }
    }
}
