package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *	スマイルポイント残高取得レスポンス
 **/
@JsonClass(generateAdapter = true)
data class SmilePointInformationResponse(
    @Json(name = "total_point") val point: Long = 0L,
    @Json(name = "point_balances") val pointBalances: List<PointBalancesResponse> = listOf()
)
