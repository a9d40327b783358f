/*
 * Sets the tab indicator to the main color of the brand matching selectedBrandTag.
 */
package jp.co.syvarel.coupon.ui.top

import android.graphics.Color
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import jp.co.syvarel.model.api.Brand

class TabColorObserver(private val fragment: CouponFragment, private val layout: TabLayout) :
  Observer<List<Brand>> {
  override fun onChanged(t: List<Brand>) {
    val i: Int = t!!.filter { it.id == fragment.selectedBrandTag }
      .let {
        // With no matching brand, first() throws, and a malformed color string throws too; either
        // failure falls back to black.
        runCatching { Color.parseColor(it.first().color.mainColor) }.getOrElse { Color.BLACK }
      }
    layout.setSelectedTabIndicatorColor(i)
  }
}
