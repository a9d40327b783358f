/*
 * Holds one serializable coupon and derives display data from its raw fields. Image and QR
 * addresses are joined onto a shared base URL, and the show and kind strings are read as enums
 * with fallbacks. bindView sets the stored size as a layout ratio before loading the image into a
 * banner view.
 */
package jp.co.syvarel.app.gusto.entity

import android.support.constraint.ConstraintLayout
import java.io.Serializable
import jp.co.syvarel.app.gusto.entity.action.BannerAction
import jp.co.syvarel.app.gusto.entity.action.IntentAction
import jp.co.syvarel.app.gusto.config.ImageBaseConfig
import jp.co.syvarel.app.gusto.ui.view.BannerImageView

data class Coupon(
    val id: Int,
    val specialKey: String?,
    val code: String,
    val name: String,
    val brands: List<String>,
    val requirement: String,
    val useCondition: String,
    val regularPrice: String,
    val discountPrice: String,
    val taxIncluded: Boolean,
    val imagePath: String?,
    val inUse: Boolean,
    val kind: String,
    val visitDeadline: String?,
    val usageDeadline: String?,
    val show: String,
    val useSingle: Boolean,
    val ad: Boolean,
    val action: BannerAction?,
    val width: Int?,
    val height: Int?,
    val qrCodeText: String?,
    val qrCodeImagePath: String?,
    val categoryId: Int?,
    val categoryName: String?
) : Serializable {
    /**
     * Returns null if either the path or the base URL is null; the two are concatenated with no
     * slash added between them.
     */
    fun imageUrl(): String? =
        imagePath?.let { ImageBaseConfig.imageBaseUrl()?.let { base -> base + imagePath } }

    fun qrCodeImageUrl(): String? =
        qrCodeImagePath?.let { ImageBaseConfig.imageBaseUrl()?.let { base -> base + qrCodeImagePath } }

    fun showType(): CouponShow =
        when (show) {
            // Matching is case-sensitive against lowercase names, so "on_order" maps but
            // "ON_ORDER" falls back to ON_CHECK.
            CouponShow.ON_CHECK.name.toLowerCase() -> CouponShow.ON_CHECK
            CouponShow.ON_ORDER.name.toLowerCase() -> CouponShow.ON_ORDER
            else -> CouponShow.ON_CHECK
        }

    fun kindType(): CouponKind =
        when (kind.toUpperCase()) {
            CouponKind.NORMAL.name -> CouponKind.NORMAL
            CouponKind.INITIAL.name -> CouponKind.INITIAL
            CouponKind.SEGMENT.name -> CouponKind.SEGMENT
            CouponKind.SCENARIO.name -> CouponKind.SCENARIO
            else -> CouponKind.NORMAL
        }

    fun isNormalKind(): Boolean =
        kind.toUpperCase() == CouponKind.NORMAL.name

    /**
     * True for "none" as well, because only the four listed kinds count as known.
     */
    fun isUnknownKind(): Boolean =
        when (kind.toUpperCase()) {
            CouponKind.NORMAL.name -> false
            CouponKind.INITIAL.name -> false
            CouponKind.SEGMENT.name -> false
            CouponKind.SCENARIO.name -> false
            else -> true
        }

    fun isUnknownActionType(): Boolean =
        IntentAction.isUnknownType(action)

    /**
     * Compares only id, kind and specialKey, unlike the data-class equals, which compares every
     * field.
     */
    fun isEqual(coupon: Coupon): Boolean =
        id == coupon.id && kind == coupon.kind && specialKey == coupon.specialKey

    /**
     * Whitespace-only text counts as having no QR code.
     */
    fun hasQrCode(): Boolean =
        !(qrCodeText == null || qrCodeText.isBlank())

    fun bindView(view: BannerImageView?) {
        view?.let {
            if (isExistsImageSize()) {
                // The cast throws ClassCastException unless the view holds ConstraintLayout
                // params.
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                // Height comes first, for example width 320 and height 100 give "w,100:320".
                layoutParams.dimensionRatio = "w,${heightValue()}:${widthValue()}"
                it.layoutParams = layoutParams
            }

            it.loadImage(imageUrl())
        }
    }

    fun widthValue(): Int = width ?: 0

    fun heightValue(): Int = height ?: 0

    /**
     * A null or zero dimension skips the ratio and only loads the image.
     */
    fun isExistsImageSize(): Boolean =
        widthValue() > 0 && heightValue() > 0

}
