/*
 * Supplies Totoyamichi's header logo, brand photo and parsed color, and reuses the shared
 * AppTheme_Brand style.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object TotoyamichiTheme: BrandTheme(
    color = Color.parseColor("#929292"),
    headerLogo = R.drawable.logo_header_tt,
    photoBrandImage = R.drawable.photo_brand_tt,
    theme = R.style.AppTheme_Brand
)
