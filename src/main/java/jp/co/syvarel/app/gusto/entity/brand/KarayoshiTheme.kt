/*
 * Uses the shared #929292 colour and generic AppTheme_Brand style, with only its ks logo and photo
 * of its own.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object KarayoshiTheme : BrandTheme(
    Color.parseColor("#929292"),
    R.drawable.logo_header_ks,
    R.drawable.photo_brand_ks,
    R.style.AppTheme_Brand
)
