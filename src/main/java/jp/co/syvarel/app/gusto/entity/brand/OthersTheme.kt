/*
 * Theme for Others: colour #d8bc4f, the generic etc logo and photo drawables, and the base
 * AppTheme_Brand style.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object OthersTheme : BrandTheme(
    Color.parseColor("#d8bc4f"),
    R.drawable.logo_etc_brand,
    R.drawable.photo_brand_etc,
    R.style.AppTheme_Brand
)
