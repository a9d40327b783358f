/*
 * Shows a four-page image-and-text tutorial in a ViewPager with a tab-dot strip. The floating
 * button advances one page at a time and closes the activity once pressed on the final page. The
 * adapter's items are set once in onCreate. The TabLayoutMediator attached there keeps the tabs in
 * step with the pager until onDestroy detaches it.
 */
package jp.co.syvarel.tutorial.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.TabbedPagerBinding
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setDebouncedClickListener
import app.navigation.Navigator
import tutorial.BackClickListener
import tutorial.TutorialPage
import tutorial.TutorialPagerAdapter
import tutorial.TutorialViewModel

class TutoTakeoutRialActivity : BaseActivity() {

    @Inject lateinit var navigation: Navigator
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: TutorialViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(TutorialViewModel::class.java)
    }

    private lateinit var binding: TabbedPagerBinding
    private lateinit var tabLayoutMediator: TabLayoutMediator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutotakeoutrial)

        // The page order here is the order the pager shows them in, and its length decides when
        // the button switches from advancing to finishing.
        val adapter = TutorialPagerAdapter().apply {
            setItems(listOf(
                    TutorialPage(R.drawable.tutotakordrialpage1, R.string.tutorial_takeout_page1),
                    TutorialPage(R.drawable.tutotakordrialpage2, R.string.tutorial_takeout_page2),
                    TutorialPage(R.drawable.tutotakordrialpage3, R.string.tutorial_takeout_page3),
                    TutorialPage(R.drawable.tutotakordrialpage4, R.string.tutorial_takeout_page4)
            ))
        }

        binding.toolbar.setNavigationOnClickListener(BackClickListener(this, 0))

        binding.lifecycleOwner = this

        val viewPager = binding.viewPager
        viewPager.adapter = adapter
        // No tab text or icon is set; attach() makes one tab per page, four here.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, viewPager) { tab, position -> }
        tabLayoutMediator.attach()

        binding.fab.setDebouncedClickListener {
            // With four pages, presses on pages 0 to 2 advance; on page 3 the comparison 3 < 3
            // fails and the activity finishes.
            if (binding.viewPager.currentItem < adapter.itemCount - 1) {
                binding.viewPager.currentItem += 1
            } else {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Unregisters the mediator's pager and adapter callbacks before the activity is torn down.
        tabLayoutMediator.detach()
        super.onDestroy()
    }
}
