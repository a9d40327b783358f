/*
 * Immutable area record that Moshi's generated adapter reads from and writes to JSON and that
 * Parcelize lets travel in Android bundles; id, name, prefecture and location are required, while
 * city and amedas_id default to null when absent.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(
    generateAdapter = true
)
data class Area(
    @Json(
        name = "id"
    )
    val id: String,
    @Json(
        name = "name"
    )
    val name: String,
    @Json(
        name = "prefecture"
    )
    val prefecture: String,
    @Json(
        name = "location"
    )
    val location: Location,
    @Json(
        name = "city"
    )
    val city: String? = null,
    @Json(
        name = "amedas_id"
    )
    val amedasId: String? = null
) : Parcelable
