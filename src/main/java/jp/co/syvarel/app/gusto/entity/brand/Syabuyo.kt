/*
 * Brand with code SS, eighth in EnabledBrands.brands, that uses SyabuyoTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Syabuyo : Brand(
    BrandCode.SS, "しゃぶ葉", SyabuyoTheme
)
