/*
 * Defines a brand theme that pairs a parsed color, header logo, brand photo and the shared
 * AppTheme_Brand style.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object TonkarateiTheme: BrandTheme(
    color = Color.parseColor("#929292"),
    headerLogo = R.drawable.logo_header_tr,
    photoBrandImage = R.drawable.photo_brand_tr,
    theme = R.style.AppTheme_Brand
)
