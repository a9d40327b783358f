/*
 * Enumerates the processing, success, failure and refund states of a payment, each paired with a
 * module-internal label that toString returns, so string templates and logs print the label rather
 * than the constant name.
 */
package jp.co.syvarel.payment.model

enum class PaymentStatus(internal val label: String) {
    /** 決済処理中 */
    PAYMENT_PROCESSING("PAYMENT_PROCESSING"),

    /** ポイントエラー */
    PAYMENT_POINT_FAILURE("PAYMENT_POINT_FAILURE"),

    /** 決済エラー */
    PAYMENT_CARD_FAILURE("PAYMENT_CARD_FAILURE"),

    /** 決済完了 */
    PAYMENT_SUCCESS("PAYMENT_SUCCESS"),

    /** 返金処理中 */
    REFUND_IN_PROGRESS("REFUND_IN_PROGRESS"),

    /** 全額返金完了 */
    FULL_REFUND_ALL_DONE("FULL_REFUND_ALL_DONE"),

    /** 全額返金 (カード返金のみ完了) */
    FULL_REFUND_ONLY_CARD_DONE("FULL_REFUND_ONLY_CARD_DONE"),

    /** 一部返金完了 */
    PARTIAL_REFUND_ALL_DONE("PARTIAL_REFUND_ALL_DONE"),

    /** 一部返金 (カード返金のみ完了) */
    PARTIAL_REFUND_ONLY_CARD_DONE("PARTIAL_REFUND_ONLY_CARD_DONE"),

    /** 返金失敗 */
    REFUND_FAILURE("REFUND_FAILURE"),

    /** 不明 */
    UNKNOWN("");

    override fun toString(): String = label

    /**
     * Left empty so extension functions can be declared on PaymentStatus.Companion and called as
     * PaymentStatus.something().
     */
    companion object
}
