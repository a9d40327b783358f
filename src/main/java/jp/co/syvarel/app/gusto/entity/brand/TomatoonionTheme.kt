/*
 * Uses the shared #929292 colour and generic AppTheme_Brand style, with only its to logo and photo
 * of its own.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object TomatoonionTheme : BrandTheme(
    Color.parseColor("#929292"),
    R.drawable.logo_header_to,
    R.drawable.photo_brand_to,
    R.style.AppTheme_Brand
)
