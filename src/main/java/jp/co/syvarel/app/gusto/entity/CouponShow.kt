/*
 * Two-constant enum with no extra state or methods; callers choose between ON_CHECK and ON_ORDER.
 */
package jp.co.syvarel.app.gusto.entity

enum class CouponShow {
    ON_CHECK,
    ON_ORDER
}
