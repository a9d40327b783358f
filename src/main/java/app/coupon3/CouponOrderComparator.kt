/*
 * Sorts coupon items by coupon order, descending. A null coupon throws.
 */
package app.coupon3

import java.util.Comparator

class CouponOrderComparator: Comparator<CouponItem> {
    override fun compare(o1: CouponItem, o2: CouponItem): Int {
        return compareValues(o2.coupon!!.order, o1.coupon!!.order)
    }
}
