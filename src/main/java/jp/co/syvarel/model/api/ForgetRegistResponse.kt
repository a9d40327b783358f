/*
 * Wraps an optional remind record, ForgetRegistProperties, for Moshi JSON and Android parcels. It
 * defaults to null.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ForgetRegistResponse(
    @Json(name = "remind")
val remind: ForgetRegistProperties? = null
): Parcelable
