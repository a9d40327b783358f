/*
 * Contact record serialized by ContactJsonAdapter and made Parcelable. brandId, content and
 * isRequestAnswer are required, while id, name and email default to null and may be omitted.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Contact(
    @Json(name = "brandId")
    val brandId: String,
    @Json(name = "content")
    val content: String,
    @Json(name = "isRequestAnswer")
    val isRequestAnswer: Boolean,
    @Json(name = "id")// not required
    val id: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "email")
    val email: String? = null
): Parcelable
