/*
 * Uses the shared #929292 colour and generic AppTheme_Brand style, with only its jj logo and photo
 * of its own.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object JyujyukarubiTheme : BrandTheme(
    Color.parseColor("#929292"),
    R.drawable.logo_header_jj,
    R.drawable.photo_brand_jj,
    R.style.AppTheme_Brand
)
