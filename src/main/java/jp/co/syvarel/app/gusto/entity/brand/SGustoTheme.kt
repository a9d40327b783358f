/*
 * Uses the shared #929292 colour and generic AppTheme_Brand style, with only its gs logo and photo
 * of its own.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object SGustoTheme : BrandTheme(
    Color.parseColor("#929292"),
    R.drawable.logo_header_gs,
    R.drawable.photo_brand_gs,
    R.style.AppTheme_Brand
)
