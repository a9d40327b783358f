/*
 * Click handler that ignores the clicked View and passes its captured banner to the BannerView's
 * clickBanner callback.
 */
package jp.co.syvarel.coupon.ui.top

import android.view.View
import jp.co.syvarel.model.api.CouponTopBanner
import kotlin.jvm.internal.Lambda

class BannerClick(private val bannerView: BannerView, private val banner: CouponTopBanner) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        bannerView.clickBanner.invoke(banner)
    }
}
