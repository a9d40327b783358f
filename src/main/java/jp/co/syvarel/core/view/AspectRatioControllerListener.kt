package jp.co.syvarel.core.view

import android.graphics.drawable.Animatable

/**
 * Each callback sets the view's aspect ratio to n() / l() from imageInfo; a null imageInfo leaves
 * it unchanged.
 */
class AspectRatioControllerListener(private val view: WrapContentDraweeView) : l5.d_2<e6.i_2>() {
    override fun a(imageInfo: e6.i_2?, id: String) =
        b(id, imageInfo, null)

    override fun b(id: String, imageInfo: e6.i_2?, animatable: Animatable?) {
        if (imageInfo != null) {
            view.aspectRatio = imageInfo.n().toFloat() / imageInfo.l().toFloat()
        }
    }
}
