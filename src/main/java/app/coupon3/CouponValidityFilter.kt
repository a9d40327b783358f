/*
 * Keeps items for which isBefore reports true against the fixed now.
 */
package app.coupon3

import org.threeten.bp.LocalDateTime

class CouponValidityFilter(
    private val now: LocalDateTime
) : (CouponItem) -> Boolean {

    override fun invoke(item: CouponItem): Boolean {
        return item.isBefore(now)
    }
}
