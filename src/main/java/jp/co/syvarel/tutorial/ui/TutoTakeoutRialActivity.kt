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
import jp.co.syvarel.core.view.setOnClick
import app.navigation.Navigator
import tutorial.BackClickListener
import tutorial.TutoPage
import tutorial.TutoPagerAdapter
import tutorial.TutoViewModel

/**
 * Four-page takeout tutorial. The button moves to the next page and closes the screen on the last
 * one.
 */
class TutoTakeoutRialActivity : BaseActivity() {

    @Inject lateinit var navigation: Navigator
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: TutoViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(TutoViewModel::class.java)
    }

    private lateinit var binding: TabbedPagerBinding
    private lateinit var tabLayoutMediator: TabLayoutMediator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutotakeoutrial)

        val adapter = TutoPagerAdapter().apply {
            setItems(listOf(
                    TutoPage(R.drawable.tutotakordrialpage1, R.string.tutorial_takeout_page1),
                    TutoPage(R.drawable.tutotakordrialpage2, R.string.tutorial_takeout_page2),
                    TutoPage(R.drawable.tutotakordrialpage3, R.string.tutorial_takeout_page3),
                    TutoPage(R.drawable.tutotakordrialpage4, R.string.tutorial_takeout_page4)
            ))
        }

        binding.toolbar.setNavigationOnClickListener(BackClickListener(this, 0))

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        val viewPager = binding.viewPager
        viewPager.adapter = adapter
        // The tab callback is empty, so the tabs carry no text and only mark the current page.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, viewPager) { tab, position -> }
        tabLayoutMediator.attach()

        binding.button.setOnClick {
            // With four pages, presses on pages 0 to 2 advance and a press on page 3 finishes.
            // With no pages, 0 < -1 is false, so the screen finishes at once.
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
        // Detached before super so the mediator drops the listeners it put on the pager and tab
        // layout.
        tabLayoutMediator.detach()
        super.onDestroy()
    }
}
