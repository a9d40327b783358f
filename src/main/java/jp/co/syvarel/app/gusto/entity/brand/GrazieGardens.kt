/*
 * Brand with code GG, sixth in EnabledBrands.brands, that uses GrazieGardensTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object GrazieGardens : Brand(
    BrandCode.GG, "グラッチェガーデンズ", GrazieGardensTheme
)
