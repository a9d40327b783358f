package jp.co.syvarel.coupon.ui.top

import app.coupon5.Coupon

/*
 * The names the coupon tab's online-order and payment hand-offs read a list coupon's fields by.
 * A list item without a coupon (campaign, geo, group) throws, as every other field read does.
 */
internal val Coupon?.orderName: String get() = this!!.footer
internal val Coupon?.orderCode: String? get() = this!!.couponId
internal val Coupon?.isOrderable: Boolean get() = this!!.isRepeatable
internal val Coupon?.paymentId: String get() = this!!.summary
