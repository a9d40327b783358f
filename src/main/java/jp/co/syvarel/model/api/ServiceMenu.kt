package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One entry of the service menu master: every key is required.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ServiceMenu(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "target")
    val target: InformationTarget,
    @Json(name = "order")
    val order: Int,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "display_category")
    val displayCategory: ServiceMenuDisplayCategory
) : Parcelable
