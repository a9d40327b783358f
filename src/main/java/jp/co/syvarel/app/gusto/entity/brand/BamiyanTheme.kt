/*
 * Bamiyan's theme; it sets no arrow colour, so product-detail arrows use its main colour.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color
import jp.co.syvarel.app.gusto.R

object BamiyanTheme : BrandTheme(
        Color.parseColor("#d8127d"),
        R.drawable.logo_header_bm,
        R.drawable.photo_brand_bm,
        R.style.AppTheme_Brand_Bamiyan
)
