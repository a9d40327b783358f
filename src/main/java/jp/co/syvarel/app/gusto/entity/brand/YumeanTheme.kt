/*
 * Unlike the sibling themes, this one has its own color string and uses the AppTheme_Brand_YUMEAN
 * style instead of AppTheme_Brand.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object YumeanTheme: BrandTheme(
    color = Color.parseColor("#9d3437"),
    headerLogo = R.drawable.logo_header_ym,
    photoBrandImage = R.drawable.photo_brand_ym,
    theme = R.style.AppTheme_Brand_YUMEAN
)
