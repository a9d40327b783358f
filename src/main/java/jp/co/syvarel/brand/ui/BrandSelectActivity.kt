/*
 * Shows a two-column grid of brands in which tapping an item toggles its favorite flag through the
 * view model. Three LiveData streams drive the screen: the brand list, handed to
 * BrandSelectObserver; an enabled flag derived from it for the confirm and close buttons; and the
 * favorite update result. The login-flow flag, read once from the intent, sets the view model's
 * isUpdating and decides what a successful update does. Outside the login flow the activity just
 * finishes; inside it the user is routed home first. Update errors replace any open "brand_select"
 * error dialog.
 */
package jp.co.syvarel.brand.ui

import app.analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseActivity
import app.ui.binding3.BrandSelectBinding
import app.brand.BrandListAdapter
import brandselect.BrandSelectClickHandler
import app.brand.BrandSelectViewModel
import app.util2.getErrorMessage
import analytics.BrandSelectEvent
import androidx.lifecycle.map
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import app.navigation.Navigator

class BrandSelectActivity : BaseActivity(), CustomDialogFragment.Callback {

    override fun onDialogResult(requestCode: Int, tag: String?) {
        // Reacts only to the second button of the dialog tagged "brand_select", the tag used for
        // the error dialog shown below.
        if ("brand_select" == tag && DialogInterface.BUTTON2 == requestCode) {
            navigation.openWebPage(this, getString(R.string.html_url_click_here_for_information))
        }
    }

    @Inject
    lateinit var navigation: Navigator
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytics: Analytics

    private lateinit var binding: BrandSelectBinding
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(BrandSelectViewModel::class.java)
    }
    private val loginFlow by lazy {
        // Read once on first access; false when the intent carries no such extra.
        intent.getBooleanExtra(EXTRA_LOGIN_FLOW, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_brand_select)

        val adapter = BrandListAdapter { brandDpo, _ ->
            viewModel.updateFavorite(brandId = brandDpo.brandId, isFavorite = !brandDpo.favorite)
        }

        binding.viewModel = viewModel

        val gridLayoutManager = GridLayoutManager(this, 2)

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter

        // The cancel button and the toolbar share BrandSelectClickHandler and differ only in the
        // second argument, 0 here and 1 below.
        binding.cancelButton.setOnClickListener(
            BrandSelectClickHandler(
                this,
                0
            )
        )

        binding.recyclerView.isNestedScrollingEnabled = false
        val isLoginFlow = isLoginFlow()
        // Set from the login-flow flag before the brands are requested.
        viewModel.isUpdating.value = isLoginFlow
        viewModel.getBrands()

        binding.toolbar.setNavigationOnClickListener(
            BrandSelectClickHandler(
                this,
                1
            )
        )

        with(viewModel) {
            // The same list is observed twice: once to fill the adapter, and once, mapped to
            // whether data is non-null, to enable the two buttons.
            brandListLiveData.observe(this@BrandSelectActivity, BrandSelectObserver(adapter, this@BrandSelectActivity))

            // enable button
            brandListLiveData.map { it.data != null }.observe(this@BrandSelectActivity, Observer { enabled ->
                binding.closeFab.isEnabled = enabled
                binding.confirmButton.isEnabled = enabled
            })

            favoriteUpdateResult.observe(this@BrandSelectActivity, Observer {
                val error = it.message
                // Error and data are handled independently, so a result with both a message and
                // true data still shows the dialog and navigates.
                if (error != null) {
                    // Any existing dialog with this tag is dismissed first, so repeated failures
                    // leave a single dialog.
                    ConnectionFailureDialogFragment.dismissFromActivity(this@BrandSelectActivity, "brand_select")
                    ConnectionFailureDialogFragment.showNetworkErrorDialog(this@BrandSelectActivity, "brand_select", error.getErrorMessage(this@BrandSelectActivity))
                }
                // Null or false data does nothing.
                when (it.data) {
                    true -> if (!isLoginFlow) {
                        finish()
                    } else {
                        // In the login flow a logged-in session goes home; otherwise the
                        // session is logged out and the user is sent home. The activity finishes
                        // in both cases.
                        if (viewModel.useCase.session.isLoggedIn()) {
                            navigation.navigateToHome(
                                context = this@BrandSelectActivity
                            )
                        } else {
                            viewModel.useCase.accountRepository.logout()
                            navigation.navigateToHome(this@BrandSelectActivity)
                        }
                        finish()
                    }
                    else -> Unit
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the screen counts as another page view.
        analytics.logPageView(this, BrandSelectEvent.DefaultBrandSelectEvent)
    }

    /**
     * Exposed so BrandSelectObserver can set the adapter's selection mode.
     */
    fun isLoginFlow(): Boolean = loginFlow

    companion object {
        private const val EXTRA_LOGIN_FLOW = "extra_loginFlow"
    }
}
