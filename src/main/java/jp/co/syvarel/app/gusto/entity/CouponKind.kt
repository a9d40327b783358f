/*
 * Coupon kinds; Coupon's parsing never yields NONE and falls back to NORMAL.
 */
package jp.co.syvarel.app.gusto.entity

enum class CouponKind {
    NONE,
    NORMAL,
    INITIAL,
    SEGMENT,
    SCENARIO
}
