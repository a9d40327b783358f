package listeners

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import jp.co.syvarel.main.ui.MainActivity

/**
 * MainActivity's destination listener on the main tabs' nav controller (added once the tabs are
 * set up, removed in onDestroy): each tab or screen shown is logged as a screen view under its
 * label; a destination without a label is not logged.
 */
class CouponUsecase(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val label = destination.label?.toString() ?: return
        activity.appComponent.setScreenName(label)
    }
}
