/*
 * Turns error reason strings into either a Known enum constant or an Unknown wrapper holding the
 * raw string, so unrecognized reasons are kept rather than rejected. fromValue is the entry point;
 * both variants print as their raw string, and a when over the sealed interface needs only the
 * Known and Unknown branches.
 */
package jp.co.syvarel.payment.model

/** モバイル決済エラー理由コード */
public sealed interface MobilePaymentErrorReason {
    /** 既知の値 */
    public enum class Known(
        public val rawValue: String
    ) : MobilePaymentErrorReason {
        /** このQRコードは既に使用済みです。 */
        ORDER_USED("orderUsed"),

        /** 期限切れのQRコードです。 */
        ORDER_EXPIRED("orderExpired"),

        /** この注文は現在決済可能な状態にありません。 */
        ORDER_NOT_UNSETTLED("orderNotUnsettled"),

        /** 決済中の注文です。 */
        ORDER_PROCESSING("orderProcessing"),

        /** 決済済みの注文です。 */
        ORDER_SETTLED("orderSettled"),

        /** 決済に失敗した注文です。 */
        ORDER_FAILED("orderFailed"),

        /** ロックされた注文です。 */
        ORDER_LOCKED("orderLocked"),

        /** 不正な注文IDが送信されています。 */
        ORDER_NOT_FOUND("orderNotFound"),

        /** 存在しない注文です。 */
        ORDER_NOT_EXIST("orderNotExist"),

        /** ポイントタイプが指定されていません。 */
        POINT_TYPE_REQUIRED("pointTypeRequired"),

        /** ポイント数が不正です。 */
        POINT_QUANTITY_INVALID("pointQuantityInvalid"),

        /** Rポイント連携のリクエストパラメータが不足しています。 */
        PAYMENT_R_POINT_REDEMPTION_ID_REQUIRED("paymentRPointRedemptionIdRequired"),

        /** Rポイント連携のリクエストパラメータが不足しています。 */
        PAYMENT_R_POINT_REDEMPTION_QUANTITY_REQUIRED("paymentRPointRedemptionQuantityRequired"),

        /** 不正なリクエストを受け付けました。 */
        POINT_BAD_REQUEST("pointBadRequest"),

        /** 無効なカードIDです。リクエスト内容を確認してください。 */
        PAYMENT_CARD_ID_REQUIRED("paymentCardIdRequired"),

        /** MDKのトークンが不正です。 */
        PAYMENT_MDK_TOKEN_INVALID("paymentMdkTokenInvalid"),

        /** ヘッダーが不正です。 */
        HEADER_INVALID("headerInvalid"),

        /** 不正なリクエストを受け付けました。 */
        UNAUTHORIZED("unauthorized"),

        /** システムエラーが発生しました。 */
        SYSTEM_ERROR("systemError"),

        /** ポイント連携に失敗しました。 */
        POINT_SYSTEM_ERROR("pointSystemError"),

        /** 決済が失敗しました。 */
        PAYMENT_SYSTEM_ERROR("paymentSystemError"),

        /** メソッドが不正です。 */
        RETURN_TYPE_INVALID("returnTypeInvalid"),

        /** カードでの決済に失敗しました。 */
        PAYMENT_CARD_FAILURE("paymentCardFailure"),

        /** ポイントでの決済に失敗しました。 */
        PAYMENT_POINT_FAILURE("paymentPointFailure"),

        /** 返金処理中の注文です。 */
        PAYMENT_REFUND_IN_PROGRESS("paymentRefundInProgress"),

        /** ただいまシステムメンテナンス中です。 */
        MAINTENANCE("maintenance"),

        /** タイムアウトが発生しました。 */
        TIMEOUT("timeout");

        /**
         * Prints the wire value, not the constant name: ORDER_USED.toString() gives "orderUsed",
         * matching what Unknown prints for its own raw string.
         */
        override fun toString(): String = rawValue

        /**
         * Empty companion so extension functions can be declared on Known itself and called as
         * Known.someFunction().
         */
        public companion object
    }

    /** 未知の値 */
    public data class Unknown(
        public val rawValue: String
    ) : MobilePaymentErrorReason {
        /**
         * As a data class, two Unknown values with the same rawValue are equal; this override
         * replaces the generated Unknown(rawValue=...) form with the bare string.
         */
        override fun toString(): String = rawValue
    }

    public companion object {
        /**
         * rawValue に対応する [MobilePaymentErrorReason] を取得します。
         * 存在しない場合は [Unknown] を返します。
         */
        public fun fromValue(value: String): MobilePaymentErrorReason {
            // Linear, exact and case-sensitive search that never returns null. For example
            // "orderExpired" gives ORDER_EXPIRED, while "OrderExpired" gives
            // Unknown("OrderExpired").
            return Known.values().firstOrNull { it.rawValue == value }
                ?: Unknown(value)
        }
    }
}
