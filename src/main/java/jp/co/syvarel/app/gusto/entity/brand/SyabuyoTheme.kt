/*
 * Theme for Syabuyo: colour #533328, its own logo, photo and style, and #cf000d as a fifth
 * argument.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object SyabuyoTheme : BrandTheme(
    Color.parseColor("#533328"),
    R.drawable.logo_header_ss,
    R.drawable.photo_brand_ss,
    R.style.AppTheme_Brand_Syabuyo,
    Color.parseColor("#cf000d")
)
