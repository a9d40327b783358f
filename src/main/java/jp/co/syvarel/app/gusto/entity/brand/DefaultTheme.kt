/*
 * Same colour and style as ChawanTheme, but uses the GT header logo and brand photo.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color
import jp.co.syvarel.app.gusto.R

object DefaultTheme : BrandTheme(
        Color.parseColor("#929292"),
        R.drawable.logo_header_gt,
        R.drawable.photo_brand_gt,
        R.style.AppTheme_Brand
)
