/*
 * Handles the drawer's T-point button. It starts authentication through the activity's
 * tPointPresenter, records the MORE_TPOINT event with NoneBrand, and then closes the drawer from
 * its start edge.
 */
package jp.co.syvarel.app.gusto.ui.main

import android.support.v4.view.GravityCompat
import android.view.View

import jp.co.syvarel.app.gusto.analytics.AnalyticsEventType
import jp.co.syvarel.app.gusto.databinding.ActivityMainBinding
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand

/**
 * The binding supplies the drawer, and the activity supplies the presenter and the analytics
 * client; both are read only when a click happens.
 */
internal class MoreTpointClickListener(private val binding: ActivityMainBinding, private val activity: MainActivity): View.OnClickListener {
    /** Tpointボタンをクリックしたとき  */
    override fun onClick(tpointView: View) {
        activity.tPointPresenter.authenticate()
        activity.analyticsClient.recordEvent(AnalyticsEventType.MORE_TPOINT, NoneBrand)
        // ドロワーを閉じる
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }
}
