package jp.co.syvarel.app.gusto.entity.brand

import android.graphics.Color
import android.support.annotation.ColorRes
import java.io.Serializable

abstract class BrandTheme(
    @ColorRes
    val color: Int,
    val logoId: Int,
    val photoId: Int,
    val styleId: Int,
    @ColorRes
    val productDetailArrowColor: Int? = null
) : Serializable {
    /**
     * Each channel is 0–255 and taken from the colour int, so #004687 gives 0, 70 and 135.
     */
    val colorRad: Int = Color.red(color)
    val colorGreen: Int = Color.green(color)
    val colorBlue: Int = Color.blue(color)
}
