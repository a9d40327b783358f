/*
 * Theme for FloPrestige: colour #1a1a1a, its own logo, photo and style, plus a fifth argument,
 * #cf000d.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object FloPrestigeTheme : BrandTheme(
    Color.parseColor("#1a1a1a"),
    R.drawable.logo_header_fl,
    R.drawable.photo_brand_fl,
    R.style.AppTheme_Brand_FloPrestige,
    Color.parseColor("#cf000d")
)
