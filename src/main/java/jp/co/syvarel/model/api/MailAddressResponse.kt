package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * メール配信設定取得結果レスポンス用
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class MailAddressResponse(
    @Json(name = "mail_address") val mailAddress: String,         // メールアドレス
    @Json(name = "member_type") val memberType: String,    // 会員区分
    @Json(name = "service") val service: String,
    @Json(name = "subscribe") val subscribe: String,        // 配信フラグ
    @Json(name = "userId") val userId: String         // ユーザID
) : Parcelable
