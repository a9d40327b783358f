/*
 * Shows the manual screen of a payment flow and keeps its views in step with ManualViewModel.
 * Lazily read bundle arguments choose the scan button label and what closing does. The view model
 * is created lazily from the injected factory, so it is first touched after injection. Checkbox
 * changes go to the view model, and two view-lifecycle coroutines collect its never-show-again and
 * banner flows back into the views.
 */
package jp.co.syvarel.payment.ui

import app.analytics.Analytics
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.squareup.picasso.Picasso
import dagger.android.support.DaggerFragment
import app.analytics3.AnalyticsEvent
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.databinding.FragmentManualBinding
import jp.co.syvarel.payment.model.OrderId
import kotlinx.coroutines.launch
import payment.listeners.loadPaymentBanner
import payment.listeners.ManualClickListener
import payment.listeners.manualNavigation
import payment.listeners.ManualViewModel

class ManualFragment : DaggerFragment(R.layout.fragment_manual) {
  companion object {
    /**
     * Flag value given to the banner card's click listener; the scan button passes 1 instead.
     */
    const val DEFAULT_FLAGS = 0
  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var analytics: Analytics

  /**
   * Null when the key is absent; requireArguments throws if the fragment has no bundle, and lazy
   * defers that to the first read.
   */
  val orderId by lazy { requireArguments().getString("order_id")?.let(::OrderId) }

  val sendCouponId by lazy { requireArguments().getString("send_coupon_id") }

  /**
   * getBoolean gives false for a missing key, so by default closing finishes the activity.
   */
  private val isFromPaymentDetail by lazy { requireArguments().getBoolean("is_from_payment_detail") }

  /**
   * Lazy so the factory injected after construction exists by the first access; the provider
   * returns the same instance while this fragment's view model store lives.
   */
  val viewModel by lazy<ManualViewModel> {
    ViewModelProvider(this, viewModelFactory).get(ManualViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Bound to this fragment's lifecycle, so the callback goes away with the fragment; back
    // finishes the host activity instead of popping a back stack.
    requireActivity().onBackPressedDispatcher
      .addCallback(
        this,
        object : OnBackPressedCallback(true /* enabled by default */) {

          override fun handleOnBackPressed() {
            activity?.finish()
          }
        },
      )
  }

  override fun onResume() {
    super.onResume()

    // Sent on every resume, not only the first display.
    analytics.addConfig(AnalyticsEvent.ScreenView(4, "ManualFragment"))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val activity = (requireActivity() as AppCompatActivity)
    // Added once the view lifecycle reaches RESUMED and removed when it drops below it, so
    // repeated view creation adds no extra providers.
    activity.addMenuProvider(
      object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
          activity.supportActionBar?.title = ""
          activity.supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
              ContextCompat.getColor(
                activity,
                R.color.bg_secondary,
              ),
            ),
          )
          (activity.findViewById<Toolbar>(R.id.toolbar)).setNavigationIcon(
            R.drawable.ic_close,
          )
        }

        // Returning true consumes the home press; false leaves other items to other handlers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
          android.R.id.home -> {
            if (isFromPaymentDetail) {
              // Runs in the view's scope, so it is cancelled if the view is destroyed first.
              viewLifecycleOwner.lifecycleScope.launch {
                manualNavigation(this@ManualFragment)
              }
            } else {
              activity.finish()
            }

            true
          }

          else -> false
        }
      },
      viewLifecycleOwner,
      Lifecycle.State.RESUMED,
    )

    val binding = (FragmentManualBinding.bind(view)).apply {
      if (isFromPaymentDetail) {
        scan.text = getString(R.string.payment_manual_button_go_payment)
      }

      this.checkbox.setOnCheckedChangeListener { _, isChecked ->
        viewModel.neverShowAgain.value = isChecked
      }
      val bannerCard =
        this.root.findViewById<CardView>(R.id.manual_content_banner)
      val bannerImage =
        this.root.findViewById<ImageView>(R.id.manual_content_banner_image)
      bannerCard.setOnClickListener(ManualClickListener(this@ManualFragment, DEFAULT_FLAGS))
      scan.setOnClickListener(ManualClickListener(this@ManualFragment, 1))

      val viewModel = viewModel
      // viewModelScope keeps the load running after the view is destroyed, and each new view
      // starts another load.
      viewModel.viewModelScope.launch {
        loadPaymentBanner(viewModel)
      }

      viewLifecycleOwner.lifecycleScope.launch {

        // Collects from view creation until view destruction, restarting if the view lifecycle
        // returns to CREATED.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
          viewModel.neverShowAgainFlow.collect { isNeverShow ->
            this@apply.checkbox.isChecked = isNeverShow
          }
        }
      }
      viewLifecycleOwner.lifecycleScope.launch {

        this@ManualFragment.apply {
          viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {

            // A non-null banner still loads its image and ratio even when indication hides the
            // card; null hides it.
            viewModel.paymentBannerFlow.collect { outcome ->
              outcome?.let {
                if (outcome.indication) {
                  bannerCard.visibility = View.VISIBLE
                } else {
                  bannerCard.visibility = View.GONE
                }

                Picasso.get().load(it.imageUrl).into(bannerImage, null)

                val bannerParams = bannerCard.layoutParams as ConstraintLayout.LayoutParams
                // ConstraintLayout reads a ratio string such as "16:9"; reassigning the params
                // requests a new layout.
                bannerParams.dimensionRatio = it.aspectRatio
                bannerCard.layoutParams = bannerParams
              } ?: run {
                bannerCard.visibility = View.GONE
              }
            }
          }
        }
      }
    }
  }
}
