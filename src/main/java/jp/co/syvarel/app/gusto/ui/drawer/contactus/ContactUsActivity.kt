/*
 * Hosts the contact-us flow in a single container and swaps its fragment whenever the shared view
 * model's screen value changes, recording an analytics screen for each change. On a fresh start it
 * adds the top fragment and seeds the screen value, then registers observers so that the value
 * already present is recorded but not added a second time. Each later screen replaces the
 * container and is pushed onto the back stack. The toolbar's title and action follow the view
 * model's title and toolbarAction values.
 */
package jp.co.syvarel.app.gusto.ui.drawer.contactus

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.databinding.ActivityContactUsBinding
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.tracking.AnalyticsRecorder

class ContactUsActivity: AppCompatActivity() {

    /**
     * The first access inflates the layout and sets it as the content view; during onCreate this
     * happens when observeViewModel sets the close listener.
     */
    val binding: ActivityContactUsBinding by lazy {
        DataBindingUtil.setContentView<ActivityContactUsBinding>(this, R.layout.activity_contact_us)
    }

    /**
     * Scoped to this activity, so the same instance and its screen value survive a configuration
     * change.
     */
    val viewModel: ContactUsViewModel by lazy {
        ViewModelProviders.of(this).get(ContactUsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs only on first creation; after recreation the fragment manager restores the
        // container and the view model still holds the screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ContactUsTopFragmentHolder.newFragment())
                .commit()

            // The observer registered next still receives this value once the activity starts, so the
            // top screen is recorded.
            viewModel.screen.value = ContactUsViewModel.Screen.TOP
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // The value present at registration is already shown in the container, so it is only recorded.
        var skipReplace = viewModel.screen.value != null
        viewModel.screen.observe(this, Observer { screen ->
            screen?.run {
                // For example, a seeded TOP only clears the flag, and a later SYVAREL replaces the
                // container.
                if (skipReplace) skipReplace = false else replaceFragment(screen)

                // Screens whose analyticsType is null, such as the confirm and complete steps, are
                // not recorded.
                this.analyticsType?.let {
                    AnalyticsRecorder.recordScreen(it, brand = NoneBrand)
                }
            }
        })

        viewModel.title.observe(this, Observer {
            // A null title clears the toolbar text.
            binding.toolbar.title = it ?: ""
        })

        viewModel.toolbarAction.observe(this, Observer { click ->
            if (click != null) {
                binding.toolbar.showAction(click)
            } else {
                binding.toolbar .hideAction()
            }
        })

        binding.toolbar.setCloseListener {
            finish()
        }

    }

    /**
     * Each screen change adds one unnamed back-stack entry, which super.onBackPressed pops.
     */
    private fun replaceFragment(screen: ContactUsViewModel.Screen) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, screen.createFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed() {
        // After the form has been sent, back closes the whole screen instead of returning to the form
        if (viewModel.screen.value == ContactUsViewModel.Screen.SYVAREL_FORM_COMPLETE) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Observers bound to this activity are detached before teardown.
        viewModel.removeObservers(this)
        super.onDestroy()
    }
}
