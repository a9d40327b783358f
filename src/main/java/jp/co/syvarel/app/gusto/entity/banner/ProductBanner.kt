/*
 * Serializable banner with a nullable image path and action and no extra fields; a null action
 * disables the bound view.
 */
package jp.co.syvarel.app.gusto.entity.banner

import java.io.Serializable
import jp.co.syvarel.app.gusto.entity.action.BannerAction

data class ProductBanner(
        override val id: Int,
        override val imagePath: String?,
        override val width: Int,
        override val height: Int,
        override val action: BannerAction?
): Serializable, Banner
