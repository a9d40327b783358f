package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 決済スタートAPIのレスポンスデータクラス
 */
@JsonClass(generateAdapter = true)
data class PaymentStart(
    // 認証用決済スタートURL
    @Json(name = "authStartUrl")
    val authStartUrl: String,

    // 決済ID
    @Json(name = "paymentId")
    val paymentId: String?
)
