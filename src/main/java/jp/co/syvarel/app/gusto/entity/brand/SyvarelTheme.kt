/*
 * Theme for Syvarel: its own sk header logo and Syvarel style, with colour #cf000d and no fifth
 * argument.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color

import jp.co.syvarel.app.gusto.R

object SyvarelTheme : BrandTheme(
    Color.parseColor("#cf000d"),
    R.drawable.logo_header_sk,
    R.drawable.photo_brand_gt,
    R.style.AppTheme_Brand_Syvarel
)
