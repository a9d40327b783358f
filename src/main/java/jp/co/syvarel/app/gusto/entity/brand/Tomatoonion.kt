/*
 * Brand with code TO, last in EnabledBrands.otherBrands, that uses TomatoonionTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Tomatoonion : Brand(
    BrandCode.TO, "トマト＆オニオン", TomatoonionTheme
)
