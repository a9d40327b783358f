/*
 * Holds one product's data as a Serializable value and lays out and loads its full image and
 * thumbnail into a BannerImageView. Image URLs join the shared base URL with a stored path.
 * Nullable sizes are read as 0 through the *Value() getters. Only a positive width and height
 * change the view's layout from its size data.
 */
package jp.co.syvarel.app.gusto.entity.product

import android.graphics.Point
import android.support.constraint.ConstraintLayout
import com.squareup.picasso.Transformation
import java.io.Serializable
import jp.co.syvarel.app.gusto.entity.banner.ProductBanner
import jp.co.syvarel.app.gusto.config.ImageBaseConfig
import jp.co.syvarel.app.gusto.ui.view.BannerImageView

data class Product(
    val id: String,
    val name: String,
    val price: String,
    val comment: String?,
    val imagePath: String?,
    val thumbnailPath: String?,
    val variations: List<Variation>?,
    val allergenUrl: String,
    val taxIncluded: Boolean,
    val width: Int?,
    val height: Int?,
    val thumbnailWidth: Int?,
    val thumbnailHeight: Int?,
    var banner: ProductBanner?
) : Serializable {

    /**
     * Null when imagePath or the base URL is null; otherwise the base URL followed directly by the
     * path, with no separator added between them.
     */
    fun imageUrl(): String? =
        imagePath?.run {
            ImageBaseConfig.instance.baseUrl()?.let { it + imagePath }
        }

    fun thumbnailUrl(): String? =
        thumbnailPath?.run {
            ImageBaseConfig.instance.baseUrl()?.let { it + thumbnailPath }
        }

    fun bindView(view: BannerImageView) {
        if (isExistsImageSize()) {
            (view.layoutParams as ConstraintLayout.LayoutParams).let {
                // For example, width 400 and height 300 give "w,300:400".
                it.dimensionRatio = "w,${heightValue()}:${widthValue()}"
                view.layoutParams = it
            }
        }
        view.loadImage(imageUrl())
    }

    fun bindThumbnailView(view: BannerImageView, thumbSize: Point, transform: Transformation) {
        view.layoutParams.let {
            it.width = thumbSize.x
            if (isExistsThumbnailSize()) {
                // For example, thumbSize.x 200 with a 300 wide, 150 high thumbnail gives a ratio
                // of 0.5 and a height of 100; toInt truncates any fraction.
                it.height = (thumbSize.x * thumbnailSizeRatio()).toInt()
            } else {
                it.height = thumbSize.y
            }
            view.layoutParams = it
        }
        view.loadImage(thumbnailUrl(), transform)
    }

    fun widthValue(): Int = width ?: 0
    fun heightValue(): Int = height ?: 0
    fun thumbnailWidthValue(): Int = thumbnailWidth ?: 0
    fun thumbnailHeightValue(): Int = thumbnailHeight ?: 0

    fun isExistsImageSize(): Boolean = widthValue() > 0 && heightValue() > 0

    fun isExistsThumbnailSize(): Boolean = thumbnailWidthValue() > 0 && thumbnailHeightValue() > 0

    /**
     * bindThumbnailView calls this only after isExistsThumbnailSize, so the divisor there is
     * positive.
     */
    fun thumbnailSizeRatio(): Float = thumbnailHeightValue().toFloat() / thumbnailWidthValue().toFloat()

}
