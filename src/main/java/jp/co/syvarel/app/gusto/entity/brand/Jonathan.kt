/*
 * Brand with code JS, third in EnabledBrands.brands, that uses JonathanTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Jonathan : Brand(
    BrandCode.JS, "ジョナサン", JonathanTheme
)
