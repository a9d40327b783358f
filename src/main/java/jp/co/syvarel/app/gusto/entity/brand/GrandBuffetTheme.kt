/*
 * Uses the same #929292 colour and generic AppTheme_Brand style as the other otherBrands themes
 * shown here.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object GrandBuffetTheme : BrandTheme(
    Color.parseColor("#929292"),
    R.drawable.logo_header_gb,
    R.drawable.photo_brand_gb,
    R.style.AppTheme_Brand
)
