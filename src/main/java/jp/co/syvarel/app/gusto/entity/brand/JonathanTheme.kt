/*
 * Theme for Jonathan: colour #0021c1, its own logo, photo and style, and the extra colour #d90016
 * as a fifth argument.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object JonathanTheme : BrandTheme(
    Color.parseColor("#0021c1"),
    R.drawable.logo_header_js,
    R.drawable.photo_brand_js,
    R.style.AppTheme_Brand_Jonathan,
    Color.parseColor("#d90016")
)
