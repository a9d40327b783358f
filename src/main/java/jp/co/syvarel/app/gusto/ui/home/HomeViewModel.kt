/*
 * Holds an observable map from BrandCode to a pair of integers, which starts empty rather than
 * null, and lets a lifecycle owner detach all its observers at once.
 */
package jp.co.syvarel.app.gusto.ui.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.syvarel.app.gusto.entity.brand.BrandCode

class HomeViewModel : ViewModel() {

    private val brandCounts = MutableLiveData<MutableMap<BrandCode, Pair<Int, Int>>>()

    init {
        brandCounts.value = mutableMapOf()
    }

    fun getBrandCounts() = brandCounts

    fun stopObserving(owner: LifecycleOwner) {
        brandCounts.removeObservers(owner)
    }
}
