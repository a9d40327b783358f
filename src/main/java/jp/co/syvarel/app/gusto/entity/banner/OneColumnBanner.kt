/*
 * Serializable banner whose image path and action may be null, with an optional title and comment;
 * a null action leaves its view disabled.
 */
package jp.co.syvarel.app.gusto.entity.banner

import java.io.Serializable
import jp.co.syvarel.app.gusto.entity.action.BannerAction

data class OneColumnBanner(
        override val id: Int,
        override val imagePath: String?,
        override val width: Int,
        override val height: Int,
        override val action: BannerAction?,
        val title: String?,
        val comment: String?
): Serializable, Banner
