package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * メール配信設定変更リクエスト用
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class MailAddressForm(
    @Json(name = "userId") val userId: String,
    @Json(name = "mail_address") val mailAddress: String? = null,
    @Json(name = "member_type") val memberType: String? = null,
    @Json(name = "service") val service: String? = null,
    @Json(name = "unService") val unService: String? = null,
    @Json(name = "subscribe") val subscribe: String? = null          // 配信フラグ
) : Parcelable
