package jp.co.syvarel.app.gusto.entity.brand

/**
 * Syvarel appears in no EnabledBrands list, and its name is the short "SK".
 */
object Syvarel : Brand(
    BrandCode.SYVAREL, "SK", SyvarelTheme
)
