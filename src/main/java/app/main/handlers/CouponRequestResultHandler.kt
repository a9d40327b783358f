/*
 * Turns the result of a coupon detail request into UI. An error dismisses any dialog under the
 * shared tag and shows a new one whose title depends on the exception type. A success builds a
 * TakeoutCoupon, selects the orderly tab and navigates there with it. Loading and other statuses
 * are ignored.
 */
package app.main.handlers

import android.os.Bundle
import app.coupon3.DetailCoupon
import app.model.TakeoutCoupon
import app.state2.Resource
import app.state2.Status
import app.text.normalize
import app.util2.getErrorMessage
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.main.ui.MainActivity
import jp.co.syvarel.model.exception.CouponNotFoundException
import jp.co.syvarel.model.exception.TPointException
import java.io.IOException

class CouponRequestResultHandler(
    private val activity: MainActivity
) : Function1<Resource<DetailCoupon>, Unit> {
    override fun invoke(resource: Resource<DetailCoupon>) {
        when (resource.status) {
            Status.ERROR -> {
                // An error without a throwable shows nothing and leaves any existing dialog in
                // place.
                val throwable = resource.message ?: return

                // Dismissing first under the same tag keeps repeated failures from stacking
                // dialogs.
                ConnectionFailureDialogFragment.DialogHelper.dismissFromActivity(
                    activity,
                    "tag_dynamic_link_request_coupon_id"
                )
                val title: String? = when (throwable) {
                    is TPointException -> throwable.getDialogTitle(activity)
                    is IOException -> activity.getString(R.string.error_network_state_title)
                    is CouponNotFoundException -> null
                    else -> activity.getString(R.string.error_unexpected_title)
                }

                ConnectionFailureDialogFragment.DialogHelper.showErrorDialog(
                    activity,
                    "tag_dynamic_link_request_coupon_id",
                    throwable.getErrorMessage(activity),
                    title,
                    null
                )
            }
            Status.SUCCESS -> {
                val couponEntity = resource.data ?: return
                val bundle = Bundle()

                // id is the brand's id, while couponId carries the coupon's own id.
                val couponTakeOut = TakeoutCoupon(
                    id = couponEntity.brand.id,
                    pdfThumbnailUrl = couponEntity.brand.foodMenuUrl,
                    summary = couponEntity.coupon.summary,
                    couponUrl = couponEntity.coupon.imageUrl,
                    couponFooter = couponEntity.coupon.footer,
                    hasTitle = (if (couponEntity.coupon.label.isNullOrBlank()) null
                    else couponEntity.coupon.label.orEmpty().normalize()) != null,
                    couponTitle = couponEntity.coupon.label,
                    couponId = couponEntity.coupon.couponId,
                    couponLogoImageUrl = couponEntity.brand.image.url,
                    isRepeatable = couponEntity.coupon.isRepeatable
                )

                bundle.putParcelable("TAKEOUT_COUPON", couponTakeOut)

                // The tab is selected before navigating so the bottom bar highlights the screen
                // that receives the bundle.
                activity.binding.bottomNavigation.selectedItemId =
                    R.id.nav_orderly
                activity.navController.navigate(R.id.nav_orderly, bundle, null)
            }
            else -> {
                // nothing to do
            }
        }
    }
}
