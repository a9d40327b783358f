/*
 * Holds one point balance. point defaults to 0 and expiredAt to null, while pointTypeId and
 * pointTypeName have no defaults.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointBalancesResponse(
    @Json(name = "point") val point: Long = 0,
    @Json(name = "expired_at") val expiredAt: String? = null,
    @Json(name = "point_type_id") val pointTypeId: Long,
    @Json(name = "point_type_name") val pointTypeName: String
)
