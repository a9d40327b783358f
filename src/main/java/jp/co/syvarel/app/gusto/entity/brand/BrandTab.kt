/*
 * Base for a tab bound to one brand, keyed by a numeric id; its icon and style come from that
 * brand's theme.
 */
package jp.co.syvarel.app.gusto.entity.brand

import java.io.Serializable

abstract class BrandTab(
        tabId: Long,
        val brand: Brand
) : Serializable {
    val id: Long = tabId

    fun getIconId(): Int = brand.theme.logoId

    fun getStyleId(): Int = brand.theme.styleId

}
