package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property rakutenPoint 楽天ポイントカードポイント
 * @property termPoint	期間限定ポイント
 * @property rCashPoint 楽天キャッシュポイント
 */
class PointStatus {
    /**
     * All three counts are nullable, so an absent key reads as null, not 0.
     */
    @JsonClass(generateAdapter = true)
    data class RPoint(
        @Json(name = "rakuten_point") val rakutenPoint: Int?,
        @Json(name = "term_point") val termPoint: Int?,
        @Json(name = "rcash_point") val rCashPoint: Int?,
    )
}
