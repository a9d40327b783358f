/*
 * Shows a three-page image-and-text tutorial in a ViewPager with a tab-dot strip. The floating
 * button steps forward one page and closes the activity from the last page. The page list is fixed
 * in onCreate. TabLayoutMediator links the tab strip to the pager while the activity lives and is
 * detached in onDestroy.
 */
package jp.co.syvarel.tutorial.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.TabbedMainBinding
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setDebouncedClickListener
import app.navigation.Navigator
import tutorial.BackClickListener
import tutorial.TutorialPage
import tutorial.TutorialPagerAdapter
import tutorial.TutorialViewModel

class TutoNewEcActivity : BaseActivity() {

    @Inject lateinit var navigation: Navigator
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: TutorialViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(TutorialViewModel::class.java)
    }

    private lateinit var binding: TabbedMainBinding
    private lateinit var tabLayoutMediator: TabLayoutMediator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tuto_new_ec)

        val adapter = TutorialPagerAdapter().apply {
            setItems(listOf(
                TutorialPage(R.drawable.tutoecsitepage1, R.string.tutorial_new_ec_page1),
                TutorialPage(R.drawable.tutoecsitepage2, R.string.tutorial_new_ec_page2),
                TutorialPage(R.drawable.tutoecsitepage3, R.string.tutorial_new_ec_page3)
            ))
        }

        binding.toolbar.setNavigationOnClickListener(BackClickListener(this, 29))

        binding.lifecycleOwner = this

        val viewPager = binding.viewPager
        viewPager.adapter = adapter
        // The empty configure lambda gives tabs no text or icon; attach() creates one tab per
        // adapter item, three here, and keeps them in step with the current page.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, viewPager) { tab, position -> }
        tabLayoutMediator.attach()

        binding.fab.setDebouncedClickListener {
            // With three items, presses on pages 0 and 1 advance; a press on page 2 (itemCount -
            // 1) finishes the activity instead.
            if (binding.viewPager.currentItem < adapter.itemCount - 1) {
                binding.viewPager.currentItem += 1
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Detaching removes the callbacks the mediator registered on the pager and adapter, so
        // they do not outlive the activity; it runs before super.onDestroy.
        tabLayoutMediator.detach()
        super.onDestroy()
    }
}
