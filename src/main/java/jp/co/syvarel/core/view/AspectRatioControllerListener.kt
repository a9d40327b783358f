package jp.co.syvarel.core.view

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * Each callback sets the view's aspect ratio to width / height from imageInfo; a null imageInfo leaves
 * it unchanged.
 */
class AspectRatioControllerListener(private val view: WrapContentDraweeView) : BaseControllerListener<ImageInfo>() {
    override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) =
        onFinalImageSet(id, imageInfo, null)

    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
        if (imageInfo != null) {
            view.aspectRatio = imageInfo.width.toFloat() / imageInfo.height.toFloat()
        }
    }
}
