/*
 * Aiya's theme: main colour, header logo, brand photo, style, and a separate product-detail arrow
 * colour.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color
import jp.co.syvarel.app.gusto.R

object AiyaTheme : BrandTheme(
        Color.parseColor("#004687"),
        R.drawable.logo_header_ay,
        R.drawable.photo_brand_ay,
        R.style.AppTheme_Brand_Aiya,
        Color.parseColor("#cf000d")
)
