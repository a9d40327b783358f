/*
 * Loads one coupon's detail for a screen and exposes it, and flags derived from it, as LiveData.
 * setPayloadState stores the coupon, or only its id, in state and calls request. request fetches
 * the account's coupon result into couponDetails, resolves the coupon, builds a DetailCoupon and
 * posts it to detailResult. detailState merges detailResult, couponDetails and usecase.coupons
 * once all three hold a value. loadDetail and addToBasket act only once state is a CouponPayload,
 * and useCoupon only once detailState carries data; failures from request or useCoupon with an
 * ApiException code of 401 log the account out.
 */
package jp.co.syvarel.coupon.ui.detail

import app.analytics.Analytics
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.salesforce.marketingcloud.MarketingCloudSdk
import app.coupon5.Coupon
import app.model.CouponResult
import jp.co.syvarel.model.exception.ApiException
import jp.co.syvarel.model.exception.CouponNotFoundException
import kotlinx.coroutines.launch
import app.state2.Resource
import app.state2.Status
import analytics.CouponDetailEvent as AnalyticsEvent
import couponlist.CouponDetailItem
import app.coupon3.CouponDetailUsecase
import app.coupon3.CouponUsecase
import app.coupon3.DetailCoupon
import coupon.detail.jobs.clickUseButtonCoroutine
import app.util2.getErrorMessage
import util.getStoreKey
import org.threeten.bp.LocalDateTime

class CouponDetailViewModel(
    val context: Context,
    val usecase: CouponDetailUsecase,
    val couponUsecase: CouponUsecase,
    val analytics: Analytics,
) : ViewModel() {
    /**
     * Null until setPayloadState runs, and request fails with IllegalStateException while it is
     * null; after a UniqueId is resolved it is replaced by a CouponPayload, so later requests
     * reuse the coupon instead of asking for it again.
     */
    var state: CouponLoadState? = null

    /**
     * Starts as loading with no data, so the mapped flags read false or 0 and isLoading reports
     * true until request posts a result.
     */
    val detailResult = MutableLiveData<Resource<DetailCoupon>>(Resource.loading(null))
    /**
     * Written by request and useCoupon; also read by hasActiveUsage when the use button is
     * pressed.
     */
    val couponDetails = MutableLiveData<CouponResult>()
    /**
     * Receives the coupon once loadDetail or checkUseOnetime has finished its checks.
     */
    val payloadResult = MutableLiveData<Coupon>()
    /**
     * Written only by useCoupon, and combined into isLoading.
     */
    val useResult = MutableLiveData<Resource<Boolean>>()

    val isUsable: LiveData<Boolean> = detailResult.map { result ->
        val detail = result.data
        // Null data, as in a loading or failed resource, gives false.
        detail != null && detail.isUnexpiredCoupon && detail.isFirstOrderOnlyFlag
    }

    /**
     * Uses stockCountOrNull, while stockCount below uses issueLimitOrNull; a null value in either
     * becomes 0.
     */
    val remainingCount: LiveData<Int> =
        detailResult.map { detail -> detail.data?.coupon?.stockCountOrNull() ?: 0 }

    val isAvailable: LiveData<Boolean> = detailResult.map {
        val detail = it.data
        if (detail != null) {
            val coupon = detail.coupon
            val stock = coupon.issueLimitOrNull()
            // A null or non-positive issue limit makes the coupon unavailable even when the other
            // two flags hold, so a limit of 0 gives false.
            detail.isUnexpiredCoupon && detail.isFirstOrderOnlyFlag && stock != null && stock > 0
        } else false
    }

    val stockCount: LiveData<Int> =
        detailResult.map { detail -> detail.data?.coupon?.issueLimitOrNull() ?: 0 }

    val isSelectable: LiveData<Boolean> =
        detailResult.map { detail -> detail.data?.isUsedStatus ?: false }

    // Rebuilds the detail item once the detail, the used-coupon history and the coupon list are all known.
    val detailState: MediatorLiveData<Resource<CouponDetailItem?>> =
        MediatorLiveData<Resource<CouponDetailItem?>>().also { mediator ->
            val coupons = usecase.coupons
            // Runs on any change of the three sources but posts nothing while one of them is still
            // null; it also sets usedCoupon on the DetailCoupon held by detailResult itself.
            val update = {
                val detail = detailResult.value
                val couponResult = couponDetails.value
                val couponList = coupons.value
                if (detail != null && couponResult != null && couponList != null) {
                    val item = detail.data?.let { detailCoupon ->
                        val usedCoupon = couponResult.usedCoupons.firstOrNull {
                            it.couponId == detailCoupon.coupon.getStoreKey()
                        }
                        detailCoupon.usedCoupon = usedCoupon
                        // True when any coupon in usecase.coupons has the same store key as the
                        // detail.
                        val listed = couponList.any { it.getStoreKey() == detailCoupon.storeKey }
                        CouponDetailItem(detailCoupon, listed, couponResult, usedCoupon)
                    }
                    // Keeps the detail's status and error even when its data is null, so a failed
                    // load passes through with a null item.
                    mediator.value = Resource(detail.status, item, detail.error)
                }
            }
            mediator.addSource(detailResult) { update() }
            mediator.addSource(couponDetails) { update() }
            mediator.addSource(coupons) { update() }
        }

    // Status 2 marks a request that is still running.
    val isLoading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(detailResult) {
            // Both sources compute the same expression so a change in either one updates the flag;
            // distinctUntilChanged then drops repeated values.
            value = detailResult.value?.status == Status.LOADING || useResult.value?.status == Status.LOADING
        }
        addSource(useResult) {
            value = detailResult.value?.status == Status.LOADING || useResult.value?.status == Status.LOADING
        }
    }.distinctUntilChanged()

    val errorMessage: LiveData<String?> = detailState.map {
        val error = it.error
        // A CouponNotFoundException, which request raises for an expired coupon, gives no message.
        if (error !is CouponNotFoundException && error != null) {
            error.getErrorMessage(context)
        } else null
    }.distinctUntilChanged()

    val error: LiveData<Throwable?> = detailState.map {
        // request posts failures with null data, so its errors reach errorMessage but are mapped
        // to null here.
        if (it.data == null) null else it.error
    }

    internal suspend fun checkUseOnetime(coupon: Coupon) {
        // If the coupon is in the one-time store, the coupon state is refreshed first in a new
        // coroutine; otherwise the coupon is posted at once.
        val onetimeCoupon = usecase.onetimeCoupons.dao.find(coupon.couponId)
        if (onetimeCoupon != null) {
            viewModelScope.launch {
                // runCatching lets a failed refresh still post the coupon.
                runCatching { couponUsecase.refreshCouponState() }
                payloadResult.value = coupon
            }
        } else {
            payloadResult.value = coupon
        }
    }

    // An unauthorized response ends the current session.
    private suspend fun handleError(error: Throwable) {
        if (error is ApiException && error.code == 401) {
            usecase.accountRepository.logout()
        }
    }

    // True while a used coupon with this key is still within its usage period.
    private fun hasActiveUsage(result: CouponResult?, couponKey: String): Boolean {
        val now = LocalDateTime.now()
        // A null result or no matching key gives false; an entry whose nextAvailableAt is an hour
        // ahead gives true.
        return result?.usedCoupons?.any { it.couponId == couponKey && now < it.nextAvailableAt } ?: false
    }

    fun loadDetail(): MutableLiveData<Resource<Unit>> {
        val resource = MutableLiveData<Resource<Unit>>(Resource.loading(null))
        // With a UniqueId or null state the resource is marked successful at once, with no
        // analytics event.
        val coupon = (state as? CouponLoadState.CouponPayload)?.payload
        if (null == coupon) {
            resource.value = Resource.success(Unit)
            return resource
        }
        analytics.setConfig(
            AnalyticsEvent.UseCouponClick(
                coupon.getStoreKey(),
                coupon.couponName,
                coupon.couponType,
                coupon.campaignCode ?: ""
            )
        )
        MarketingCloudSdk.requestSdk { }
        // Evaluated before the coroutine starts, against couponDetails as it stands at the click.
        val usedRecently = hasActiveUsage(couponDetails.value, coupon.getStoreKey())
        viewModelScope.launch {
            if (usedRecently) {
                payloadResult.value = coupon
            } else {
                checkUseOnetime(coupon)
            }
            // checkUseOnetime can return before its own coroutine posts the coupon, so success may
            // come before payloadResult changes.
            resource.value = Resource.success(Unit)
        }
        return resource
    }

    fun request() {
        viewModelScope.launch {
            // Every step sits inside runCatching, so a network error, the null-state exception and
            // the expiry check all end in onFailure.
            runCatching {
                val couponResult = usecase.accountRepository.getCouponResult()
                // Set before the coupon is resolved, so it stays filled even when a later step
                // fails.
                couponDetails.value = couponResult
                val coupon = when (val current = state) {
                    is CouponLoadState.CouponPayload -> current.payload
                    is CouponLoadState.UniqueId -> usecase.requestCoupon(current.id)
                    null -> throw IllegalStateException()
                }
                state = CouponLoadState.CouponPayload(coupon)
                val brand = usecase.getBrand(coupon.displayNameKey)
                val isLoggedIn = usecase.isLogin()
                val daysSinceCreated = usecase.accountRepository.getDaysSinceCreatedNow()
                val detailCoupon = DetailCoupon(
                    coupon,
                    brand,
                    isLoggedIn,
                    daysSinceCreated,
                    couponResult.usedCoupons.firstOrNull { it.couponId == coupon.getStoreKey() }
                )
                // An expiry not later than LocalDateTime.now() is reported as CouponNotFoundException.
                detailCoupon.takeIf { it.expiry > LocalDateTime.now() } ?: throw CouponNotFoundException()
            }.onSuccess {
                detailResult.value = Resource.success(it)
            }.onFailure { e ->
                detailResult.value = Resource.error(null, e)
                // A failure inside handleError, such as in logout, is swallowed.
                runCatching { handleError(e) }
            }
        }
    }

    /**
     * Each call logs a ShowCoupon event and starts a new request.
     */
    fun setPayloadState(state: CouponLoadState) {
        this.state = state
        val couponKey = when (state) {
            is CouponLoadState.UniqueId -> state.id
            is CouponLoadState.CouponPayload -> state.payload.getStoreKey()
        }
        analytics.setConfig(AnalyticsEvent.ShowCoupon(couponKey))
        request()
    }

    fun useCoupon() {
        // Does nothing until detailState holds data.
        val detail = detailState.value?.data?.detail ?: return
        viewModelScope.launch {
            useResult.value = Resource.loading(null)
            runCatching {
                usecase.requestCouponOnetimeList(detail)
                // Reloading couponDetails makes detailState rebuild with the new usage history.
                couponDetails.value = usecase.accountRepository.getCouponResult()
                couponUsecase.refreshCouponState()
            }.onSuccess {
                useResult.value = Resource.success(true)
            }.onFailure { e ->
                useResult.value = Resource.error(null, e)
                runCatching { handleError(e) }
            }
        }
    }

    // The names the detail screen, its binding and its jobs call.

    /** The coupon detail use case, under the name the screen and the jobs use. */
    val repository: CouponDetailUsecase
        get() = usecase

    /** The detail resource the binding watches for a failed load. */
    val couponState: LiveData<Resource<DetailCoupon>>
        get() = detailResult

    /**
     * Puts the chosen coupon in the basket (or asks for a one-time use first); the resource
     * reports a failure.
     */
    fun addToBasket(): LiveData<Resource<Unit>> {
        val storeLiveData = MutableLiveData<Resource<Unit>>(Resource.loading(null))
        // Without a payload the returned resource stays at loading.
        val coupon = (state as? CouponLoadState.CouponPayload)?.payload ?: return storeLiveData
        // clickUseButtonCoroutine is given the coupon, false and the resource to report on.
        viewModelScope.launch { clickUseButtonCoroutine(coupon, false, storeLiveData) }
        return storeLiveData
    }

    /** Loads the detail again (the snackbar's and the error view's retry). */
    fun reload() = request()

    /**
     * Same path as reload, which calls request.
     */
    fun onRetryClick() = reload()

    /** The use button: asks for confirmation through payloadResult. */
    fun onUseCouponClick() {
        // The resource returned by loadDetail is not kept here.
        loadDetail()
    }

    /** Asks the messaging SDK to drop the coupon's push once the use is confirmed. */
    fun requestToRemovePush() {
        // The same call loadDetail makes, with an empty callback.
        MarketingCloudSdk.requestSdk { }
    }

    /**
     * The two forms state can take: a full coupon, or an id that request resolves through
     * usecase.requestCoupon.
     */
    sealed class CouponLoadState {
        data class CouponPayload(val payload: Coupon) : CouponLoadState()
        data class UniqueId(val id: String) : CouponLoadState()
    }
}
