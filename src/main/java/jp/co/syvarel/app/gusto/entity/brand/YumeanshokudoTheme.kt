/*
 * Provides the header logo, brand photo and parsed color, and reuses the AppTheme_Brand style like
 * the Tonkaratei and Totoyamichi themes.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object YumeanshokudoTheme: BrandTheme(
    color = Color.parseColor("#929292"),
    headerLogo = R.drawable.logo_header_yd,
    photoBrandImage = R.drawable.photo_brand_yd,
    theme = R.style.AppTheme_Brand
)
