/*
 * Uses the shared #929292 colour and generic AppTheme_Brand style, with only its kq logo and photo
 * of its own.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object KatsukyuTheme : BrandTheme(
    Color.parseColor("#929292"),
    R.drawable.logo_header_kq,
    R.drawable.photo_brand_kq,
    R.style.AppTheme_Brand
)
