/*
 * Models the link-status responses of three external point services as one sealed type, and
 * decides per variant whether the link succeeded. Each variant is parsed from JSON by its own
 * Moshi adapter. Callers use isSuccessful, which forwards to LinkStatusChecker, so the rules for
 * every variant sit in one exhaustive when.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface LinkStatus {
    val status: String

    /**
     * In the adapters shown, this is null when the response has no message key or carries a JSON
     * null.
     */
    val message: String?

    fun isSuccessful(): Boolean = LinkStatusChecker.isSuccessful(this)

    /**
     * LinkStatus is sealed, so the when needs no else branch, and adding a variant stops
     * compilation until a branch is added here. Each test compares raw strings, so "01" or " 1"
     * fails. A TPoint whose status and result are both "00" but whose tid is absent also fails.
     */
    object LinkStatusChecker {
        fun isSuccessful(status: LinkStatus): Boolean = when (status) {
            is DPoint -> status.status == "1" && status.isAvailable == "1"
            is RPoint -> status.status == "1"
            is TPoint -> status.status == "00" && status.result == "00" && status.tPointMemberId != null
        }
    }

    /**
     * @property code ドコモAPIからのエラーコード
     * @property codeAll ドコモAPIからのエラーコード配列
     * @property isAvailable 1 -> ポイントIDとdポイントカード番号は連携済み
     */
    @JsonClass(generateAdapter = true)
    data class DPoint(
        @Json(name = "status") override val status: String,
        @Json(name = "response_code") val code: String?,
        @Json(name = "response_code_all") val codeAll: String?,
        @Json(name = "riyo_flag") val isAvailable: String?,
        @Json(name = "point") val points: Int?,
        @Json(name = "message") override val message: String?
    ) : LinkStatus

    /**
     * @property result 00 -> OK
     * @property tLoginIdSystemCode Tポイントのログインシステムコード
     * @property memberId 会員ID
     * @property tPointMemberId Tポイント会員ID
     * @property points Tポイント付与累計数
     * @property pointLimit Tポイント付与上限累計数
     */
    @JsonClass(generateAdapter = true)
    data class TPoint(
        @Json(name = "status") override val status: String, // 00 -> OK
        @Json(name = "point_result") val result: String?,
        @Json(name = "tlsc") val tLoginIdSystemCode: String?,
        @Json(name = "mem_id") val memberId: String?,
        @Json(name = "tid") val tPointMemberId: String?,
        @Json(name = "point") val points: String?,
        @Json(name = "point_limit") val pointLimit: String?,
        @Json(name = "message") override val message: String?,
    ) : LinkStatus

    @JsonClass(generateAdapter = true)
    data class RPoint(
        @Json(name = "status") override val status: String, // 1 -> 有効
        @Json(name = "message") override val message: String?
    ) : LinkStatus
}
