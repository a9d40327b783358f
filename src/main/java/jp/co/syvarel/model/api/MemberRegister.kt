/*
 * Holds a login ID, member type, password and user ID, which are all required, plus area,
 * children, gender and nickname, which default to null. It is Parcelable, so it can travel in an
 * Android Intent or Bundle.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MemberRegister(
    @Json(name = "loginId")
    val loginId: String,

    @Json(name = "memberType")
    val memberType: MemberType,

    @Json(name = "password")
    val password: String,

    @Json(name = "userId")
    val userId: String,

    @Json(name = "area")
    val area: String? = null,

    @Json(name = "children")
    val children: Children? = null,

    @Json(name = "gender")
    val gender: AccountGender? = null,

    @Json(name = "nickName")
    val nickName: String? = null
) : Parcelable
