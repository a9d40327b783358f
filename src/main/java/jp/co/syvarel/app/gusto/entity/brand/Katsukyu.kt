/*
 * Brand with code KQ that is listed in EnabledBrands.otherBrands and uses KatsukyuTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Katsukyu : Brand(
    BrandCode.KQ, "かつ久", KatsukyuTheme
)
