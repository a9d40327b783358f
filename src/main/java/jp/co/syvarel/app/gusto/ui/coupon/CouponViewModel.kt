/*
 * Holds coupon screen state per brand for the ViewModel's lifetime: the selected category, and an
 * (x, y) pair per category. Getters fall back to ALL and (0, 0). The maps are changed in place
 * rather than through setValue.
 */
package jp.co.syvarel.app.gusto.ui.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.syvarel.app.gusto.entity.CouponCategory
import jp.co.syvarel.app.gusto.entity.brand.BrandCode

class CouponViewModel : ViewModel() {
  private val categoryPositions: MutableLiveData<MutableMap<BrandCode, MutableMap<CouponCategory, Pair<Int, Int>>>> =
    MutableLiveData()
  private val selectedCategories: MutableLiveData<MutableMap<BrandCode, CouponCategory>> =
    MutableLiveData()

  /**
   * The maps are created up front so the ?. calls below find one. clearAll empties them but never
   * removes them.
   */
  init {
    categoryPositions.value = mutableMapOf()
    selectedCategories.value = mutableMapOf()
  }

  fun getSelectedCategory(brand: BrandCode): CouponCategory {
    return selectedCategories.value?.get(brand) ?: CouponCategory.ALL
  }

  fun getPosition(brand: BrandCode, category: CouponCategory): Pair<Int, Int> {
    return categoryPositions.value?.get(brand)?.get(category) ?: Pair(0, 0)
  }

  fun setSelectedCategory(brand: BrandCode, category: CouponCategory) {
    selectedCategories.value?.put(brand, category)
  }

  fun setPosition(
    brand: BrandCode,
    couponCategory: CouponCategory,
    x: Int,
    y: Int
  ) {
    // Reuses the brand's inner map or starts a new one, then stores it back. A repeated category
    // overwrites its earlier pair.
    val categories =
      categoryPositions.value?.get(brand) ?: mutableMapOf()
    categories[couponCategory] = x to y

    categoryPositions.value?.put(brand, categories)
  }

  override fun onCleared() {
    super.onCleared()

    clearAll()
  }

  fun clearAll() {
    categoryPositions.value?.clear()
    selectedCategories.value?.clear()
  }
}
