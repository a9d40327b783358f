/*
 * Brand for code OTHERS, last in EnabledBrands.brands, displayed as その他レストラン.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Others : Brand(
    BrandCode.OTHERS, "その他レストラン", OthersTheme
)
