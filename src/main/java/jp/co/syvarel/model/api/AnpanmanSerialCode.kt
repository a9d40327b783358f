/*
 * Holds an optional serial code and set date, both null by default, parsed from snake_case JSON
 * keys and Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AnpanmanSerialCode(
    @Json(name = "serial_code")
    val serialCode: String? = null,

    @Json(name = "set_date")
    val setDate: String? = null
) : Parcelable
