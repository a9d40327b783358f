/*
 * Point history page: an optional list of transactions under data and a required meta object.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmilePointHistoryResponse(
    @Json(name = "data")
    val historyItems: List<HistoryTransactionResponse>? = null,
    @Json(name = "meta")
    val meta: SmilePointHistoryMeta,
)
