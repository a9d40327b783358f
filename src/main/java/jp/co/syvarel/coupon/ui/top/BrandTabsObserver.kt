/*
 * Rebuilds the brand tab strip each time the brand list changes, then picks the brand to show and
 * selects its tab after a short delay, so CouponFragment's tab listener loads coupons for that
 * brand.
 */
package jp.co.syvarel.coupon.ui.top

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import app.coupon2.CouponApp
import app.coupon2.CouponViewModel
import app.databinding3.AbstractCouponTopBinding
import app.databinding3.ImageItemBinding
import jp.co.syvarel.model.api.Brand
import kotlinx.coroutines.launch

class BrandTabsObserver(
  private val binding: AbstractCouponTopBinding,
  private val fragment: CouponFragment,
  private val viewModel: CouponViewModel
) : Observer<List<Brand>> {
  override fun onChanged(t: List<Brand>) {
    val layout = binding.tabLayout
    val brandList = t!!
    layout.removeAllTabs()
    brandList.forEach {
      val tab = layout.newTab()
      // The tag holds the brand id that onTabSelected reads back.
      tab.setTag(it.id)
      val img: ImageItemBinding = ImageItemBinding.inflate(
        LayoutInflater.from(
          fragment.context
        ), binding.tabLayout, false
      )
      img.image.setImageURI(it.image.smallLogoUrl)
      img.root.setAlpha(0.5f)
      tab.setCustomView(img.root)
      // Tabs are added unselected, so the rebuild itself does not fire the selection listener.
      layout.addTab(tab, false)
    }
    if (brandList.isNotEmpty()) {
      val brand = viewModel.brandId
      // The view model's brandId takes priority; without one, the first brand is used.
      val brandId = brand ?: brandList.first().id
      CouponApp.getInstance().memberId = brandId
      fragment.selectedBrandTag = brandId
      // Example: brands a, b, c with brandId b give position 1. An id that matches no brand gives
      // 0, and selecting that tab then overwrites memberId and selectedBrandTag with a.
      val position = brandList.filter { it.id == brandId }.let {
        if (it.isNotEmpty()) brandList.indexOf(it.first()) else 0
      }
      layout.smoothScrollTo(0, 0)
      // Launched in the view lifecycle scope, so the delayed selection is cancelled if the view is
      // destroyed first.
      fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch {
        selectTabAfterDelay(layout, position)
      }
    }
  }
}
