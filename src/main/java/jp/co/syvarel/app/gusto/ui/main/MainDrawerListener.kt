/*
 * Keeps the main drawer's lock mode in step with its state. The drawer is unlocked once it is open
 * so it can be swiped shut, and it is locked closed after closing. Opening also records the MORE
 * screen through the activity's analytics client, so each open counts as one screen view. Closing
 * scrolls the drawer content back to the top before locking, so the next open starts at the top.
 */
package jp.co.syvarel.app.gusto.ui.main

import android.support.v4.widget.DrawerLayout
import android.view.View

import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType
import jp.co.syvarel.app.gusto.databinding.ActivityMainBinding
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand

internal class MainDrawerListener(private val binding: ActivityMainBinding, private val activity: MainActivity): DrawerLayout.DrawerListener {
    /**
     * State changes and slide progress need no handling here.
     */
    override fun onDrawerStateChanged(newState: Int) {}

    /** ドロワーを開けたとき  */
    override fun onDrawerOpened(drawerView: View) {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)//ドロワーを開閉可能にする

        activity.analyticsClient.recordScreen(AnalyticsScreenType.MORE, NoneBrand)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    /** ドロワーを閉じたとき  */
    override fun onDrawerClosed(drawerView: View) {
        // ドロワーの中身を最上部までスクロールさせる
        binding.drawerScrollView.scrollTo(0, 0)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)//ドロワーが不意にでないように閉じる
    }
}
