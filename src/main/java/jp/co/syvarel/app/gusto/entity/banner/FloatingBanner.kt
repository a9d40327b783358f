/*
 * Serializable banner whose image path and action are non-null, so bindAction always enables its
 * view.
 */
package jp.co.syvarel.app.gusto.entity.banner

import java.io.Serializable
import jp.co.syvarel.app.gusto.entity.action.BannerAction

data class FloatingBanner(
        override val id: Int,
        override val imagePath: String,
        override val width: Int,
        override val height: Int,
        override val action: BannerAction
): Serializable, Banner
