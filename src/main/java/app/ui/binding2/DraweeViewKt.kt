/*
 * Loads an image URL into a Fresco view and asks the image pipeline to decode it at the view's own
 * size once layout has given the view one.
 */
@file:JvmName("DraweeViewKt")

package app.ui.binding2

import android.net.Uri
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

fun SimpleDraweeView.loadImage(url: String?) {
    // A null URL returns at once and leaves the current image in place.
    url ?: return
    val controller = ScalingUtils.getActiveScaleTypeDrawable(hierarchy.topLevelDrawable)
    // For that scale type, or before layout, load the URI without resizing
    if (controller?.scaleType == ScalingUtils.ScaleType.FIT_XY || !isLaidOut) {
        setImageURI(url)
        return
    }
    val uri = Uri.parse(url)
    // A laid-out view can still have zero width or height; then no resize hint is sent, and the
    // image decodes at full size.
    val imageSize = if (width > 0 && height > 0) {
        ResizeOptions(width, height)
    } else {
        null
    }
    val request = ImageRequestBuilder.newBuilderWithSource(uri)
        .setResizeOptions(imageSize)
        .build()
    setImageRequest(request)
}
