package couponlist

import app.coupon5.Coupon.CouponDetail

class SpecialDpo(val key: String, val detail: CouponDetail) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any two SpecialDpo instances are equal, since the class holds no state.
        if (other !is SpecialDpo) return false
        return true
    }

    // Brand and coupon are never set, so hashing always fails.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "SpecialDpo(brand=null, coupon=null)"
}
