/*
 * Sorts coupon items by coupon priority, descending. A null coupon throws.
 */
package app.coupon3

import java.util.Comparator

class CouponPriorityComparator: Comparator<CouponItem> {
    override fun compare(o1: CouponItem, o2: CouponItem): Int {
        return compareValues(o2.coupon!!.priority, o1.coupon!!.priority)
    }
}
