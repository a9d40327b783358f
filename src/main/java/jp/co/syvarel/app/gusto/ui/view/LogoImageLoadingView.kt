/*
 * Loading image view for logos that adds a default image to the base class's progress, image and
 * no-image views, and overrides the three state callbacks so exactly one of them is visible at a
 * time; on error the default image replaces the no-image text.
 */
package jp.co.syvarel.app.gusto.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import jp.co.syvarel.app.gusto.R

/*
 * 汎用ローディング画像View
 * ロゴ用デフォルト画像の切り替えに対応
 */
class LogoImageLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BannerImageView(context, attrs, defStyleAttr) {

    /**
     * Found by id on first use; because the type is non-null, a layout without R.id.defaultImage
     * fails at that first access.
     */
    val defaultImage: FillWidthImageView by lazy {
        findViewById<FillWidthImageView>(R.id.defaultImage)
    }
    override fun showLoading() {
        progressView.visibility = View.VISIBLE
        // INVISIBLE, not GONE, keeps the image's space while the progress view shows.
        imageView.visibility = View.INVISIBLE
        noImageText.visibility = View.GONE
        defaultImage.visibility = View.GONE
    }
    override fun onSuccess() {
        progressView.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        noImageText.visibility = View.GONE
        defaultImage.visibility = View.GONE
    }
    override fun onError() {
        // Clearing the bitmap keeps the previous image from being held in the hidden view.
        imageView.setImageBitmap(null)
        noImageText.visibility = View.GONE
        progressView.visibility = View.GONE
        imageView.visibility = View.GONE
        defaultImage.visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.view_logo_image_loading
    }
}
