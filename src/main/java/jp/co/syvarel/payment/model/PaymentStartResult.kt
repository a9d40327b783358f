/*
 * Models the outcome of starting a payment as a closed hierarchy: a Success holding the
 * PaymentStart, or one of a fixed set of Failure singletons, so a when over it can be exhaustive.
 */
package jp.co.syvarel.payment.model

import jp.co.syvarel.model.api.mobilepayment.PaymentStart

sealed interface PaymentStartResult {
    data class Success(val paymentStart: PaymentStart) : PaymentStartResult

    /**
     * Each failure is a data-less object, so callers tell them apart by identity and get no
     * message or code.
     */
    sealed interface Failure : PaymentStartResult {
        /** 決済期限切れ */
        object Expired : Failure

        /** タイムアウト */
        object Timeout : Failure

        /** 支払い済み */
        object AlreadyPaid : Failure

        /** 3Dセキュア決済エラー */
        object Pay3dSecureError : Failure

        /** 契約エラー */
        object Contract : Failure

        /** 通信エラー */
        object Network : Failure

        /** 発行元通信エラー */
        object IssuerNetwork : Failure

        /** 発行元エラー */
        object Issuer : Failure

        /** メンテナンス */
        object Maintenance : Failure

        /** mdkエラー */
        object MdkError : Failure

        /** 内部エラー */
        object Internal : Failure

        /** 予期しないエラー */
        object Unexpected : Failure
    }
}
