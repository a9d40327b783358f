/*
 * Chawan's theme: CH drawables, the shared AppTheme_Brand style, and no separate arrow colour.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color
import jp.co.syvarel.app.gusto.R

object ChawanTheme : BrandTheme(
        Color.parseColor("#929292"),
        R.drawable.logo_header_ch,
        R.drawable.photo_brand_ch,
        R.style.AppTheme_Brand
)
