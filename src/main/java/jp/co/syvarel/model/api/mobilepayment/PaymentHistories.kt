/*
 * Models a mobile payment history response for Moshi as a list of payment records, a required
 * total count and an optional next index. Each record holds mostly string fields plus integer
 * amounts and point quantities. Nullable properties may be null, and the comments on some of them
 * say when.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentHistories(
    @Json(name = "nextIndex") val nextIndex: Int?,
    @Json(name = "payments") val histories: List<PaymentHistory>,
    @Json(name = "totalCount") val totalCount: Int,
) {
    /**
     * Moshi generates a separate adapter for each record; non-null properties must be present in
     * the JSON, while nullable ones accept a missing key or null.
     */
    @JsonClass(generateAdapter = true)
    data class PaymentHistory(
        /** ブランドタイプ */
        @Json(name = "brandType") val brandType: String,
        /** 店舗コード */
        @Json(name = "branchCode") val branchCode: String,
        /** 店舗名称 決済をした店舗の名称 */
        @Json(name = "branchName") val branchName: String,
        /** 支払い金額 */
        @Json(name = "amount") val amount: Int,
        /** 決済日時 */
        @Json(name = "paymentDatetime") val paymentDatetime: String,
        /** 決済ステータス */
        @Json(name = "paymentStatusType") val paymentStatusType: String,
        /** 決済ID */
        @Json(name = "paymentId") val paymentId: String,
        /** 決済タイプ */
        @Json(name = "payType") val payType: String,
        /** ポイント種類 nullの場合がある */
        @Json(name = "pointType") val pointType: String?,
        /** ポイント付与数 付与なければnull */
        @Json(name = "grantPointQuantity") val grantPointQuantity: Int?,
        /** ポイント使用数 なければnull */
        @Json(name = "redemptionPointQuantity") val redemptionPointQuantity: Int?,
        /** SKポイント付与数 */
        @Json(name = "grantPlanSkPointQuantity") val grantPlanSkPointQuantity: Int?,
        /** SKポイント使用数 */
        @Json(name = "redemptionSkPointQuantity") val redemptionSkPointQuantity: Int?,
        /** SKポイント反映ステータス */
        @Json(name = "skPointReflectionStatus") val skPointReflectionStatus: String?,
        /** ワンタイムバーコードID */
        @Json(name = "onetimeBarcodeId") val onetimeBarcodeId: String?,
        /**
         * 使用したカード番号
         */
        @Json(name = "cardNumber") val cardNumber: String?,
        /**
         * 使用したカードブランド
         */
        @Json(name = "cardBrand") val cardBrand: String?,
        /**
         * ベリトランスの取引ID
         */
        @Json(name = "veritransCustTxn") val transactionId: String?,
    )
}
