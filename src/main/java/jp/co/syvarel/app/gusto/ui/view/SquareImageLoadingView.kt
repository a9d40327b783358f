/*
 * A BannerImageView variant whose only change is returning the view_square_image_loading layout
 * from getLayoutId, with constructor arguments passed straight through.
 */
package jp.co.syvarel.app.gusto.ui.view

import android.content.Context
import android.util.AttributeSet
import jp.co.syvarel.app.gusto.R

class SquareImageLoadingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BannerImageView(context, attrs, defStyleAttr) {

  override fun getLayoutId(): Int {
    return R.layout.view_square_image_loading
  }
}
