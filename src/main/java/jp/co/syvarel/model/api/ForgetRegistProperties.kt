/*
 * Carries a forget-key record (its key, valid time, creation and update times and user id) through
 * Moshi JSON and Android parcels. Every field is nullable and defaults to null.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
@Parcelize
data class ForgetRegistProperties(

    @Json(name = "forgetKey")
val forgetKey: String? = null,

    @Json(name = "forgetValidTime")
val forgetValidTime: LocalDateTime? = null,

    @Json(name = "createdate")
val createdate: LocalDateTime? = null,

    @Json(name = "updatedate")
val updatedate: LocalDateTime? = null,

    @Json(name = "userId")
val userId: String? = null
): Parcelable
