/*
 * Base for brand themes: it stores the main colour and the header-logo, brand-photo and style
 * resource ids, and splits the colour into red, green and blue channels once at construction, so
 * later reads do no work.
 */
package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color
import androidx.annotation.ColorRes
import java.io.Serializable

abstract class BrandTheme(
    @ColorRes
    val color: Int,
    headerLogo: Int,
    photoBrandImage: Int,
    theme: Int,
    @ColorRes
    val productDetailArrowColor: Int? = null
) : Serializable {
    val logoId: Int = headerLogo
    val photoId: Int = photoBrandImage
    val styleId: Int = theme

    /**
     * Color.red takes bits 16 to 23; for #d8127d this is 0xd8, that is 216.
     */
    val colorRad: Int = Color.red(color)
    val colorGreen: Int = Color.green(color)
    val colorBlue: Int = Color.blue(color)
}
