/*
 * Round image variant of BannerImageView whose start and stop calls switch masks on the inner
 * image view; if that view is not a RoundImageView, both calls do nothing.
 */
package jp.co.syvarel.app.gusto.ui.view

import android.content.Context
import android.util.AttributeSet
import jp.co.syvarel.app.gusto.R

class RoundImageLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BannerImageView(context, attrs, defStyleAttr) {

    fun stopLoading() {
        val view = imageView as? RoundImageView
        view?.loadAllMask()
    }

    fun startLoading() {
        val view = imageView as? RoundImageView
        view?.loadTopMask()
    }

    override fun getLayoutId(): Int {
        return R.layout.view_round_image_loading
    }

}
