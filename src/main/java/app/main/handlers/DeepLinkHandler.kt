/*
 * Routes an incoming link to a screen, taking it from a pending dynamic link or else from the
 * activity intent's data. Module navigation gets the first chance at it. Otherwise the "to" query
 * parameter picks a tab, a settings screen or a coupon load, and CouponRequestResultHandler then
 * does the navigating. Unlisted values, or no URI at all, do nothing.
 */
package app.main.handlers

import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import com.google.firebase.dynamiclinks.PendingDynamicLinkData as DynamicLinkData
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.coupon.ui.detail.CouponDetailViewModel
import jp.co.syvarel.main.ui.MainActivity

class DeepLinkHandler(
    private val activity: MainActivity
) : Function1<DynamicLinkData?, Unit> {
    /**
     * Created on the first coupon-id link and then kept, so the detail result gets one observer
     * for the life of this handler.
     */
    private var couponResultHandler: CouponRequestResultHandler? = null

    override fun invoke(dynamicLinkData: DynamicLinkData?) {
        val uri = dynamicLinkData?.link
            ?: activity.intent.dataString?.toUri()

        // handleUri returning true means the link was consumed, and the "to" parameter is never
        // read.
        if (uri != null && activity.moduleNavigation.handleUri(activity, uri)) {
            return
        }

        // ナビゲーションで処理されなかったURIのみここを通る
        val to = uri?.getQueryParameter("to")
        when (to) {
            "onlineorder" -> activity.binding.bottomNavigation.selectedItemId =
                R.id.nav_orderly
            "coupon_top" -> activity.binding.bottomNavigation.selectedItemId =
                R.id.nav_coupon
            "point_card_setting" -> activity.moduleNavigation.openPointCardSettings(activity)
            "member_info" -> if (activity.splashViewModel.loginState.isLoggedIn) {
                activity.moduleNavigation.openMemberInfo(activity)
            }
            "to_site" -> {
                val couponId = uri?.getQueryParameter("coupon_id")
                // A missing or empty coupon_id opens the orderly tab with the to-site flag instead
                // of loading a coupon.
                if (couponId.isNullOrEmpty()) {
                    activity.binding.bottomNavigation.selectedItemId =
                        R.id.nav_orderly
                    activity.navController.navigate(
                        R.id.nav_orderly, bundleOf(
                            "key_open_to_site" to true
                        ), null
                    )
                } else {
                    // The observer is attached before the load is requested. A single observer
                    // bound to the activity's lifecycle is shared by all such links.
                    val detailLiveData = activity.couponDetailViewModel.value.detailResult
                    if (couponResultHandler == null) {
                        couponResultHandler = CouponRequestResultHandler(activity).also {
                            detailLiveData.observe(activity, it)
                        }
                    }
                    // For example, coupon_id=123 requests UniqueId("123"). The observer above then
                    // receives the loaded coupon or the error.
                    activity.couponDetailViewModel.value.setPayloadState(
                        CouponDetailViewModel.CouponLoadState.UniqueId(couponId)
                    )
                }
            }
            "ec_site" -> {
                activity.binding.bottomNavigation.selectedItemId = R.id.nav_orderly
                // A link without sku still navigates, with a null "sku" entry in the bundle.
                activity.navController.navigate(
                    R.id.nav_orderly, bundleOf(
                        "key_open_ec_site" to true,
                        "sku" to
                                uri?.getQueryParameter("sku")
                    ), null
                )
            }
        }
    }
}
