/*
 * Shows or hides the badge on the bottom navigation's info item as a Boolean callback. True reuses
 * or creates the badge, tints it pink from resources and makes it visible; false removes the badge
 * entirely.
 */
package app.main.handlers

import androidx.core.content.ContextCompat
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.main.ui.MainActivity

class BottomNavBadgeUpdater(private val activity: MainActivity) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        if (visible) {
            activity.binding.bottomNavigation.getOrCreateBadge(
                R.id.nav_info
            ).apply {
                val badgeColor = ContextCompat.getColor(this@BottomNavBadgeUpdater.activity, R.color.darkishPink)
                backgroundColor = badgeColor
            }.also {
                it.isVisible = true
            }
        } else {
            activity.binding.bottomNavigation.removeBadge(R.id.nav_info)
        }
    }

}
