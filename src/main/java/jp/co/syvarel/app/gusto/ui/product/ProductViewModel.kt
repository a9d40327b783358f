/*
 * Holds price ranges per brand, and per product within each brand, as LiveData maps that start
 * empty rather than null.
 */
package jp.co.syvarel.app.gusto.ui.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.syvarel.app.gusto.entity.brand.BrandCode

class ProductViewModel: ViewModel() {

    val brandPriceRanges = MutableLiveData<MutableMap<BrandCode, Pair<Int, Int>>>()
    /**
     * Keyed by brand, then by a Long id within that brand.
     */
    val productPriceRanges = MutableLiveData<MutableMap<BrandCode, MutableMap<Long, Pair<Int, Int>>>>()

    init {
        brandPriceRanges.value = mutableMapOf()
        productPriceRanges.value = mutableMapOf()
    }
}
