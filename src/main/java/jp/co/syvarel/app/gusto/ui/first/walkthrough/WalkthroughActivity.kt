/*
 * Shows a full-screen walkthrough in a ViewPager and ends it from the skip/close button or from
 * the next button on the last page. An intent extra set by start selects the first-launch flow,
 * which changes button labels, analytics screens and events, and opens TermActivity on exit. Every
 * page change runs goToPage to refresh the indicator, description and next button, and is
 * published to WalkThroughViewModel as a PageState. currentPage is folded through
 * PageNumbers.combine and sent as the exit event's label.
 */
package jp.co.syvarel.app.gusto.ui.first.walkthrough

import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager

import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.instance

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.analytics.AnalyticsEventType
import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType
import jp.co.syvarel.app.gusto.analytics.IAnalyticsClient
import jp.co.syvarel.app.gusto.common.util.ActivityKodeinModule
import jp.co.syvarel.app.gusto.common.util.DrawableCompatUtils
import jp.co.syvarel.app.gusto.common.util.PageNumbers
import jp.co.syvarel.app.gusto.databinding.ActivityWalkthroughBinding
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.ui.first.TermActivity

class WalkthroughActivity : AppCompatActivity() {
    // Kodein
    private val injector = KodeinInjector()
    /**
     * Resolved from the injector, so it must not be read before injector.inject runs in onCreate.
     */
    val analyticsClient: IAnalyticsClient by injector.instance()

    /**
     * The first access calls setContentView, so the layout is inflated when onCreate first touches
     * binding, after the fullscreen flag and injection.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityWalkthroughBinding>(this, R.layout.activity_walkthrough)
    }

    val viewModel by lazy {
        // Scoped to this activity, so the same instance survives configuration changes.
        ViewModelProviders.of(this)[WalkThroughViewModel::class.java]
    }

    private val firstFlow by lazy {
        // A missing extra counts as false, which selects the non-first flow.
        intent?.getBooleanExtra(EXTRA_FIRST_FLOW, false) ?: false
    }

    /**
     * Starts at 1, is updated on each page selection, and is sent as a string label by
     * finishFromButton.
     */
    var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        injector.inject(ActivityKodeinModule.kodein(this))

        binding.pager.adapter = WalkthroughPagerAdapter(supportFragmentManager)
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        // onPageSelected already publishes IDLE for the new page, so the later
                        // settle to IDLE is skipped to avoid a second emission; the settling state
                        // has no branch and is never published.
                        if (viewModel.pageState.value?.state != ViewPager.SCROLL_STATE_IDLE) {
                            viewModel.pageState.value = WalkThroughViewModel.PageState(state, binding.pager.currentItem)
                        }
                    }

                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        // No page is settled while dragging, so the position is published as -1.
                        viewModel.pageState.value = WalkThroughViewModel.PageState(state, -1)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionPixel: Int) {}

            override fun onPageSelected(position: Int) {
                goToPage(position)
                viewModel.pageState.value = WalkThroughViewModel.PageState(ViewPager.SCROLL_STATE_IDLE, position)

                // One-based page number: selecting position 1 gives 2.
                val totalPage = position + 1

                currentPage = PageNumbers.combine(currentPage, totalPage)
            }
        })
        // The adapter was set just above, so the non-null assertion holds.
        binding.pageIndicator.setCount(binding.pager.adapter!!.count)
        // ViewPager does not report the initial item through onPageSelected, so page 0 is set up
        // by hand.
        goToPage(0)

        binding.arrowImage.drawable.also {
            DrawableCompatUtils.tint(it, ContextCompat.getColor(this, R.color.blue_light))
        }

        binding.btnSkip.setOnClickListener {
            // finish does not stop the rest of this listener, so the skip event below is still
            // recorded; its label check is true only in the first flow, see the branch below.
            finishFromButton()

            if (binding.btnSkip.text == getText(R.string.action_skip)) {
                analyticsClient.recordEvent(AnalyticsEventType.WALKTHROUGH_SKIP, NoneBrand)
            }
        }

        if (firstFlow) {
            binding.btnSkip.setText(R.string.action_skip)
        } else {
            binding.btnSkip.setText(R.string.action_close)
        }

        binding.btnNext.setOnClickListener {
            // On the adapter's last item the button exits; otherwise moving to the next item fires
            // onPageSelected, which updates the indicator and buttons.
            if (binding.pager.currentItem == binding.pager.adapter!!.count - 1) {
                finishFromButton()
            } else {
                binding.pager.setCurrentItem(binding.pager.currentItem + 1)
            }
        }

        if (firstFlow) {
            analyticsClient.recordScreen(AnalyticsScreenType.FIRST_HOW_TO_USE, NoneBrand)
        } else {
            analyticsClient.recordScreen(AnalyticsScreenType.MORE_HOW_TO_USE, NoneBrand)
        }
    }

    /**
     * In the first flow, opens TermActivity and records WALKTHROUGH_EXIT; otherwise records
     * MORE_WALKTHROUGH_EXIT. Both send currentPage as the label, and the activity then finishes.
     */
    private fun finishFromButton() {
        if (firstFlow) {
            startActivity(Intent(application, TermActivity::class.java))
            analyticsClient.recordEvent(AnalyticsEventType.WALKTHROUGH_EXIT, NoneBrand, currentPage.toString())
        } else {
            analyticsClient.recordEvent(AnalyticsEventType.MORE_WALKTHROUGH_EXIT, NoneBrand, currentPage.toString())
        }

        finish()
    }

    /**
     * Must be called with position 0 or 1, since both helpers throw for any other value.
     */
    private fun goToPage(position: Int) {
        binding.pageIndicator.setCurrentPage(position)
        updateDescription(position)
        updateNextButton(position)
    }

    private fun updateNextButton(position: Int) {
        // Page 0 sets both views back to visible because leaving page 1 may have hidden them; on
        // page 1 the first flow keeps the text as a start label, and the other flow hides the
        // whole next control.
        when (position) {
            0 -> {
                binding.nextText.visibility = View.VISIBLE
                binding.arrowImage.visibility = View.VISIBLE
                binding.nextText.setText(R.string.action_next)
            }
            1 -> {
                if (firstFlow) {
                    binding.arrowImage.visibility = View.GONE
                    binding.nextText.setText(R.string.action_start)
                } else {
                    binding.arrowImage.visibility = View.GONE
                    binding.nextText.visibility = View.GONE
                }
            }
            else -> throw IllegalArgumentException("ページが存在しません")
        }
    }

    private fun updateDescription(position: Int) {
        // Only two descriptions exist, so an adapter with a third page would make goToPage throw.
        val textId = when (position) {
            0 -> R.string.walkthrough_description_0
            1 -> R.string.walkthrough_description_1
            else -> throw IllegalArgumentException("ページが存在しません")
        }
        binding.description.setText(textId)
    }

    companion object {
        private val EXTRA_FIRST_FLOW = "extra_first_flow"

        /**
         * Entry point for callers; isFirstFlow is stored under EXTRA_FIRST_FLOW and read back
         * lazily by firstFlow.
         */
        fun start(context: Context, isFirstFlow: Boolean) {
            val intent = Intent(context, WalkthroughActivity::class.java)
            intent.putExtra(EXTRA_FIRST_FLOW, isFirstFlow)
            context.startActivity(intent)
        }
    }
}
