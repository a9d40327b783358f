package app.brand

import android.view.View
import brand.BrandDpo

/**
 * ブランドのタップ: hands the brand and its position to the adapter's callback.
 */
class BrandClickListener(
    private val adapter: BrandListAdapter,
    private val item: BrandDpo,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onBrandChecked(item, position)
    }
}
