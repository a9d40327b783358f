/*
 * A BannerImageView variant whose only change is the layout resource id it returns from
 * getLayoutId, so all loading behavior comes from the base class.
 */
package jp.co.syvarel.app.gusto.ui.view

import android.content.Context
import android.util.AttributeSet
import jp.co.syvarel.app.gusto.R

/*
 * 汎用ローディング画像View
 */
class ImageLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BannerImageView(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.view_image_loading
    }
}
