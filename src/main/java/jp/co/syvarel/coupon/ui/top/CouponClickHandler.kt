/*
 * Handles a coupon's use button. It logs a use event and requests the messaging SDK instance. It
 * then takes one of three paths: a special coupon request, the detail screen, or adding the coupon
 * to the basket. Results are observed on the fragment's view lifecycle.
 */
package jp.co.syvarel.coupon.ui.top

import com.salesforce.marketingcloud.MarketingCloudSdk
import couponlist.CouponDpo
import app.coupon2.AddCouponObserver
import app.coupon2.AddSpecialCouponObserver
import app.coupon2.CouponViewModel
import app.databinding3.AbstractCouponTopBinding
import analytics.CouponEvent3
import jp.co.syvarel.coupon.ui.detail.CouponDetailActivity
import app.messaging.callbacks.DispatchCallback

class CouponClickHandler(
  private val binding: AbstractCouponTopBinding,
  private val fragment: CouponFragment,
  private val viewModel: CouponViewModel
) : (CouponDpo) -> Unit {
  override fun invoke(couponItem: CouponDpo) {
    val item = couponItem.item
    fragment.analytics.setConfig(
      CouponEvent3.UseCouponClick(
        couponId = item.code, couponName = item.subtitle,
        couponType = item.type, channel = item.description.orEmpty()
      )
    )
    MarketingCloudSdk.requestSdk(DispatchCallback())
    // Items that convert to a list item go through specialCouponRequest, whose result
    // AddSpecialCouponObserver handles; items that do not convert fall through to the showDetail
    // check below.
    item.toListItem()?.let { listItemData ->
      fragment.viewModel.specialCouponRequest(listItemData).observe(
        fragment.viewLifecycleOwner,
        AddSpecialCouponObserver(fragment)
      )
    } ?: run {
      if (couponItem.showDetail) {
        fragment.moduleNavigation.openCouponDetail(
          binding.root.context,
          CouponDetailActivity.IntentArgs.toBundle(item)
        )
      } else {
        // When detail is not wanted, the coupon is added directly and AddCouponObserver handles
        // the outcome.
        fragment.viewModel.addCouponToBasket(item).observe(
          fragment.viewLifecycleOwner,
          AddCouponObserver(fragment)
        )
      }
    }
  }
}
