/*
 * Serializable product-category banner that supplies every Banner property; imagePath and action
 * may be null.
 */
package jp.co.syvarel.app.gusto.entity.banner

import java.io.Serializable
import jp.co.syvarel.app.gusto.entity.action.BannerAction

data class ProductCategoryBanner(
        override val id: Int,
        override val imagePath: String?,
        override val width: Int,
        override val height: Int,
        override val action: BannerAction?
) : Serializable, Banner
