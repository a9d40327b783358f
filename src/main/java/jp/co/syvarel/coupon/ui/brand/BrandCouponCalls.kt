package jp.co.syvarel.coupon.ui.brand

import androidx.lifecycle.MutableLiveData
import app.coupon.brand.BrandCouponViewModel
import app.messaging.callbacks.DispatchCallback
import com.salesforce.marketingcloud.MarketingCloudSdk
import app.coupon5.Coupon

/*
 * The forms the brand coupon screen calls: a value handed to a view model's live data, and a list
 * coupon's fields (only campaign, geo and group items have no coupon; reading one of theirs throws,
 * as every other field read does).
 */
internal fun <T> MutableLiveData<T>.set(value: T) {
    this.value = value
}

internal val Coupon?.summary: String get() = this!!.summary
internal val Coupon?.note: String get() = this!!.note
internal val Coupon?.footer: String get() = this!!.footer
internal val Coupon?.couponId: String? get() = this!!.couponId
internal val Coupon?.isRepeatable: Boolean get() = this!!.isRepeatable

/** The store's name, as the store-click event reads the loaded store by. */
internal val couponlist.NearStoreDpo.name: String get() = store.name

/** Records the coupon-use time with Marketing Cloud, as the coupon tab does on a use. */
internal fun BrandCouponViewModel.configureMarketingCloud() {
    MarketingCloudSdk.requestSdk(DispatchCallback())
}
