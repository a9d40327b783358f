package app.ui.binding2

import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

fun SimpleDraweeView.loadImage(url: String?) {
    // A null url returns early and leaves whatever image the view already shows.
    url ?: return
    val controller = o5.r_2.a((hierarchy as p5.a_2).d)
    // For that scale type, or before layout, load the URI without resizing
    if (controller?.g == o5.r_2.e_2.a || !isLaidOut) {
        setImageURI(url)
        return
    }
    val uri = Uri.parse(url)
    // With no measured size yet, the request is built without resizing.
    val imageSize = if (width > 0 && height > 0) {
        // The decode size is built from the view's current width and height in pixels.
        y5.e_2(width, height)
    } else {
        null
    }
    val request = ImageRequestBuilder().apply {
        a = uri
        d = imageSize
    }.a()
    setImageRequest(request)
}
