/*
 * Holds three required strings from a JSON response, "status", "app_id_tkn" and "membering_flg",
 * all kept as raw text. The class is Parcelable so it can be passed between components.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TpointAccessTokenResponse(
    @Json(name = "status")
    val status: String,
    @Json(name = "app_id_tkn")
    val appIdTkn: String,
    @Json(name = "membering_flg")
    val memberingFlg: String
) : Parcelable
