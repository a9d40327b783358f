/*
 * Theme for GrazieGardens: colour #008c41, its own logo, photo and style, and the extra colour
 * #da1212 as a fifth argument.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object GrazieGardensTheme : BrandTheme(
    Color.parseColor("#008c41"),
    R.drawable.logo_header_gg,
    R.drawable.photo_brand_gg,
    R.style.AppTheme_Brand_GrazieGardens,
    Color.parseColor("#da1212")
)
