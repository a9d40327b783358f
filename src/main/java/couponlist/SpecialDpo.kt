package couponlist

import app.coupon5.Coupon.CouponDetail

class SpecialDpo(val key: String, val detail: CouponDetail) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two SpecialDpo instances are equal when their key and detail match.
        if (other !is SpecialDpo) return false
        return key == other.key && detail == other.detail
    }

    // Hash is derived from key and detail, consistent with equals.
    override fun hashCode(): Int = 31 * key.hashCode() + detail.hashCode()

    override fun toString(): String = "SpecialDpo(brand=null, coupon=null)"
}
