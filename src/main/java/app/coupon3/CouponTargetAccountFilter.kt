/*
 * Decides whether a coupon item's target account suits the user. Everyone, guest and member
 * coupons always pass, adult coupons depend on maxAge.isAdult(), and child and baby coupons depend
 * on the children bracket.
 */
package app.coupon3

import common.isAdult
import jp.co.syvarel.model.api.Children
import jp.co.syvarel.model.api.CouponTargetAccount

class CouponTargetAccountFilter(
    private val maxAge: Int?, private val children: Children?,
) : (CouponItem) -> Boolean {
    override fun invoke(item: CouponItem): Boolean {
        // A null item.coupon throws here. A null children value fails both the child and baby
        // cases.
        return when (item.coupon!!.targetAccount) {
            CouponTargetAccount.EVERYONE, // どのアカウントでも有効
            CouponTargetAccount.GUEST,
            CouponTargetAccount.MEMBER,
            -> true

            CouponTargetAccount.ADULT ->
                maxAge.isAdult()

            CouponTargetAccount.CHILD ->
                children == Children.UNDER_6_AND_6_TO_9 || children == Children._6_TO_9

            CouponTargetAccount.BABY ->
                children == Children.UNDER_6_AND_6_TO_9 || children == Children.UNDER_6
        }
    }
}
