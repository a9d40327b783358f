/*
 * Click callback that ignores the clicked view and passes its fixed brand to clickBrand.
 */
package jp.co.syvarel.core.view

import android.view.View
import jp.co.syvarel.model.api.Brand

class BrandIconClickHandler(
    private val listView: BrandIconListView,
    private val brand: Brand,
) : (View) -> Unit {
    override fun invoke(view: View) {
        listView.clickBrand(brand)
    }
}
