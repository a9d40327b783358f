/*
 * Brand with code ST, fifth in EnabledBrands.brands, that uses SteakGustoTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object SteakGusto : Brand(
    BrandCode.ST, "ステーキガスト", SteakGustoTheme
)
