/*
 * Shows a login prompt that sends the user on to the login or sign-up flow and then closes the
 * hosting activity. onViewCreated sets up a back callback and a menu provider, both tied to the
 * view lifecycle, so they go away with the view. It then looks up five required child views and
 * fails at once if any is missing. Only the login and signup buttons get listeners, and each one
 * navigates before finishing the activity. A screen view is logged on every resume.
 */
package jp.co.syvarel.payment.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import app.analytics.Analytics
import app.analytics3.AnalyticsEvent
import app.navigation.Navigator
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener

class LoginFragment : DaggerFragment(R.layout.fragment_login_native) {

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var analytics: Analytics

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen logs a second screen view.
        analytics.addConfig(AnalyticsEvent.ScreenView(9, "LoginFragment"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as AppCompatActivity

        // Back finishes the whole activity instead of popping a fragment. Binding the callback to
        // viewLifecycleOwner removes it when the view is destroyed.
        activity.onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                activity.finish()
            }

        // Because of Lifecycle.State.RESUMED, the provider is added only while the fragment is
        // resumed and is removed when it drops below that state.
        activity.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // No items are inflated here. The callback only styles the activity's shared
                    // toolbar, and it expects the activity layout to contain a toolbar with
                    // R.id.toolbar.
                    activity.supportActionBar?.title = getString(R.string.payment_login_page_title)
                    activity.supportActionBar?.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.background_tool_bar
                        )
                    )
                    activity.findViewById<Toolbar>(R.id.toolbar)
                        .setNavigationIcon(R.drawable.ic_close)
                }

                // android.R.id.home is the navigation (close) icon, and it finishes the activity.
                // Any other item returns false so other handlers can take it.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        android.R.id.home -> {
                            activity.finish()
                            true
                        }
                        else -> false
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // Every child view of the layout is required, as with its view binding.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val description = view.findViewById<TextView>(R.id.description)
            ?: throw missingView(R.id.description)
        val illustration = view.findViewById<ImageView>(R.id.illustration)
            ?: throw missingView(R.id.illustration)
        val login = view.findViewById<Button>(R.id.login)
            ?: throw missingView(R.id.login)
        val progress = view.findViewById<ContentLoadingProgressBar>(R.id.progress)
            ?: throw missingView(R.id.progress)
        val signup = view.findViewById<Button>(R.id.signup)
            ?: throw missingView(R.id.signup)
        (view as ScrollView).apply {

            // Finishing right after navigating takes this screen out of the task, so pressing back
            // in the target does not return here.
            login.setClickListener {
                navigation.navigateToLogin(requireContext())
                activity.finish()
            }
            signup.setClickListener {
                navigation.navigateToSignUp(requireContext())
                activity.finish()
            }
        }
    }
}
