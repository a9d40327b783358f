/*
 * Declares the brand with code YM and its display name, themed by YumeanTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Yumean : Brand(
    code = BrandCode.YM,
    name = "夢庵",
    color = YumeanTheme
)
