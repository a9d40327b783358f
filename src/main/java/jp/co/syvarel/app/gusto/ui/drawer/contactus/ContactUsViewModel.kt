/*
 * Holds the contact-us flow's shared state as LiveData: the current screen, the toolbar title, a
 * screen history and an optional toolbar click action. Each Screen constant knows how to build its
 * fragment, which title resource it uses and which analytics type, if any, to record. Because of
 * this, the activity can react to a screen change without per-screen branching. The two form entry
 * screens build the same form fragment but pass themselves to it.
 */
package jp.co.syvarel.app.gusto.ui.drawer.contactus

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.support.v4.app.Fragment
import android.view.View

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType

/**
 * Being a ViewModel, it outlives activity recreation, so the current screen and toolbar state
 * persist across rotation.
 */
class ContactUsViewModel: ViewModel() {

    enum class Screen {
        TOP {
            override fun createFragment(): Fragment = ContactUsTopFragmentHolder.newFragment()

            override val analyticsType: AnalyticsScreenType? = AnalyticsScreenType.MORE_SUPPORT
        },
        TPOINT {
            override fun createFragment(): Fragment = TpointFragmentHolder.newFragment()

            override val analyticsType: AnalyticsScreenType? = AnalyticsScreenType.CONTACT_US_TPOINT
        },
        SYVAREL {
            override fun createFragment(): Fragment = SyvarelFragmentHolder.newFragment()

            override val analyticsType: AnalyticsScreenType? = AnalyticsScreenType.CONTACT_US_SYVAREL
        },
        SYVAREL_FORM_APP {
            // Passing this lets the form fragment tell whether it was opened for an app inquiry or
            // for another inquiry.
            override fun createFragment(): Fragment = FormFragmentHolder.newFragment(this)
            override val titleRes: Int
                get() = R.string.title_contact_us_app

            override val analyticsType: AnalyticsScreenType? = AnalyticsScreenType.MORE_APP
        },
        SYVAREL_FORM_OTHER {
            override fun createFragment(): Fragment = FormFragmentHolder.newFragment(this)
            override val titleRes: Int
                get() = R.string.title_contact_us_other

            override val analyticsType: AnalyticsScreenType? = AnalyticsScreenType.MORE_OTHERS
        },
        SYVAREL_FORM_CONFIRM {
            override fun createFragment(): Fragment = FormConfirmFragmentHolder.newFragment()
            override val titleRes: Int
                get() = R.string.title_contact_us_form_confirm

            // A null type here means the activity records no screen view when the confirm step is
            // shown.
            override val analyticsType: AnalyticsScreenType? = null
        },
        SYVAREL_FORM_COMPLETE {
            override fun createFragment(): Fragment = FormCompleteFragmentHolder.newFragment()
            override val titleRes: Int
                get() = R.string.title_contact_us_form_complete

            override val analyticsType: AnalyticsScreenType? = null
        };

        /**
         * Used by TOP, TPOINT and SYVAREL, which do not override it.
         */
        open val titleRes: Int
            get() = R.string.title_contact_us_top

        /**
         * Called on every switch to this screen, so each visit gets a new fragment instance.
         */
        abstract fun createFragment(): Fragment

        abstract val analyticsType: AnalyticsScreenType?
    }

    /**
     * Starts with no value; the activity seeds TOP on first creation and treats an existing value
     * as already shown.
     */
    val screen = MutableLiveData<Screen>()

    val title = MutableLiveData<String>()

    val screenHistory = MutableLiveData<ScreenHistory>()

    /**
     * A null value hides the toolbar action, and a function value shows it with that function as
     * the click handler.
     */
    val toolbarAction = MutableLiveData<((View) -> Unit)?>()

    /**
     * The activity calls this from onDestroy with itself as the owner.
     */
    fun removeObservers(owner: LifecycleOwner) {
        screen.removeObservers(owner)
        toolbarAction.removeObservers(owner)
        screenHistory.removeObservers(owner)
    }
}
