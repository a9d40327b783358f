/*
 * Brand for code SETTING, named 設定, that uses DefaultTheme just as NoneBrand does.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Setting : Brand(
    BrandCode.SETTING, "設定", DefaultTheme
)
