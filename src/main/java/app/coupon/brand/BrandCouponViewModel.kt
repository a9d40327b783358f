/*
 * Holds the state of one brand's coupon screen. loadData stores the brand, sort key, index and
 * location, then starts five concurrent coroutines: a basket sync and four request functions that
 * receive this view model. Mediator LiveData fields combine their results with the use case's
 * merged list into the shown coupon list, the loading flag, the selected count, the empty state
 * and the toolbar colours. A selected coupon is added to the basket, with progress in
 * addBasketResult, unless its show type routes it to couponSelection. refresh and the no-argument
 * loadData replay the last stored arguments, so they assume an earlier four-argument loadData.
 */
package app.coupon.brand

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.coupon3.BrandCouponUsecase
import app.coupon3.CouponItem
import app.coupon3.CouponUsecase
import app.model.UsedCoupon
import app.state2.Resource
import app.state2.Status
import couponlist.CouponCategory2
import couponlist.CouponListDpo
import couponlist.NearStoreDpo
import couponlist.TemporaryBrandDpo
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.exception.ApiException
import kotlinx.coroutines.launch
import app.coupon.brand.useSpecialCoupon as useSelectedSpecialCoupon
import timber.log.Timber
import org.threeten.bp.LocalDateTime

class BrandCouponViewModel(
    val context: Context,
    val usecase: BrandCouponUsecase,
    val couponUsecase: CouponUsecase
) : ViewModel() {

    /**
     * The use case's merged list; a coupon counts as owned when an item id here equals its code.
     */
    val couponList = couponUsecase.mergedCouponList

    val couponsResult = MutableLiveData<Resource<TemporaryBrandDpo>>()

    val brandsResult = MutableLiveData<Resource<List<UsedCoupon>>>()

    @JvmField val brandResult = MutableLiveData<Resource<Brand>>()

    @JvmField val couponDetailResult = MutableLiveData<Resource<NearStoreDpo>>()

    val selectedCoupon = MutableLiveData<CouponCategory2>()

    val addBasketResult = MutableLiveData<Resource<Unit>>()

    val couponSelection = MutableLiveData<CouponCategory2>()

    val errorEvent = MutableLiveData<Throwable>()

    val loading = MutableLiveData<Boolean>(false)

    @JvmField val alphaFraction = MutableLiveData<Float>()

    val couponToAdd = MutableLiveData<CouponItem>()

    /**
     * Both sources run the same expression, so the flag is true while either the coupon load or a
     * basket add is LOADING.
     */
    @JvmField val isLoading = MediatorLiveData<Boolean>().apply {
        addSource(couponsResult) { value = couponsResult.value?.status == Status.LOADING || addBasketResult.value?.status == Status.LOADING }
        addSource(addBasketResult) { value = couponsResult.value?.status == Status.LOADING || addBasketResult.value?.status == Status.LOADING }
    }

    /**
     * Emits only after all three sources hold a value; until then observers see nothing, whichever
     * load finishes first.
     */
    @JvmField val couponItems = MediatorLiveData<Resource<CouponListDpo>>().apply {
        val func = {
            val coupons = couponsResult.value
            val used = brandsResult.value
            val mergedCoupons = couponList.value

            if (coupons != null && used != null && mergedCoupons != null) {
                val usedCoupons = brandsResult.value!!
                // The coupon load's message wins over the used-coupon one, and any message forces
                // ERROR. For example, a successful coupon load plus a used-coupon error still
                // builds data, but the status is ERROR.
                val message = coupons.message ?: usedCoupons.message
                val status = if (message != null) Status.ERROR else coupons.status
                // Data is null when the coupon load has none. usedCoupon stays null when
                // used-coupon data is missing or has no matching couponId.
                val data = coupons.data?.let { brandDpo ->
                    CouponListDpo(
                        brandDpo.brandId,
                        brandDpo.brandName,
                        brandDpo.coupons.map { couponDpo ->
                            couponDpo.copy(
                                owned = mergedCoupons.find { it.item.id == couponDpo.coupon.code } != null,
                                usedCoupon = usedCoupons.data?.find { it.couponId == couponDpo.coupon.code }
                            )
                        },
                        mergedCoupons
                    )
                }
                value = Resource(status, data, message)
            }
        }
        addSource(couponsResult) { func.invoke() }
        addSource(brandsResult) { func.invoke() }
        addSource(couponList) { func.invoke() }
    }

    /**
     * Gives the merged list's size only while loading is true, otherwise 0. For example, three
     * merged coupons with loading false give 0. Since loading starts false, the count is 0 until
     * it is set true.
     */
    @JvmField val selectedCount = MediatorLiveData<Int>().apply {
        val func = {
            couponList.value?.let { mergedCoupons ->
                loading.value?.let { isFinish ->
                    value = if (isFinish) mergedCoupons.size else 0
                }
            }
        }
        addSource(couponList) { func.invoke() }
        addSource(loading) { func.invoke() }
    }.distinctUntilChanged()

    /**
     * True when the merged list has items or the fraction is below 0.5. For example, an empty list
     * at fraction 0.6 gives false. Nothing is emitted until the list and the fraction both have
     * values.
     */
    val emptyState = MediatorLiveData<Boolean>().apply {
        val func = {
            couponList.value?.let { mergedCoupons ->
                alphaFraction.value?.let { fraction ->
                    if (loading.value != null) {
                        value = mergedCoupons.isNotEmpty() || fraction < 0.5f
                    }
                }
            }
        }
        addSource(couponList) { func.invoke() }
        addSource(alphaFraction) { func.invoke() }
        addSource(loading) { func.invoke() }
    }.distinctUntilChanged()

    var selectedIndex: Int? = null

    /**
     * Built on first access. Emits only once a brand is loaded: the accent colour when the count
     * is 0, otherwise whiteTwo.
     */
    @JvmField val toolbarColor = lazy {
        MediatorLiveData<Int>().apply {
            val func = {
                brandResult.value?.let {
                    selectedCount.value?.let { count ->
                        value = ContextCompat.getColor(
                            context,
                            if (count == 0) R.color.colorAccent else R.color.whiteTwo
                        )
                    }
                }
            }
            addSource(brandResult) { func.invoke() }
            addSource(selectedCount) { func.invoke() }
        }
    }

    /**
     * When the count is 0 the background is plain whiteTwo; otherwise it is the accent colour
     * faded in as the fraction climbs.
     */
    @JvmField val toolbarBackground = MediatorLiveData<ColorDrawable>().apply {
        val func = {
            selectedCount.value?.let { count ->
                alphaFraction.value?.let { alpha ->
                    value = if (count == 0) {
                        ColorDrawable(
                            ContextCompat.getColor(context, R.color.whiteTwo)
                        )
                    } else {
                        // range from 0.75f to 1.0f
                        val value = if (alpha <= 0.75f) 0.0f else (alpha - 0.75f) / 0.25f
                        // The lower bound of 1 keeps the drawable from being fully transparent;
                        // alpha at or below 0.75 yields 1, not 0.
                        val colorFade =
                            (value * 255.0f).coerceAtLeast(1.0f).coerceAtMost(255.0f).toInt()
                        ColorDrawable(
                            ColorUtils.setAlphaComponent(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorAccent
                                ),
                                colorFade
                            )
                        )
                    }
                }
            }
        }
        addSource(selectedCount) { func.invoke() }
        addSource(alphaFraction) { func.invoke() }
    }.distinctUntilChanged()

    var brandId: String = ""

    var searchKeyword: String? = null

    var sortKey: String? = null

    var lastLocation: Location? = null

    /**
     * A null category is ignored.
     */
    fun handleCouponSelected(couponCategory: CouponCategory2?) {
        if (couponCategory != null) {
            if (couponCategory.coupon.showType != CouponShowType.AFTER_SHOW && couponCategory.coupon.showType != CouponShowType.AFTER_AND_APP_PAY) {
                val result = addBasket(couponCategory.coupon)
                // The returned LiveData has no lifecycle owner here, so a forever observer is
                // used. It forwards the initial LOADING and then unregisters itself on the first
                // SUCCESS or ERROR.
                result.observeForever(object : Observer<Resource<Unit>> {
                    override fun onChanged(value: Resource<Unit>) {
                        addBasketResult.value = value
                        if (value.status != Status.LOADING) {
                            result.removeObserver(this)
                        }
                    }
                })
            } else {
                // These show types are not added to the basket; observers of couponSelection
                // handle them instead.
                couponSelection.value = couponCategory
            }
        }
    }

    suspend fun handleAuthError(it: Throwable) {
        // Only an API 401 triggers an account refresh; every other error is ignored here.
        if (it is ApiException && it.code == 401) {
            couponUsecase.refreshAccount()
        }
    }

    /**
     * Throws when the matching used coupon's limit has already passed.
     */
    fun isCouponValid(couponId: String): Boolean {
        val current = LocalDateTime.now()
        // Returns false when used coupons are not loaded or none matches. It returns true only for
        // a match whose limit is not before now.
        return brandsResult.value?.data?.firstOrNull { usedCoupon2 ->
            usedCoupon2.couponId == couponId
        }?.let { usedCoupon2 ->
            if (usedCoupon2.limit < current) {
                throw IllegalStateException()
            }
            true
        } ?: false
    }

    /**
     * The LiveData is returned already in LOADING. The coroutine later replaces that with success
     * or error, and a failed add is logged and not rethrown.
     */
    fun addBasket(coupon: CouponItem): LiveData<Resource<Unit>> = MutableLiveData<Resource<Unit>>(Resource.FACTORY.loading(null)).apply {
        viewModelScope.launch {
            runCatching {
                couponUsecase.addToBasket(coupon)
            }.onSuccess {
                value = Resource.FACTORY.success(Unit)
            }.onFailure { e ->
                Timber.e(e)
                value = Resource.FACTORY.error(null, e)
            }
        }
    }

    /** The retry button: reloads with the brand, store and location of the last load. */
    fun loadData() {
        refresh()
    }

    /** Reloads everything with the brand, store and location of the last load. */
    fun refresh() {
        // Uses the fields stored by the last four-argument loadData.
        loadData(brandId, sortKey, selectedIndex, lastLocation)
    }

    /** A special coupon's use button: scans it for use or asks first (see clickUseButtonCoroutine). */
    fun clickUseButton(coupon: CouponCategory2) {
        viewModelScope.launch { clickUseButtonCoroutine(this@BrandCouponViewModel, coupon) }
    }

    /** Uses the selected special coupon once the member confirmed it. */
    fun useSpecialCoupon() {
        viewModelScope.launch { useSelectedSpecialCoupon() }
    }

    /** After a coupon was used: the basket's coupons and the used coupons are read again. */
    suspend fun back() {
        // Runs in order: the basket is synced before the used coupons are requested.
        syncBasketCoupons()
        requestUsedCouponCoroutine(this)
    }

    /**
     * Launches the initial loads.
     */
    fun loadData(brandId: String, storeId: String?, distance: Int?, location: Location? = null) {
        // Fields are set before any launch so the request coroutines and later refresh calls read
        // these arguments.
        this.brandId = brandId
        sortKey = storeId
        selectedIndex = distance
        lastLocation = location
        // The five loads run concurrently with no fixed finishing order, which is why couponItems
        // waits for all of its sources.
        viewModelScope.launch { syncBasketCoupons() }
        viewModelScope.launch { requestBrandCoroutine(this@BrandCouponViewModel) }
        viewModelScope.launch { requestStoreCoroutine(this@BrandCouponViewModel) }
        viewModelScope.launch { requestUsedCouponCoroutine(this@BrandCouponViewModel) }
        viewModelScope.launch { requestBrandCouponDpoCoroutine(this@BrandCouponViewModel) }
    }
}
