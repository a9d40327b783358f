/*
 * Names a coupon category; the ALL constant uses id 0 and NONE uses -1.
 */
package jp.co.syvarel.app.gusto.entity

data class CouponCategory(
    val id: Int,
    val name: String
) {
    companion object {
        val ALL = CouponCategory(0, "すべて")
        val NONE = CouponCategory(-1, "その他")
    }
}
