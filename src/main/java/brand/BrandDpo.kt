package brand

import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandImage

data class BrandDpo(
    val id: String,
    val name: String,
    val image: BrandImage,
    val color: BrandColor,
    val favorite: Boolean
) {
    companion object {
        /**
         * Both placeholders are equal in value, so equals cannot tell them apart; only a reference
         * check can.
         */
        val EMPTY_BRAND_DPO = BrandDpo(
            id = "_title",
            name = "",
            image = BrandImage("",""),
            color = BrandColor("","", ""),
            favorite = false
        )
        val LINE_STYLE_BRAND_DPO = BrandDpo(
            id = "_title",
            name = "",
            image = BrandImage("",""),
            color = BrandColor("","", ""),
            favorite = false
        )
    }

    fun withFavorite(favorite: Boolean): BrandDpo {
        return copy(favorite = favorite)
    }
}
