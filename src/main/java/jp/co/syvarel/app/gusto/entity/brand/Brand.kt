/*
 * Base for every brand singleton: it keeps a code, a display name and a theme, and answers colour
 * and style queries by forwarding them to that theme.
 */
package jp.co.syvarel.app.gusto.entity.brand

import java.io.Serializable

abstract class Brand(
        val code: BrandCode,
        val name: String,
        color: BrandTheme
) : Serializable {
    /**
     * The constructor parameter is named color but holds the whole theme.
     */
    val theme: BrandTheme = color

    /**
     * Both are derived once at construction, so OTHERS gives "xx"/"XX" and SYVAREL gives
     * "sk"/"SK".
     */
    val lowerCode: String = code.lowerName()
    val upperCode: String = code.upperName()

    fun getColorRad(): Int = theme.colorRad

    fun getColorGreen(): Int = theme.colorGreen

    fun getColorBlue(): Int = theme.colorBlue

    fun getColor(): Int = theme.color

    fun getStyleId(): Int = theme.styleId

    fun getProductDetailArrowColor(): Int {
        // Uses the theme's main colour when the theme sets no arrow colour, as in BamiyanTheme.
        return theme.productDetailArrowColor ?: theme.color
    }

    fun isShowKomeTraceability(): Boolean {
        // False only for brands coded FL or SS.
        return !arrayOf(BrandCode.FL, BrandCode.SS).contains(code)
    }
}
