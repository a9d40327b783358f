/*
 * Holds the basket screen's state. The caller's brand list and the use case's coupon LiveData feed
 * MediatorLiveData merges. Each merge waits until every source has a value and then rebuilds its
 * output from scratch on any source change. Load, reset and delete run in viewModelScope. Reset
 * and delete resync the coupons after their routine and log failures rather than report them.
 * Initializers run in declaration order, so hasCoupons and noCoupons are assigned in the last init
 * block.
 */
package coupon.basket.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon3.BasketCoupon
import app.state2.Resource
import kotlinx.coroutines.launch
import timber.log.Timber
import analytics.CouponBasketEvent
import app.analytics.Analytics
import app.coupon3.CouponBasketUsecase
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import couponlist.Coupon
import jp.co.syvarel.model.api.Brand

class CouponBasketViewModel(val useCase: CouponBasketUsecase,
                            private val analytics: Analytics): ViewModel() {

    val brands = MutableLiveData<List<Brand>>()
    val coupons = useCase.basketCoupons
    val selectedIndex = MutableLiveData(0)
    val isCouponUsable = MutableLiveData(false)
    val isBrandsVisible = MutableLiveData(false)
    val hasCoupons: LiveData<Boolean>
    val noCoupons: LiveData<Boolean>

    // Brands that have coupons, ordered by their newest coupon first
    val brandGroups: LiveData<List<Brand>> = MediatorLiveData<List<Brand>>().apply {
        // Example: coupons A (brand 1, time 5), B (brand 2, time 9) and C (brand 1, time 7) give
        // brand 1 with newest time 7 and brand 2 with 9, so the output is brand 2, then brand 1. A
        // brand id with no matching Brand is dropped after sorting.
        fun localMerge() {
            if(brands.value == null || coupons.value == null) {
                return
            }
            val brandList = brands.value!!
            value = coupons.value!!
                .asSequence()
                .groupBy { it.basket.brandId }
                .map { (brandId, brandCoupons) -> brandList.firstOrNull { it.id == brandId } to brandCoupons.sortedByDescending { it.basket.createdAt }.first() }
                .sortedByDescending { (_, second) -> second.basket.createdAt }
                .mapNotNull { (first, _) -> first }
                .toList()
        }

        // Both sources rerun the same merge; a mediator observes its sources only while it has an
        // active observer.
        addSource(brands)   { localMerge() }
        addSource(coupons)  { localMerge() }
    }

    /**
     * The state holds the selected index, the usable flag, and the coupons grouped by brand id;
     * groupBy keeps the order in which brand ids first appear.
     */
    private val _couponBasketState = MediatorLiveData<Triple<Int, Boolean, Map<String, List<Coupon>>>>()
    val couponBasketState: LiveData<Triple<Int, Boolean, Map<String, List<Coupon>>>> get() = _couponBasketState

    private val _basketFlags = MediatorLiveData<Triple<Int, Boolean, Boolean>>()
    val basketFlags: LiveData<Triple<Int, Boolean, Boolean>> get() = _basketFlags

    init {
        fun localMerge() {
            if (selectedIndex.value == null ||
                isCouponUsable.value == null ||
                coupons.value == null) {
                return
            }
            _couponBasketState.value = Triple(
                selectedIndex.value!!,
                isCouponUsable.value!!,
                coupons.value!!.groupBy { it.basket.brandId }
            )
        }

        // Every change to any one source emits a new state, so setting two sources in a row
        // produces two emissions.
        listOf(selectedIndex, isCouponUsable, coupons).forEach {
            _couponBasketState.addSource(it) { localMerge() }
        }
    }

    /**
     * Maps are compared by equals, so a reload that yields the same grouping emits nothing.
     */
    val couponsByBrand = coupons.map { list -> list.groupBy { it.basket.brandId } }.distinctUntilChanged()

    init {
        fun localMerge() {
            if (selectedIndex.value == null ||
                isCouponUsable.value == null ||
                isBrandsVisible.value == null) {
                return
            }
            // All three sources start with values (0, false, false), so this emits as soon as it
            // is observed.
            _basketFlags.value = Triple(
                selectedIndex.value!!,
                isCouponUsable.value!!,
                isBrandsVisible.value!!
            )
        }

        listOf(selectedIndex, isCouponUsable, isBrandsVisible).forEach {
            _basketFlags.addSource(it) { localMerge() }
        }
    }

    // The names the basket screen and its brand pages call.

    /** The brands that have coupons in the basket, newest first. */
    val couponBasketResult: LiveData<List<Brand>>
        get() = brandGroups

    /** Whether the coupons are shown for use at the register (the barcode state). */
    val isCheckoutVisible: MutableLiveData<Boolean>
        get() = isCouponUsable

    /** Loads the basket, its usage records and the brands; the resource reports a failure. */
    fun initCouponBasket(): LiveData<Resource<Unit>> {
        // The caller sees loading at once; the routine receives result so that it can post the
        // later states.
        val result = MutableLiveData<Resource<Unit>>(Resource.loading(null))
        viewModelScope.launch { CouponBasketInitRoutine(result) }
        return result
    }

    /** The empty-basket reset: clears the basket and reloads it. */
    fun onClickReset() {
        // The click is recorded before the reset runs, so it is logged even when the reset fails.
        analytics.setConfig(CouponBasketEvent.ResetClick)
        viewModelScope.launch {
            // The resync runs only if the reset routine did not throw; either failure is only
            // logged, and no state reaches the UI.
            runCatching {
                ResetButtonRoutine()
                useCase.syncBasketCoupons()
            }.onFailure { Timber.e(it) }
        }
    }

    /** Takes the coupon out of the basket and reloads it. */
    fun deleteCoupon(coupon: BasketCoupon) {
        viewModelScope.launch {
            runCatching {
                DeleteButtonRoutine(coupon)
                useCase.syncBasketCoupons()
            }.onFailure { Timber.e(it) }
        }
    }

    /**
     * This block must follow the coupons initializer, because the vals declared without a value
     * are assigned here.
     */
    init {
        hasCoupons = coupons.map { it.isNotEmpty() }.distinctUntilChanged()
        noCoupons = coupons.map { it.isEmpty() }.distinctUntilChanged()
    }
}
