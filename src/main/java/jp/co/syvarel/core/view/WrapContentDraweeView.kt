/*
 * Fresco image view whose setImageURI builds a new controller each time. The controller
 * auto-rotates the image from its orientation metadata, and through AspectRatioControllerListener
 * it sets the view's aspect ratio to that of each loaded image. A null uri builds a controller
 * with no image request, and the current controller is passed in as the old one.
 */
package jp.co.syvarel.core.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

class WrapContentDraweeView(context: Context, attrs: AttributeSet) :
    SimpleDraweeView(context, attrs) {

    /**
     * One listener per view, shared by every controller this view builds.
     */
    private val controllerListener = AspectRatioControllerListener(this)

    override fun setImageURI(uri: Uri?) {
        // This cast throws unless the view's controllerBuilder is a
        // PipelineDraweeControllerBuilder.
        val controller = (controllerBuilder as PipelineDraweeControllerBuilder)
            .setControllerListener(controllerListener)
            .apply { (this as SimpleDraweeControllerBuilder).setCallerContext(null) }
            .setImageRequest(
                if (uri == null) null
                else ImageRequestBuilder.newBuilderWithSource(uri).setRotationOptions(RotationOptions.autoRotate()).build()
            )
            .setOldController(getController())
            .build()
        setController(controller)
    }
}
