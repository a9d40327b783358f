/*
 * Brand with code KS that is listed in EnabledBrands.otherBrands and uses KarayoshiTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Karayoshi : Brand(
    BrandCode.KS, "から好し", KarayoshiTheme
)
