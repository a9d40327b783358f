/*
 * Brand for code NONE with an empty name; it shares DefaultTheme with Setting.
 */
package jp.co.syvarel.app.gusto.entity.brand

object NoneBrand : Brand(
    BrandCode.NONE, "", DefaultTheme
)
