/*
 * Waits 300 ms, then selects the tab at position, which fires the layout's selection listener.
 */
package jp.co.syvarel.coupon.ui.top

import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.delay

suspend fun selectTabAfterDelay(layout: TabLayout, position: Int) {
  delay(300)
  layout.selectTab(layout.getTabAt(position), true)
}
