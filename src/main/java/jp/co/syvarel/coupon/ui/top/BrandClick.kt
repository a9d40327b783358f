/*
 * Click handler that ignores the clicked View and hands its captured Brand to the OtherBrandView's
 * clickBrand callback.
 */
package jp.co.syvarel.coupon.ui.top

import android.view.View
import jp.co.syvarel.model.api.Brand
import kotlin.jvm.internal.Lambda

class BrandClick(private val brandView: OtherBrandView, private val brand: Brand) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        brandView.clickBrand.invoke(brand)
    }
}
