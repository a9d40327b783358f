/*
 * Brand with code GB that is listed in EnabledBrands.otherBrands and uses GrandBuffetTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object GrandBuffet : Brand(
    BrandCode.GB, "グランブッフェ", GrandBuffetTheme
)
