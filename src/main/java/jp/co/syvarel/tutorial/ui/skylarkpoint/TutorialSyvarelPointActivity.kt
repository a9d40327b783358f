/*
 * Shows a two-page tutorial in a swiping pager with a linked tab strip, plus a floating button
 * that moves forward through the pages and closes the screen after the last one. onCreate builds
 * the adapter and links the pager to the tabs through a mediator kept in a field, and onDestroy
 * detaches that mediator.
 */
package jp.co.syvarel.tutorial.ui.skylarkpoint

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setDebouncedClickListener
import app.navigation.Navigator
import tutorial.TutorialPage
import tutorial.TutorialPagerAdapter
import app.binding.TabbedBaseBinding

class TutorialSyvarelPointActivity : BaseActivity() {

    @Inject
    lateinit var navigation: Navigator

    lateinit var binding: TabbedBaseBinding
    lateinit var tabLayoutMediator: TabLayoutMediator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, jp.co.syvarel.app.gusto.R.layout.activity_tutorial_syvarel_point)

        val adapter = TutorialPagerAdapter().apply {
            setItems(
                listOf(
                    TutorialPage(
                        imageResourceId = R.drawable.tutorial_syvarel_point_page1,
                        textResourceId = R.string.tutorial_syvarel_point_page1
                    ),
                    TutorialPage(
                        imageResourceId = R.drawable.tutorial_syvarel_point_page2,
                        textResourceId = R.string.tutorial_syvarel_point_page2
                    )
                )
            )
        }

        // Setup toolbar
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Setup view pager
        binding.viewPager.adapter = adapter
        // Setup tab layout
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, TabLayoutMediator.TabConfigurationStrategy { _, _ ->
            // No-op
        })
        // attach creates one tab per adapter page and keeps the selected tab and the pager
        // position matched; the configuration lambda sets nothing on each tab.
        tabLayoutMediator.attach()
        // Setup button: next page, or close on the last one
        binding.fab.setDebouncedClickListener {
            // With two pages, itemCount - 1 is 1, so on page 0 a tap moves to page 1, and on page
            // 1 the check fails and the activity finishes.
            if (binding.viewPager.currentItem < adapter.itemCount - 1) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Stops the mediator from syncing the tabs and the pager before the activity is torn down.
        tabLayoutMediator.detach()

        super.onDestroy()
    }
}
