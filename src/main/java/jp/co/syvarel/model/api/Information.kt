package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import kotlinx.parcelize.Parcelize

/**
 * Fields without defaults are required. The defaulted nullable ones may be absent or null.
 * "childrenFlg" and "areaIds" are camelCase keys, unlike the snake_case others, and must stay as
 * written. The Moshi instance needs a LocalDateTime adapter. Every property type must also be supported
 * by Parcelize.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Information(
        @Json(name = "id")
        val id: String,
        @Json(name = "title")
        val title: String,

        @Json(name = "brand_id")
        val brandId: String,

        @Json(name = "start_date")
        val startDate: LocalDateTime,

        @Json(name = "end_date")
        val endDate: LocalDateTime,

        @Json(name = "target_account")
        val targetAccount: CouponTargetAccount,

        @Json(name = "push_target")
        val pushTarget: InformationPushTarget,

        @Json(name = "push_target_option")
        val pushTargetOption: InformationPushTargetOption,

        @Json(name = "is_emergency")
        val isEmergency: Boolean,

        @Json(name = "type")
        val type: InformationType,

        @Json(name = "acoustic_campaign_type")
        val acousticCampaignType: AcousticCampaignType,

        @Json(name = "latest_update_date")
        val latestUpdateDate: LocalDateTime,

        @Json(name = "coupon_id")
        val couponId: String? = null,

        @Json(name = "campaign_id")
        val campaignId: String? = null,

        @Json(name = "url")
        val url: String? = null,

        @Json(name = "target")
        val target: InformationTarget? = null,

        @Json(name = "birth")
        val birth: String? = null,

        @Json(name = "gender")
        val gender: Gender? = null,

        @Json(name = "childrenFlg")
        val childrenFlg: Boolean? = null,

        @Json(name = "areaIds")
        val areaIds: List<String>? = null
) : Parcelable
