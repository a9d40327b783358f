/*
 * Handles the toolbar navigation button of the service screen by sending the toolbar click event
 * first, then asking the fragment's injected navigation to navigate from the toolbar.
 */
package jp.co.syvarel.service.ui

import app.base.lib.analytics.event.ServiceEvent
import app.base.lib.service.ui.databinding.FragmentServiceBinding

// region Event Handler
internal class NavigationClickListener(
    private val binding: FragmentServiceBinding,
    private val fragment: ServiceFragment
) :
    android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        fragment.analytics.sendEvent(ServiceEvent.ToolbarNavigationClick)
        fragment.moduleNavigation.navigateFromToolbar(
            binding.root.context
        )
    }
}
// endregion
