/*
 * Brand with code JJ that is listed in EnabledBrands.otherBrands and uses JyujyukarubiTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Jyujyukarubi : Brand(
    BrandCode.JJ, "じゅうじゅうカルビ", JyujyukarubiTheme
)
