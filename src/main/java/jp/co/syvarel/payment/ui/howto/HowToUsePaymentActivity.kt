/*
 * Shows the how-to-use guide screen. It lays the window out edge to edge and inflates a
 * coordinator layout that holds an app bar, a fragment container and a toolbar. It then installs
 * that toolbar as the action bar with no title. A menu provider adds no items and closes the
 * screen when the toolbar's home item is selected. If any of the three views is absent from the
 * inflated layout, creation fails with an exception naming the first missing one.
 */
package jp.co.syvarel.payment.ui.howto

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import jp.co.syvarel.app.gusto.R

/**
 * 使い方ガイド画面のActivity。
 */
class HowToUsePaymentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(window) {
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }

        addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        // The home ID is the toolbar's up/navigation button, and returning true
                        // marks the event consumed; returning false for every other item leaves it
                        // to other handlers.
                        android.R.id.home -> {
                            finish()
                            true
                        }
                        else -> false
                    }
                }
            }
        )

        val root = layoutInflater.inflate(R.layout.activity_how_to_use_payment, null, false)

        // 必須のビューが見つからない場合は、そのIDを添えて例外を投げる
        var missingId = R.id.appBarLayout
        // The lookups run in a fixed order, and missingId moves to the next view's ID only after
        // the previous lookup succeeds, so it names the first view not found; e.g. if the app bar
        // exists but the container doesn't, the message names fragmentContainer.
        if (ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appBarLayout) != null) {
            missingId = R.id.fragmentContainer
            if (ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.fragmentContainer) != null) {
                missingId = R.id.toolbar
                ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)?.also { toolbar ->
                    setContentView(root as CoordinatorLayout)
                    setSupportActionBar(toolbar)

                    // The blank title is filled in later by the guide fragment, which copies each
                    // loaded page's title into this toolbar.
                    supportActionBar?.title = null
                    // Returning here skips the exception below, which is reached only when some
                    // required view was not found.
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
