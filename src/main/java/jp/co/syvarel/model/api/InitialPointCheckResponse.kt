/*
 * Holds the server's answer on whether the first-time point can be earned, with its start and end
 * dates as strings, all three required.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitialPointCheckResponse(
    /** 初回ポイントを獲得できるかどうか */
    @Json(name = "can_earn_initial_point")
    val isCanEarnInitialPoint: Boolean,
    /** 初回ポイントの開始日 */
    @Json(name = "start_date")
    val startDate: String,
    /** 初回ポイントの終了日 */
    @Json(name = "end_date")
    val endDate: String,
)
