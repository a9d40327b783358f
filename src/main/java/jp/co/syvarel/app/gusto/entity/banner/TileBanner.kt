/*
 * Serializable tile banner: the Banner properties plus an optional comment; imagePath and action
 * may be null.
 */
package jp.co.syvarel.app.gusto.entity.banner

import java.io.Serializable
import jp.co.syvarel.app.gusto.entity.action.BannerAction

data class TileBanner(
        override val id: Int,
        val comment: String?,
        override val imagePath: String?,
        override val width: Int,
        override val height: Int,
        override val action: BannerAction?
) : Serializable, Banner
