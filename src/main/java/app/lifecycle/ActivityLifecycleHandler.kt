/*
 * Logs each activity lifecycle event and keeps activity class names in PendingItems while those
 * activities are alive. While SyvarelApp.initialized is true, it closes newly created screens.
 * MaintenanceActivity and ForceUpdateActivity are left alone, and any other activity is finished
 * at once. A LauncherActivity clears the flag, so later activities open normally.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util2.PendingItems
import timber.log.Timber
import jp.co.syvarel.SyvarelApp
import jp.co.syvarel.launcher.ui.LauncherActivity
import jp.co.syvarel.maintenance.ui.MaintenanceActivity
import jp.co.syvarel.update.force.ui.ForceUpdateActivity

class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {

    /**
     * Called when activities are created
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Timber.tag applies only to the next log call, which is why it is repeated before each
        // message.
        Timber.tag("ActivityLifecycleCallback")
        Timber.d("Created: $activity")

        PendingItems.items.add(activity.javaClass.simpleName)

        if (SyvarelApp.initialized) {
            Timber.tag("MaintenanceOrUpdateMode")
            Timber.d("isMaintenanceOrUpdateMode")
            // Example: with the flag true, a new activity of any other class is finished below. A
            // MaintenanceActivity passes through, and the flag stays true.
            if (activity !is MaintenanceActivity && activity !is ForceUpdateActivity) {
                if (activity !is LauncherActivity) {
                    Timber.tag("MaintenanceOrUpdateMode")
                    Timber.d("Finish activity: $activity")
                    activity.finish()
                } else {
                    Timber.tag("MaintenanceOrUpdateMode")
                    Timber.d("Reset isMaintenanceOrUpdateMode")
                    // Only the launcher resets the flag, so activities created after it are no
                    // longer finished.
                    SyvarelApp.initialized = false
                }
            }
        }
    }

    /**
     * Called when activities are destroyed
     */
    override fun onActivityDestroyed(activity: Activity) {
        Timber.tag("ActivityLifecycleCallback")
        Timber.d("Destroyed: $activity")
        // Removes by simple class name, the same key that onActivityCreated added.
        PendingItems.items.remove(activity.javaClass.simpleName)
    }

    override fun onActivityPaused(activity: Activity) {
        Timber.tag("ActivityLifecycleCallback")
        Timber.d("Paused: $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        Timber.tag("ActivityLifecycleCallback")
        Timber.d("Resumed: $activity")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Timber.tag("ActivityLifecycleCallback")
        Timber.d("SaveInstanceState: $activity")
    }

    override fun onActivityStarted(activity: Activity) {
        Timber.tag("ActivityLifecycleCallback")
        Timber.d("Started: $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        Timber.tag("ActivityLifecycleCallback")
        Timber.d("Stopped: $activity")
    }
}
