/*
 * Declares the brand with code YD, passing YumeanshokudoTheme as its color argument.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Yumeanshokudo: Brand(
    code = BrandCode.YD,
    color = YumeanshokudoTheme,
    name = "ゆめあん食堂"
)
