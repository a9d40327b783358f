/*
 * Immutable Parcelable model of point details read from JSON: a token plus four optional lists.
 * Every property defaults to null, so any key absent from the JSON leaves that property null.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AnpanmanPointDetails(
    @Json(name = "token") val token: String? = null,
    @Json(name = "use_history") val useHistory: List<AnpanmanPointUsageHistoryEntry>? = null,
    @Json(name = "expire_list") val expireList: List<AnpanmanPointExpirationDetails>? = null,
    @Json(name = "serial_list") val serialList: List<AnpanmanSerialCode>? = null,
    @Json(name = "revoked_points") val revokedPoints: List<AnpanmanPointRevocationDetails>? = null,
) : Parcelable
