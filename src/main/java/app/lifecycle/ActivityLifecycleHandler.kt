package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util2.PendingItems
import hq.a_2
import jp.co.syvarel.SyvarelApp
import jp.co.syvarel.launcher.ui.LauncherActivity
import jp.co.syvarel.maintenance.ui.MaintenanceActivity
import jp.co.syvarel.update.force.ui.ForceUpdateActivity

class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {

    /**
     * Called when activities are created
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        a_2.a.k("ActivityLifecycleCallback")
        a_2.a.a("Created: $activity")

        // The simple class name is recorded here and removed again on destroy.
        PendingItems.items.add(activity.javaClass.simpleName)

        // While the flag is set, every new activity is finished except maintenance, force update
        // and launcher. Maintenance and force update screens are left alone.
        if (SyvarelApp.initialized) {
            a_2.a.k("MaintenanceOrUpdateMode")
            a_2.a.a("isMaintenanceOrUpdateMode")
            if (activity !is MaintenanceActivity && activity !is ForceUpdateActivity) {
                if (activity !is LauncherActivity) {
                    a_2.a.k("MaintenanceOrUpdateMode")
                    a_2.a.a("Finish activity: $activity")
                    activity.finish()
                } else {
                    a_2.a.k("MaintenanceOrUpdateMode")
                    a_2.a.a("Reset isMaintenanceOrUpdateMode")
                    // Creating the launcher clears the flag, so activities opened after it are
                    // kept.
                    SyvarelApp.initialized = false
                }
            }
        }
    }

    /**
     * Called when activities are destroyed
     */
    override fun onActivityDestroyed(activity: Activity) {
        a_2.a.k("ActivityLifecycleCallback")
        a_2.a.a("Destroyed: $activity")
        // Removal goes by simple class name, matching what was added on create.
        PendingItems.items.remove(activity.javaClass.simpleName)
    }

    override fun onActivityPaused(activity: Activity) {
        a_2.a.k("ActivityLifecycleCallback")
        a_2.a.a("Paused: $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        a_2.a.k("ActivityLifecycleCallback")
        a_2.a.a("Resumed: $activity")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        a_2.a.k("ActivityLifecycleCallback")
        a_2.a.a("SaveInstanceState: $activity")
    }

    override fun onActivityStarted(activity: Activity) {
        a_2.a.k("ActivityLifecycleCallback")
        a_2.a.a("Started: $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        a_2.a.k("ActivityLifecycleCallback")
        a_2.a.a("Stopped: $activity")
    }
}
