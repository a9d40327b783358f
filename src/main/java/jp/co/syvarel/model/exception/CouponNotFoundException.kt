/*
 * Has no message, cause or fields; callers tell it apart by its type alone.
 */
package jp.co.syvarel.model.exception

class CouponNotFoundException : Exception()
