/*
 * Writes a title to titleLiveData from the brand resource and the use count, rereading both on
 * every call regardless of the argument passed to invoke.
 */
package app.coupon.brand

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state2.Resource
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.Brand

class BrandTitleUpdater(
    val brandResource: LiveData<Resource<Brand>>,
    val useCount: LiveData<Int>,
    val titleLiveData: MutableLiveData<String>,
    val viewModel: BrandCouponViewModel
): Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val brand: Brand? = brandResource.value?.data
        var useCount: Int? = useCount.value


        var title = ""
        // The brand title is set first so that the use-count check below can replace it.
        brand?.let {
            title = viewModel.context.getString(R.string.coupon_brand_title, it.name)
        }
        // Only a count above zero switches to the use-coupons string. A count of 0, a negative
        // count or null leaves the brand title in place.
        useCount?.takeIf { it > 0 }?.let {
            title = viewModel.context.getString(R.string.title_show_use_coupons)
        }
        titleLiveData.value = title
    }
}
