/*
 * Models the JSON payloads for a link-status inquiry, one data class per point variant, with each
 * Kotlin property mapped to a snake_case key through its @Json name. The sealed interface lets
 * callers handle all three variants as one type.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface InquireLinkStatus {

    /**
     * DPoint alone adds the channel, shop code and terminal number. RPoint and TPoint carry the
     * same two strings and differ only in type.
     */
    @JsonClass(generateAdapter = true)
    data class DPoint(
        @Json(name = "app_code") val appCode: String,
        @Json(name = "mem_id") val memberId: String,
        @Json(name = "channel_kbn") val channel: String,
        @Json(name = "tenpo_code") val shopCode: Long,
        @Json(name = "pos_no") val terminalNumber: Int
    ) : InquireLinkStatus

    @JsonClass(generateAdapter = true)
    data class RPoint(
        @Json(name = "app_code") val appCode: String,
        @Json(name = "mem_id") val memberId: String
    ) : InquireLinkStatus

    @JsonClass(generateAdapter = true)
    data class TPoint(
        @Json(name = "app_code") val appCode: String,
        @Json(name = "mem_id") val memberId: String
    ) : InquireLinkStatus
}
