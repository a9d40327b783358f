/*
 * Declares the brand with code TT, passing TotoyamichiTheme as its color argument.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Totoyamichi: Brand(
    code = BrandCode.TT,
    color = TotoyamichiTheme,
    name = "魚屋路"
)
