package jp.co.syvarel.app.gusto.entity.brand

/**
 * Gusto is first in EnabledBrands.brands, and SyvarelTheme reuses its photo_brand_gt drawable.
 */
object Gusto : Brand(
    BrandCode.GT, "ガスト", GustoTheme
)
