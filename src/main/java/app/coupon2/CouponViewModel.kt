/*
 * Loads the coupon top screen and turns it into list sections for display. request() fills
 * couponResult and storeList, and couponList comes from the use case. combine merges those three
 * sources into combined once every one holds a value, and uiState maps combined into a member id
 * plus Groupie sections. The click lambdas are read while uiState maps a value, so they should be
 * assigned before results arrive. loadingVisible reports loading from either couponResult or
 * loadingStatus.
 */
package app.coupon2

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.coupon3.CouponItem
import app.coupon3.CouponUsecase
import app.model.UsedCoupon
import app.prefs.LoginSession
import app.state2.Resource
import app.state2.Status
import app.util2.SingleLiveEvent
import com.xwray.groupie.Section
import coupon.top.banner.HomeListItem
import couponlist.CouponCategory2
import couponlist.CouponDpo
import couponlist.CouponTopState
import couponlist.StoreDpo
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.Store
import kotlinx.coroutines.launch

class CouponViewModel(
    val context: Context,
    val useCase: CouponUsecase,
    val preference: LoginSession
) : ViewModel() {
    @JvmField val couponResult = MutableLiveData<Resource<CouponTopState>>()
    val loadingStatus = MutableLiveData<Resource<Boolean>>()
    val events = SingleLiveEvent<CouponCategory2>()
    val couponList = useCase.categories
    val storeList = MutableLiveData<Resource<List<UsedCoupon>>>()
    private val isLoading = MutableLiveData(false)
    val threads = MutableLiveData<Any>()
    val resultStatus = MutableLiveData<CouponItem>()
    val toastEvents = SingleLiveEvent<CouponCategory2>()
    var useLocation: Boolean = false
    var location: Location? = null
    var brandId: String = ""

    var onClickUseButton: (coupon: CouponDpo) -> Unit = {}
    var onClickSignUpButton = {}
    var onClickOrderButton: (coupon: CouponItem) -> Unit = {}
    var onClickCoupon: (coupon: CouponDpo) -> Unit = {}
    var onClickCouponAll: (Brand, Store?, Int?) -> Unit = { _, _, _ -> }
    var onClickTopEnableLocation = {}
    var onClickCouponHeaderAll: (Brand, Store?, Int?) -> Unit = { _, _, _ -> }
    var onClickCouponOrderButton: (coupon: CouponDpo) -> Unit = {}
    var onClickUseTablePaymentButton: (coupon: CouponDpo) -> Unit = {}


    /**
     * Only combine writes this, so it stays empty until couponResult, couponList and storeList
     * have each emitted at least once.
     */
    private val combined = MediatorLiveData<Resource<CouponTopState>>()

    // Merges the top state with owned coupons and usage records once all three sources have a value
    private val combine = {
        val result = couponResult.value
        if (result != null) {
            val ownedList = couponList.value
            if (ownedList != null) {
                val usedResult = storeList.value
                if (usedResult != null) {

                    val ownedCoupons = couponList.value!!
                    val state = result.data
                    val error = result.message

                    val brand = state?.brand
                    combined.value = if (state != null && brand != null) {
                        // With no store in the state, a StoreDpo with a null store, the brand and
                        // an empty coupon list is used, so the merged result shows no coupons.
                        val store = state.store ?: StoreDpo(null, brand, emptyList(), null)
                        // A coupon counts as owned when some owned entry's item id equals its item
                        // code. Its usedCoupon is the first usage record with that code, or null
                        // when there is no usage data.
                        val coupons = store.coupons.map {
                            it.copy(
                                owned = ownedCoupons.any { owned -> owned.item.id == it.item.code },
                                usedCoupon = usedResult.data?.firstOrNull { used -> used.couponId == it.item.code }
                            )
                        }
                        // The message from the top result wins over the usage-list message; the
                        // result's status is carried over unchanged.
                        result.copy(
                            data = CouponTopState(
                                user = state.user,
                                store = StoreDpo(store.store, store.brand, coupons, store.distance),
                                isRequestPermission = state.isRequestPermission,
                                brand = brand,
                                brands = state.brands,
                                isMember = state.isMember
                            ),
                            message = error ?: usedResult.message
                        )
                    } else {
                        // A missing state or brand keeps the result but sets its message to its
                        // own error, or to a new IllegalStateException.
                        result.copy(message = error ?: IllegalStateException())
                    }
                }
            }
        }
    }
    /**
     * Each value is a pair of the brand id and the sections to show, or the app's member id and no
     * sections when there is no data.
     */
    val uiState = combined.map { result ->
        val state = result.data
        if (state != null) {
            val memberName = state.brand.id
            // combine always builds a store whenever it sets data, so this assertion holds for
            // values coming from combined.
            val store = state.store!!
            val section = if (store.coupons.isEmpty()) {
                null
            } else {
                val headerItems = listOfNotNull(
                    if (state.isRequestPermission) HomeListItem.TopLocationAnnounce(onClickTopEnableLocation).toAdapterItem() else null,
                    HomeListItem.CouponsHeader(store.brand, store.store, store.distance, onClickCouponHeaderAll).toAdapterItem(),
                    if (store.store != null) HomeListItem.NearStore(store).toAdapterItem() else null
                )
                val couponItems = store.coupons.map { coupon -> HomeListItem.BrandCoupon(coupon, onClickCoupon, onClickUseButton, onClickOrderButton, onClickSignUpButton, onClickCouponOrderButton, onClickUseTablePaymentButton).toAdapterItem() }
                // Header rows come before the coupon rows in this section.
                Section(null, headerItems + couponItems).apply {
                    setFooter(HomeListItem.StoreCouponAllButton(store, onClickCouponAll).toAdapterItem())
                }
            }
            // With no coupons, the whole list is a single section holding only a Spacer row.
            val group = section?.takeUnless { store.coupons.isEmpty() }
                ?: Section(HomeListItem.Spacer.toAdapterItem())

            Pair(memberName, listOf(group))
        } else {
            // Falls back to an empty string when the app has no member id.
            val memberName = CouponApp.getInstance().memberId ?: ""
            Pair(memberName, emptyList<Section>())
        }
    }


    /**
     * Emits the owned-coupon count only when it changes, so observers skip repeated equal sizes.
     */
    @JvmField val couponCount = couponList.map { list -> list.size }.distinctUntilChanged()


    @JvmField val loadingVisible = MediatorLiveData<Boolean>().apply {
        fun update() {
            value = couponResult.value?.status == Status.LOADING || loadingStatus.value?.status == Status.LOADING
        }
        addSource(couponResult) { update() }
        addSource(loadingStatus) { update() }
    }

    init {
        combined.addSource(couponResult) { combine() }
        combined.addSource(couponList) { combine() }
        combined.addSource(storeList) { combine() }
    }

    fun request() {
        viewModelScope.launch {
            // Keeps the previous data while loading, so the screen can keep showing it until the
            // new result lands.
            couponResult.value = Resource.FACTORY.loading(data = couponResult.value?.data)

            // Steps run in order. Setting storeList feeds combine before the top request finishes.
            // The value of requestTop becomes the success data. If any step throws, the steps
            // after it are skipped.
            runCatching {
                useCase.requestCouponResult()
                storeList.value = Resource.FACTORY.success(useCase.getUsedCoupon())
                useCase.requestCouponOnetimeList()
                useCase.requestTop(brandId, location, useLocation)
            }.onSuccess { data ->
                Log.d("RequestLog", "request success")
                couponResult.value = Resource.FACTORY.success(data = data)
            }.onFailure { e ->
                Log.d("RequestLog", "request failure")
                // The error keeps the last known data. A failure of refreshAccount is caught by
                // the inner runCatching and ignored.
                couponResult.value = Resource.FACTORY.error(data = couponResult.value?.data, error = e)
                runCatching {
                    useCase.refreshAccount()
                }
            }
        }
    }
    /**
     * Uses the coupon of the pending use event (the special coupon the dialog asked about).
     */
    fun useSpecialCoupon() {
        viewModelScope.launch { UseSpecialCouponSuspendLambda(this@CouponViewModel)() }
    }

    /**
     * A special coupon's use button: scans it for use when it has a one-time entry (or is usable
     * though not available), else asks through [events]. The result starts in loading.
     */
    fun specialCouponRequest(coupon: CouponCategory2): LiveData<Resource<Unit>> =
        MutableLiveData<Resource<Unit>>(Resource.FACTORY.loading(null)).also { result ->
            viewModelScope.launch { ClickSpecialCoroutine(this@CouponViewModel, coupon, true, result)(this) }
        }

    /**
     * Adds the coupon to the basket; the result starts in loading.
     */
    fun addCouponToBasket(coupon: CouponItem): LiveData<Resource<Unit>> =
        MutableLiveData<Resource<Unit>>(Resource.FACTORY.loading(null)).also { result ->
            viewModelScope.launch { AddBasketCoroutine(this@CouponViewModel, coupon, result)(this) }
        }

    /**
     * The parameters are stored before request() so that requestTop reads the new brand, location
     * and flag. They also stay in place for later request() calls.
     */
    fun refreshWithLocation(useLocation: Boolean, location: Location?, brandId: String) {
        this.useLocation = useLocation
        this.location = location
        this.brandId = brandId
        request()
    }
}
