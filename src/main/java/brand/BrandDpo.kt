/*
 * Holds one brand's id, name, image, color and favorite flag for display, with two placeholder
 * instances and a copy helper that changes only the favorite flag.
 */
package brand

import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandImage

data class BrandDpo(
    val brandId: String,
    val brandName: String,
    val brandImage: BrandImage,
    val brandColor: BrandColor,
    val favorite: Boolean
) {
    companion object {
        /**
         * Placeholder with id "_title", blank name, image and color fields, and not a favorite.
         */
        val EMPTY_BRAND_DPO = BrandDpo(
            brandId = "_title",
            brandName = "",
            brandImage = BrandImage("",""),
            brandColor = BrandColor("","", ""),
            favorite = false
        )
        val LINE_STYLE_BRAND_DPO = BrandDpo(
            brandId = "_title",
            brandName = "",
            brandImage = BrandImage("",""),
            brandColor = BrandColor("","", ""),
            favorite = false
        )
    }

    /**
     * Returns a new instance and leaves the receiver unchanged, so callers must use the result.
     */
    fun withFavorite(favorite: Boolean): BrandDpo {
        return copy(favorite = favorite)
    }
}
