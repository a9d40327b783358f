/*
 * Theme for SteakGusto: colour #9d5525, its own logo, photo and style, and no fifth colour
 * argument.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object SteakGustoTheme : BrandTheme(
    Color.parseColor("#9d5525"),
    R.drawable.logo_header_st,
    R.drawable.photo_brand_st,
    R.style.AppTheme_Brand_SteakGusto
)
