/*
 * Holds the home screen's state: the home data with its brand, fairs and banners, and the point
 * barcode card. request() writes the home result into homeItemsLiveData, and the mapped LiveData
 * build the brand section, the banners and the loading flag from it. getSmilePointBarcodeData()
 * cancels the running jobs, fetches a barcode and publishes it to barcodeStateLiveData. It then
 * restarts a five-minute loop that calls it again. Flows started in init switch pointState, sync
 * guest points when refreshTrigger fires, and grant the initial point when the combined conditions
 * hold, which fetches the barcode again. The many getters near the end are aliases onto this same
 * state.
 */
package app.home.smilepoint

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.CouponTopBanner
import jp.co.syvarel.model.api.Fair
import jp.co.syvarel.model.api.Userbase
import jp.co.syvarel.model.exception.ApiException
import jp.co.syvarel.smile.point.ui.barcode.SmilePointBarcodeUiState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.IOException
import timber.log.Timber
import app.model.HomeBarcodeAction
import app.model.SmilePointEvent
import app.state2.Resource
import app.state2.Status
import app.util2.SingleLiveEvent
import app.coupon3.HomeUsecase
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.history.SmilePointBarcode
import app.home.section.BrandSelection
import app.home.section.HomeSection
import smile.point.SmilePointUseCase
import smile.point.ConfirmPhoneNumberSmsVisibilityUseCase
import linkresult.Inquiry as InquiryResult
import linkresult.InquiryStatus
import couponlist.HomeDpo

class HomeViewModel(
    val context: Context,
    private val usecase: HomeUsecase,
    val smilePointUseCase: SmilePointUseCase,
    private val preference: LoginSession,
    val accountPreference: AccountStore,
    private val confirmPhoneNumberSMSVisibilityUseCase: ConfirmPhoneNumberSmsVisibilityUseCase,
) : ViewModel() {

    val userbaseLiveData = MutableLiveData<Resource<Userbase>>()

    /**
     * request() reads isPointRequested and lastLocation at call time, so set them before calling
     * it.
     */
    var isPointRequested: Boolean = false
    var lastLocation: Location? = null

    /**
     * Each of these jobs is cancelled and nulled at the start of getSmilePointBarcodeData(), so
     * that path runs at most one fetch and one loop at a time.
     */
    var barcodeJob: Job? = null
    var scheduleJob: Job? = null

    /**
     * The schedule loop checks this flag on each pass; false ends the loop at its next check.
     */
    var isScheduleActive = true

    /**
     * Holds the last barcode fetched without error. An IOException during loading shows it again;
     * a Reset event or a non-network failure during loading clears it.
     */
    var lastBarcodeData: SmilePointBarcode? = null

    val pointFlow = smilePointUseCase.handle

    /**
     * Starts as Disabled until the collector in init maps the first value of the point-enabled
     * flow.
     */
    val pointState = MutableStateFlow<HomeBarcodeAction>(HomeBarcodeAction.Disabled)
    val homeBarcodeAction = pointState.asStateFlow()

    /**
     * Has no replay and no buffer, so emit() suspends until the init collector takes the value.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>()
    val pointRefreshFlow = smilePointUseCase.userRepository.accountFlow

    val initialPointEnabledFlow = smilePointUseCase.isInitialPointEnabled

    /**
     * Receives isReceivedInitialPoint2 after each successful barcode fetch. A StateFlow drops
     * equal values, so repeated successes with the same flag do not re-run the combine.
     */
    private val pointStateFlow = MutableStateFlow(false)

    /**
     * While this is empty, the combine yields false and no initial-point grant is requested.
     */
    val selectedBrandIdState = MutableStateFlow("")

    // 初回ポイント付与の条件がそろった時だけ流す
    private val requestInitialPointFlow = combine(
        pointStateFlow,
        initialPointEnabledFlow,
        selectedBrandIdState,
    ) { pointReceived, initialPointEnabled, brandId ->
        pointReceived && initialPointEnabled && brandId.isNotEmpty()
    }.filter {
        // The preference flags are read at each emission, not captured. Example: combine true,
        // received flag true, already granted true → dropped; granted false and point enabled →
        // fetchInitialPoint runs.
        accountPreference.isReceivedInitialPoint2 &&
            !accountPreference.hasGrantedInitialPoint &&
            it &&
            smilePointUseCase.isSyvarelPointEnabled()
    }

    val distanceState = MutableStateFlow(-1f)
    val distanceStateFlow = distanceState.asStateFlow()

    /**
     * Starts as Loading; the failure branch of getSmilePointBarcodeData() only changes the display
     * while the state is still Loading.
     */
    val barcodeStateLiveData =
        MutableLiveData<SmilePointBarcodeUiState>(SmilePointBarcodeUiState.Loading)

    init {
        // Every emission overwrites pointState, so the barcode card follows the point-enabled flag
        // for the ViewModel's lifetime.
        smilePointUseCase.userRepository.isSyvarelPointEnabledFlow.onEach { isSyvarelPointEnabled ->
            Timber.tag(javaClass.simpleName).d("isSyvarelPointEnabled=$isSyvarelPointEnabled")
            if (isSyvarelPointEnabled) {
                pointState.value = HomeBarcodeAction.Enabled
            } else {
                pointState.value = HomeBarcodeAction.Disabled
            }
        }.launchIn(viewModelScope)

        // flatMapLatest cancels a sync still in progress when a newer trigger arrives, so only the
        // latest request completes.
        refreshTrigger.flatMapLatest {
            smilePointUseCase.syncGuestPoint(true)
            flowOf(Unit)
        }.onEach {
            Timber.tag(HomeViewModel::class.java.simpleName).d("processSyncGuestPoint")
        }.launchIn(viewModelScope)

        // Collects the SMS visibility flow in viewModelScope only to keep it running; its values
        // are not used here.
        confirmPhoneNumberSMSVisibilityUseCase.smsVisibility.launchIn(viewModelScope)

        // Grants run one after another in this collector, since fetchInitialPoint suspends until
        // the grant returns.
        requestInitialPointFlow.onEach {
            Timber.tag(javaClass.simpleName).d("requestGrantInitialPoint")
            fetchInitialPoint()
        }.launchIn(viewModelScope)

        // Reset の時はバーコードを読み込み中の状態に戻す
        smilePointUseCase.pointEvent.filter { it == SmilePointEvent.Reset }.map {
            // With the cached barcode cleared, a network failure on the next fetch shows Error
            // rather than an older barcode.
            lastBarcodeData = null
            barcodeStateLiveData.value = SmilePointBarcodeUiState.Loading
        }.launchIn(viewModelScope)
    }

    /**
     * Only request() writes this, with postValue; loading and error results carry the previous
     * data so the screen keeps its content.
     */
    val homeItemsLiveData = MutableLiveData<Resource<HomeDpo>>()

    // ブランドが無いデータはエラーとして扱う
    @JvmField
    val homeResourceLiveData = homeItemsLiveData.map { resource ->
        if (resource.data?.brand != null) {
            resource
        } else {
            // An existing message is kept; only a missing one is replaced by an
            // IllegalStateException.
            resource.copy(message = resource.message ?: IllegalStateException())
        }
    }

    /**
     * Yields the brand id with at most one group; listOfNotNull drops a null group. The click
     * lambdas are read when each value is mapped, so changing them later does not affect groups
     * already built.
     */
    val homeSectionData = homeResourceLiveData.map { resource ->
        val data = resource.data
        if (data != null) {
            val brand = data.brand
            val fairs = data.fairs
            Log.d("HomeViewModel", "createGroupieItems fair.count=${fairs.size}")
            Log.d("HomeViewModel", "createGroupieItems brand.id=${brand.brandId}")
            Pair(
                brand.brandId,
                listOfNotNull(HomeSection.FairList(fairs, brand).toGroup(onClickFoodMenuUrl, onClickFair)),
            )
        } else {
            // Without data, it falls back to the selected brand id, or "" when there is none, with
            // no sections.
            Pair(getSelectedBrandId() ?: "", emptyList())
        }
    }

    val bannerItemsLiveData = homeResourceLiveData.map { resource ->
        val data = resource.data
        if (data != null) {
            // The banner click lambda is captured at mapping time, like the fair callbacks.
            listOf(HomeSection.TopBanner(data.banner).toGroup(onClickBanner))
        } else {
            emptyList()
        }
    }

    val isTopViewEnabledLiveData = MutableLiveData(false)
    /**
     * Repeated equal values are not passed on to observers.
     */
    val isTopViewEnabled = isTopViewEnabledLiveData.distinctUntilChanged()

    /**
     * Initialised after homeItemsLiveData and isTopViewEnabled, which handleTopViewFlow reads.
     */
    val topViewState = handleTopViewFlow()

    /**
     * The value is true only while the status is LOADING; distinctUntilChanged hides data updates
     * that keep the same flag.
     */
    val isLoadingLiveData = homeItemsLiveData.map { it?.status == Status.LOADING }.distinctUntilChanged()

    var searchKeyword: String = ""

    val showPointDialogEvent = SingleLiveEvent<Boolean>()

    var onClickBanner: (CouponTopBanner) -> Unit = {}

    var onClickFoodMenuUrl: (Brand) -> Unit = {}

    var onClickFair: (Fair) -> Unit = {}

    val inquiryResultEvent = SingleLiveEvent<Resource<InquiryResult>>()

    val pointCardDialogEvent = SingleLiveEvent<Resource<Boolean>>()

    val hasFeatureFlag = usecase.isFoodOrderFeatureEnabled

    /**
     * Only selectBrand() updates this value.
     */
    val hasFeatureFlagState = MutableStateFlow(false)

    /**
     * combine emits only after both sources have produced a value, then again on each change of
     * either.
     */
    private fun handleTopViewFlow() = combine(
        homeItemsLiveData.map { it.data != null }.distinctUntilChanged().asFlow(),
        isTopViewEnabled.asFlow(),
    ) { hasHomeData, topViewEnabled ->
        Pair(hasHomeData, topViewEnabled)
    }

    /**
     * On success, the Boolean from the grant decides whether the barcode is fetched again. A
     * failure is only logged and the flow keeps collecting.
     */
    private suspend fun fetchInitialPoint() {
        runCatching {
            smilePointUseCase.grantInitialPoint()
        }.onSuccess {
            if (it) {
                getSmilePointBarcodeData()
            }
        }.onFailure {
            Timber.tag(javaClass.simpleName).e("Initial Point is Failure: $it")
        }
    }

    fun getSelectedBrandId() = BrandSelection.instance.activeBrandId

    //バーコード再取得処理
    fun getSmilePointBarcodeData(refresh: Boolean = false, refreshPoint: Boolean = false) {

        // Cancelling first means an older fetch cannot overwrite a newer result. If the point
        // service is off, both jobs stay null and the display is left as it is.
        Timber.tag("SyvarelPointHome").d("getSmilePointBarcodeData")
        barcodeJob?.cancel()
        scheduleJob?.cancel()
        barcodeJob = null
        scheduleJob = null
        val pointEnabled = smilePointUseCase.isSyvarelPointEnabled()
        if (pointEnabled) {
            barcodeJob = viewModelScope.launch {
                // Without refresh, the state stays Loaded. Example: a background fetch fails with
                // IOException, Loading is not seen, so the barcode on screen stays and only
                // refreshPointStatus runs.
                if (refresh) {
                    barcodeStateLiveData.value = SmilePointBarcodeUiState.Loading
                }
                val result = runCatching {
                    smilePointUseCase.fetchPointBarcode()
                }.getOrElse { th ->
                    if (th !is CancellationException) {
                        // The loop restarts on failure too, so another fetch follows five minutes
                        // later.
                        startSmilePointScheduleJob()
                        if (barcodeStateLiveData.value == SmilePointBarcodeUiState.Loading) {
                            // 通信エラーの時は前回のバーコードを表示する
                            if (th !is ApiException && th is IOException) {
                                val lastBarcode = lastBarcodeData
                                if (lastBarcode == null) {
                                    barcodeStateLiveData.value = SmilePointBarcodeUiState.Error
                                } else {
                                    barcodeStateLiveData.value = SmilePointBarcodeUiState.Loaded(lastBarcode)
                                }
                                if (refresh) {
                                    showPointDialogEvent.value = true
                                }
                                return@launch
                            }
                            // Any other error shows Error and drops the cache, so a later network
                            // failure cannot bring back this barcode.
                            barcodeStateLiveData.value = SmilePointBarcodeUiState.Error
                            lastBarcodeData = null
                        }
                    }
                    // Failures that did not return early still refresh the point status.
                    smilePointUseCase.refreshPointStatus()
                    return@launch
                }
                // On success, the loop restarts before the result is published.
                startSmilePointScheduleJob()
                lastBarcodeData = result
                barcodeStateLiveData.value = SmilePointBarcodeUiState.Loaded(result)
                // A grant triggered here calls this method again, which emits the same flag.
                // StateFlow drops the repeat, and the filter rejects it once
                // hasGrantedInitialPoint is set.
                pointStateFlow.emit(accountPreference.isReceivedInitialPoint2)
                if (refreshPoint) {
                    // Guest points are synced only when the caller asked for a point refresh, as
                    // refreshSmilePoint does after a return from the background or a login.
                    refreshTrigger.emit(Unit)
                }
                smilePointUseCase.refreshPointStatus()
                // The balance saved is the one carried by this barcode result.
                smilePointUseCase.savePointBalance(result.pointBalance)
            }
        }
    }

    fun request() {
        viewModelScope.launch {
            // Keeps the previous data while loading, so the screen does not go blank.
            homeItemsLiveData.postValue(Resource.loading(homeItemsLiveData.value?.data))
            runCatching {
                usecase.requestHome(
                    isPointRequested,
                    lastLocation,
                    searchKeyword,
                )
            }.onSuccess {
                homeItemsLiveData.postValue(Resource.success(it))
            }.onFailure {
                // The error carries the last data together with the failure.
                homeItemsLiveData.postValue(Resource.error(homeItemsLiveData.value?.data, it))
                // 失敗時はユーザー情報を取得し直す
                runCatching {
                    // The result and any failure of this reload are ignored.
                    usecase.userRepository.getUserbase()
                }
            }
        }
    }

    fun requestPlatinumButton(id: String) {
        viewModelScope.launch {
            runCatching {
                // Success and failure of this call are both ignored.
                usecase.requestPlatinumButton(id)
            }
        }
    }

    /**
     * Pointカードの照会結果をダイアログ用のイベントに流す。
     */
    fun requestPointCardDialog() {
        viewModelScope.launch {
            runCatching {
                // The result is true only for SUCCESS; other statuses post success(false), and an
                // exception posts an error.
                usecase.updatePointCard().status == InquiryStatus.SUCCESS
            }.onSuccess {
                pointCardDialogEvent.postValue(Resource.success(it))
            }.onFailure {
                pointCardDialogEvent.postValue(Resource.error(null, it))
            }
        }
    }

    /**
     * Sets the global selection, then recomputes the payment flag. Example: with brands A
     * (canShowForm true) and B (false), selecting "A" gives true, "B" gives false. With no home
     * data loaded, it is false.
     */
    fun selectBrand(brandIds: String?) {
        BrandSelection.instance.activeBrandId = brandIds
        hasFeatureFlagState.value = homeItemsLiveData.value
            ?.data
            ?.brands
            ?.any { it.brandId == getSelectedBrandId() && it.canShowForm } == true
    }

    /**
     * Replaces any running loop. Each pass waits, then calls getSmilePointBarcodeData(), which
     * cancels this same job and starts a new loop when its fetch ends.
     */
    fun startSmilePointScheduleJob() {
        scheduleJob?.cancel()
        scheduleJob = null
        val pointEnabled = smilePointUseCase.isSyvarelPointEnabled()
        if (pointEnabled) {
            // The loop runs on the main thread, like each fetch it starts in viewModelScope.
            scheduleJob = viewModelScope.launch {
                while (isActive && isScheduleActive && smilePointUseCase.isSyvarelPointEnabled()) {
                    // 5 × 60 × 1000 = 300,000 ms, so five minutes pass between fetches.
                    delay(5 * 60 * 1000)
                    getSmilePointBarcodeData()
                }
            }
        }
    }

    // The names the home tab (HomeFragment, its binding and the smile-point jobs) reads.

    val homeUseCase: HomeUsecase get() = usecase

    val homeUsecase: HomeUsecase get() = usecase

    /** Holds the guest-to-member point transfer failure flag. */
    val pointTransferPreference: AccountStore get() = accountPreference

    val confirmPhoneNumberSmsUseCase: ConfirmPhoneNumberSmsVisibilityUseCase
        get() = confirmPhoneNumberSMSVisibilityUseCase

    /** The home data with its brand check; its data gives the brand tabs, its error the snackbar. */
    val homeSectionLiveData get() = homeResourceLiveData

    /** The selected brand's id with its fair list. */
    val brandCouponLiveData get() = homeSectionData

    /** The point card's barcode state (loading, barcode, error). */
    val pointCardLiveData get() = barcodeStateLiveData

    /** The point-card inquiry result (linked, not linked, error) the T-point button asks for. */
    val platinumButtonEvent get() = inquiryResultEvent

    /** The barcode card shows only while the point service is enabled for this user. */
    @JvmField
    val userbaseLiveFlow = pointState.map { it == HomeBarcodeAction.Enabled }.asLiveData()

    /** True while a member is signed in to the point service (set by the point state handler). */
    val isLoggedInState = MutableStateFlow(false)

    val distanceMutableStateFlow get() = distanceState

    /** The table-payment button follows whether the selected brand takes in-store payment in the app. */
    val isPaymentVisible get() = hasFeatureFlagState

    /** The running barcode schedule. */
    val job: Job? get() = scheduleJob

    /** The brand id the next home request is made for, and the result state the tab resets. */
    var requestBrandId: String = ""
    var isBrandLoaded: Boolean = false
    var brandResult: HomeDpo? = null

    fun requestHome() = request()

    /** Requests the home data again for [requestBrandId]. */
    fun refreshHome() {
        // request() sends searchKeyword as its third argument, so the id set here is what
        // requestHome receives.
        searchKeyword = requestBrandId
        request()
    }

    fun hasFeatureFlag(): Boolean = hasFeatureFlagState.value

    /** The chosen brand the home date check refreshes (coupon.basket.list.DateRefreshRunnable). */
    fun getSelectedId(): String? = getSelectedBrandId()

    /** Requests the home data again for [brandId]. */
    fun refresh(brandId: String) {
        // Stores the id and then requests at once through refreshHome().
        requestBrandId = brandId
        refreshHome()
    }

    suspend fun loadAccount() = AccountLoadCoroutine(this).invoke()

    suspend fun inquire() = InquiryCoroutine(this).invoke()

    /**
     * Calls the grant directly, without the initial-point flow's checks and without refetching the
     * barcode.
     */
    suspend fun requestGrantInitialPoint() = smilePointUseCase.grantInitialPoint()

    fun startSmilePointSchedule() = startSmilePointScheduleJob()

    /**
     * Fetches the barcode again: [isRefresh] shows loading first; a return from the background or
     * a login also syncs the guest's points.
     */
    fun refreshSmilePoint(
        isRefresh: Boolean = false,
        isComebackFromBackground: Boolean = false,
        fromLogin: Boolean = false,
    ) = getSmilePointBarcodeData(isRefresh, isComebackFromBackground || fromLogin)

    /**
     * Forwards both flags unchanged to getSmilePointBarcodeData().
     */
    fun refreshBarcode(isRefresh: Boolean, refreshPoint: Boolean) =
        getSmilePointBarcodeData(isRefresh, refreshPoint)

    /** A new view shows the last barcode at once, or fetches one when there is none yet. */
    suspend fun smilePointBarcodeStateObserverIn(fragment: Fragment) {
        val lastBarcode = lastBarcodeData
        if (lastBarcode != null) {
            // LiveData.value must be set on the main thread, so this needs to run there.
            barcodeStateLiveData.value = SmilePointBarcodeUiState.Loaded(lastBarcode)
        } else {
            getSmilePointBarcodeData()
        }
    }
}
