/*
 * Brand with code GS, first in EnabledBrands.otherBrands, that uses SGustoTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object SGusto : Brand(
    BrandCode.GS, "Sガスト", SGustoTheme
)
