package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

/**
 * It uses the same #cf000d main colour as SyvarelTheme, which shares this photo.
 */
object GustoTheme : BrandTheme(
    Color.parseColor("#cf000d"),
    R.drawable.logo_header_gt,
    R.drawable.photo_brand_gt,
    R.style.AppTheme_Brand_Gusto
)
