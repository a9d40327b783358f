package jp.co.syvarel.app.gusto.entity.brand

import java.io.Serializable

abstract class BrandTab(
        val id: Long,
        val brand: Brand
) : Serializable {

    /**
     * The tab icon is the brand's header logo.
     */
    fun getIconId(): Int = brand.theme.logoId

    fun getStyleId(): Int = brand.theme.styleId

}
