/*
 * Maps one history transaction JSON object with seven required keys, where "point" is a whole
 * number and dates and labels stay as unparsed strings.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryTransactionResponse(
        @Json(name = "id")
        val id: String,

        @Json(name = "point")
        val point: Long,

        @Json(name = "reason")
        val reason: String,

        @Json(name = "transaction_date")
        val transactionDate: String,

        @Json(name = "type")
        val type: String,

        @Json(name = "type_display")
        val typeDisplay: String,

        @Json(name = "year_month")
        val yearMonth: String
)
