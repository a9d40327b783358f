/*
 * Shows a screen of point cards where the user picks which point type to display, applies or
 * cancels that pick, and can unlink the T-point card. The pending pick lives in
 * viewModel.filterState; three filter mappings of it drive each card's visibility, and the change
 * button saves it through setDisplayFilter before finishing. Each onStart loads the account and
 * runs the inquiry, and the points observer enables the third card only after a successful inquiry
 * and opens the link screen when the card has no link. Dialog buttons come back through
 * onDialogResult keyed by tag, and errors from both states go through showError.
 */
package jp.co.syvarel.point.card.ui

import android.content.DialogInterface
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import analytics.PointCardEvent
import base.BaseActivity
import app.databinding4.PointsBindingBase
import common.TPointOnlyFilter
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.TPointErrorDialogFragment
import jp.co.syvarel.core.view.setOnClickHandler
import jp.co.syvarel.model.exception.TPointException
import javax.inject.Inject
import kotlinx.coroutines.launch
import linkresult.InquiryStatus
import linkresult.TLoginUnlinkStatus
import app.model.PointDisplayType
import app.navigation.Navigator
import app.pointcard.DPointOnlyFilter
import pointcard.PointCardClickListener
import app.pointcard.PointCardViewModel
import app.pointcard.RPointOnlyFilter
import app.state2.Status
import app.analytics.Analytics
import util.getErrorMessage
import util.getErrorTitle

class PointCardActivity : BaseActivity(), CustomDialogFragment.Callback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var moduleNavigation: Navigator

    lateinit var binding: PointsBindingBase

    @Inject
    lateinit var analytics: Analytics

    /**
     * Created on first access, so it must not be read before injection has filled
     * viewModelFactory; ViewModelProviders returns the same instance across configuration changes,
     * which keeps the user's pending pick.
     */
    private val viewModel: PointCardViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PointCardViewModel::class.java)
    }

    /**
     * Acts only on the positive button of the register-account and unlink dialogs and the negative
     * button of the network error dialog; any other tag or button is ignored.
     */
    override fun onDialogResult(requestCode: Int, tag: String?) {
        if (tag == "tag_register_account" && requestCode == DialogInterface.BUTTON_POSITIVE) {
            moduleNavigation.navigateRegisterAccount(this, isTPointRecycleOnly =  false, isUpdateAccount = false)
        } else if (tag == "tag_unlink" && requestCode == DialogInterface.BUTTON_POSITIVE) {
            // Runs in viewModelScope, so the unlink survives a configuration change and is
            // cancelled only when the ViewModel is cleared.
            viewModel.viewModelScope.launch {
                viewModel.unlink()
            }
        } else if (tag == "tag_network_error" && requestCode == DialogInterface.BUTTON_NEGATIVE) {
            moduleNavigation.openUrl(this, getString(R.string.html_url_click_here_for_information))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_card)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener(PointCardClickListener(this, 0))
        binding.pointCardFirst.button.setOnClickListener(PointCardClickListener(this, 1))
        binding.pointCardSecond.button.setOnClickListener(PointCardClickListener(this, 2))
        binding.pointCardThird.button.setOnClickListener(PointCardClickListener(this, 3))

        // An empty pick falls back to NONE, and that same value is both saved and logged.
        binding.button.setOnClickHandler {
            val filter = viewModel.filterState.value ?: PointDisplayType.NONE
            viewModel.setDisplayFilter(filter)
            finish()
            analytics.setConfig(PointCardEvent.ChangeClick(filter))
        }
        binding.cancle.setOnClickHandler { finish() }
        binding.unlinkButton.setOnClickHandler {
            // Dismissing any dialog with the same tag first keeps repeated taps from stacking two
            // unlink dialogs.
            CustomDialogFragment.DialogLauncher.dismissInActivity(this, "tag_unlink")
            CustomDialogFragment.DialogLauncher.showFromActivity(
                activity = this,
                tag = "tag_unlink",
                icon = R.drawable.ic_point_card,
                title = null,
                headline = getString(R.string.dialog_t_card_delete_title),
                message = getString(R.string.dialog_t_card_delete_message),
                isShowButtons = true,
                positive = getString(R.string.dialog_delete),
                negative = getString(R.string.dialog_do_not)
            )
        }

        // Each card gets its own mapping of filterState; distinctUntilChanged calls setVisible
        // only when that card's mapped value actually changes.
        viewModel.filterState.map(DPointOnlyFilter::apply).distinctUntilChanged()
            .observe(this) {
                binding.pointCardFirst.setVisible(it)
            }
        viewModel.filterState.map(RPointOnlyFilter::apply).distinctUntilChanged()
            .observe(this) {
                binding.pointCardSecond.setVisible(it)
            }
        viewModel.filterState.map(TPointOnlyFilter::apply).distinctUntilChanged()
            .observe(this) {
                binding.pointCardThird.setVisible(it)
            }

        viewModel.pointsState.observe(this) { resource ->
            resource.data?.let {
                binding.pointCardThird.setEnabled(it.inquiry.status == InquiryStatus.SUCCESS)
                // The link screen opens only when the inquiry asked for it, the card has no link,
                // and the resource status is SUCCESS, so emissions with any other status never
                // open it.
                if (it.navigateTPoint && it.inquiry.status == InquiryStatus.NO_LINK && resource.status == Status.SUCCESS) {
                    moduleNavigation.openPointCardLink(this)
                }
            }
            resource.message?.let { showError(this, it) }
        }

        viewModel.unlinkState.observe(this) { resource ->
            resource.data?.let {
                val status = it.status
                // After a successful unlink, the inquiry runs again with false so the cards
                // refresh without opening the link screen.
                if (status == TLoginUnlinkStatus.SUCCESS) {
                    viewModel.viewModelScope.launch {
                        viewModel.inquire(false)
                    }
                }
            }
            resource.message?.let { showError(this, it) }
        }

        // A fresh launch seeds the pick from the saved filter; after recreation the ViewModel
        // keeps the unsaved pick unless its value was never set.
        if (savedInstanceState == null || viewModel.filterState.value == null) {
            viewModel.filterState.value = viewModel.getFilter()
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.logPageView(this, PointCardEvent.SilentPointCardEvent)
    }

    override fun onStart() {
        super.onStart()
        // These are two independent coroutines, so neither waits on the other; being in onStart,
        // they also refresh after returning from the link or registration screens.
        viewModel.viewModelScope.launch {
            viewModel.getAccount()
        }
        viewModel.viewModelScope.launch {
            viewModel.inquire(false)
        }
    }

    /**
     * A card's tap picks its display type; the change button applies the pick.
     */
    fun selectDisplayType(type: PointDisplayType) {
        viewModel.filterState.value = type
    }

    /**
     * The T-point card is picked when the card is linked; otherwise the inquiry runs again asking
     * for the link screen, which the points observer opens while the card is not linked.
     */
    fun selectTPointCard() {
        // When no points data has arrived yet, the null chain counts the card as not linked and
        // reruns the inquiry.
        if (viewModel.pointsState.value?.data?.inquiry?.status == InquiryStatus.SUCCESS) {
            selectDisplayType(PointDisplayType.T_POINT_ONLY)
        } else {
            viewModel.viewModelScope.launch {
                viewModel.inquire(true)
            }
        }
    }

    companion object {
        /**
         * A TPointException gets the T-point error dialog, and any other throwable gets the
         * network error dialog; each dismisses its earlier dialog first, so only one of each kind
         * is shown.
         */
        private fun showError(activity: PointCardActivity, throwable: Throwable) {
            if (throwable is TPointException) {
                TPointErrorDialogFragment.TPointErrorDialogLauncher.dismiss(activity)
                TPointErrorDialogFragment.TPointErrorDialogLauncher.show(
                    activity = activity,
                    title = getErrorTitle(activity, throwable),
                    message = getErrorMessage(activity, throwable)
                )
            } else {
                ConnectionFailureDialogFragment.DialogHelper.dismissFromActivity(
                    activity = activity,
                    tag = "tag_network_error"
                )
                ConnectionFailureDialogFragment.DialogHelper.showNetworkErrorDialog(
                    activity = activity,
                    tag = "tag_network_error",
                    errorMessage = activity.getString(R.string.error_network_state_message)
                )
            }
        }
    }

}
