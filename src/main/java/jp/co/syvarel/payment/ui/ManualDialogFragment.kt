/*
 * Shows a full-screen, cancelable dialog whose optional payment banner comes from ManualViewModel.
 * onCreateDialog sets the layout and binds it, then passes the toolbar navigation and the banner
 * card to ManualDialogClickListener. Next it collects paymentBannerFlow to show, load and size the
 * banner, and only then starts loadPaymentBanner in the view model's scope. openPaymentBanner
 * reads one value from the same flow and opens its url in a custom tab. The binding lives in
 * _binding and is read through a checked accessor.
 */
package jp.co.syvarel.payment.ui

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics3.AnalyticsEvent
import jp.co.syvarel.payment.databinding.DialogFragmentManualBinding
import com.squareup.picasso.Picasso
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import payment.listeners.loadPaymentBanner
import payment.listeners.ManualDialogClickListener
import payment.listeners.ManualViewModel

class ManualDialogFragment : DaggerDialogFragment() {

    companion object {
        const val defaultIndex = 0
    }

    init {
        // When cancelable is true, the back key and similar cancel gestures dismiss the dialog.
        isCancelable = true
    }

    override fun getTheme(): Int = R.style.PaymentDialogTheme_FullScreen

    private var _binding: DialogFragmentManualBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    /**
     * lazy delays the lookup until first use, which comes after the factory has been injected. The
     * provider returns the same instance for this fragment.
     */
    private val viewModel: ManualViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ManualViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The binding below needs R.id.dialog_frame inside this content, so setContentView must
        // run first.
        dialog.setContentView(R.layout.dialog_fragment_manual)

        _binding = DialogFragmentManualBinding.bind(dialog.requireViewById(R.id.dialog_frame))
            .apply {
                // Inside apply, this is the binding, so the fragment has to be named with a label.
                toolbar.setNavigationOnClickListener(ManualDialogClickListener(this@ManualDialogFragment, 0))
            }

        val cardView = binding.root.findViewById<CardView>(R.id.manual_content_banner)
        val imageView =
            binding.root.findViewById<ImageView>(R.id.manual_content_banner_image)
        cardView.setOnClickListener(
            ManualDialogClickListener(this@ManualDialogFragment, 1)
        )

        // A non-null banner sets visibility from indication, loads the image and applies the
        // ratio. A null banner hides the card.
        lifecycleScope.launch {
            viewModel.paymentBannerFlow.collect {
                it?.let {
                    cardView.visibility = if (it.indication) View.VISIBLE else View.GONE
                    Picasso.get().load(it.imageUrl).into(imageView, null)
                    // dimensionRatio takes a string such as "16:9". Assigning layoutParams back
                    // makes the card lay out again with the new ratio.
                    val params = cardView.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = it.aspectRatio
                    cardView.layoutParams = params
                } ?: run {
                    cardView.visibility = View.GONE
                }
            }
        }

        // This runs in viewModelScope, so the fragment's lifecycle does not cancel it.
        viewModel.viewModelScope.launch { loadPaymentBanner(viewModel) }
        return dialog
    }

    override fun onDestroyView() {
        // After this, reading binding throws IllegalStateException.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        analytics.addConfig(
            AnalyticsEvent.ScreenView(
                5,
                "ManualDialogFragment"
            )
        )
    }

    /**
     * This throws IllegalStateException if read before onCreateDialog or after onDestroyView.
     */
    private val binding: DialogFragmentManualBinding
        get() = checkNotNull(_binding)

    // Opens the current banner's link in a custom tab.
    suspend fun openPaymentBanner() {
        // first() takes one value and stops collecting. If the banner or its url is null, no event
        // is logged and no tab opens.
        viewModel.paymentBannerFlow.first()?.let {
            it.url?.let { url ->
                analytics.addConfig(
                    AnalyticsEvent.Just(
                        30
                    )
                )
                val uri = Uri.parse(url)
                CustomTabsIntent.Builder().build().launchUrl(requireContext(), uri)
            }
        }
    }
}
