/*
 * Screen state for the point card, with separate LiveData for the display filter, the account, the
 * point inquiry and the unlink result. Each resource field is filled by its own suspend helper,
 * which writes into the matching field. combinedState merges the three resource fields into one
 * loading flag. The stored display type seeds a StateFlow at construction, and a preference
 * listener is registered in init and removed in onCleared.
 */
package app.pointcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import app.model.PointDisplayType
import app.state2.Resource
import app.state2.Status
import app.tpoint.InquiryDpo
import app.tpoint.TPointAccountHolder
import jp.co.syvarel.model.api.Userbase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import linkresult.TLoginUnlink as TLoginUnlinkResult

class PointCardViewModel(val useCase: TPointAccountHolder) : ViewModel() {

    val filterState = MutableLiveData<PointDisplayType>()
    val accountState = MutableLiveData<Resource<Userbase>>()
    val pointsState = MutableLiveData<Resource<InquiryDpo>>()
    val unlinkState = MutableLiveData<Resource<TLoginUnlinkResult>>()

    /**
     * Starts from the stored display type as read when the view model is built.
     */
    private val scope = MutableStateFlow(useCase.getPreferences())
    val scopeAlias: StateFlow<PointDisplayType> = scope

    /**
     * Kept in a field so the same instance that init registers can be unregistered in onCleared.
     */
    private val preferenceListener = PreferenceChangeObserver(this)

    init {
        useCase.accountPreference.registerListener(preferenceListener)
    }

    // True while any of the account, points or unlink requests is loading
    val combinedState: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Every source recomputes the flag from all three fields, so an update to one still sees
        // the others; for example, account success while points are still loading leaves the flag
        // true, and distinctUntilChanged drops the repeated value.
        addSource(accountState) {
            value =
                accountState.value?.status == Status.LOADING ||
                        pointsState.value?.status == Status.LOADING ||
                        unlinkState.value?.status == Status.LOADING
        }
        addSource(pointsState) {
            value =
                accountState.value?.status == Status.LOADING ||
                        pointsState.value?.status == Status.LOADING ||
                        unlinkState.value?.status == Status.LOADING
        }
        addSource(unlinkState) {
            value =
                accountState.value?.status == Status.LOADING ||
                        pointsState.value?.status == Status.LOADING ||
                        unlinkState.value?.status == Status.LOADING
        }
    }.distinctUntilChanged()

    /**
     * Unregisters the listener added in init, so the preference store no longer calls into a
     * cleared view model.
     */
    override fun onCleared() {
        useCase.accountPreference.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Only writes the preference; this method sets neither filterState nor the StateFlow.
     */
    fun setDisplayFilter(type: PointDisplayType) {
        useCase.accountPreference.setDisplayType(type)
    }

    /**
     * The stored display type, which the screen seeds its pick with.
     */
    fun getFilter(): PointDisplayType = useCase.getPreferences()

    /**
     * Runs on the caller's coroutine and writes its result into accountState rather than returning
     * it.
     */
    suspend fun getAccount() = GetAccountSuspend(this).run()

    /**
     * force is kept with the result: the screen opens the link screen for an unlinked card only
     * when it asked with force.
     */
    suspend fun inquire(force: Boolean) = InquireSuspend(this, force).run()

    /**
     * The unlink result goes to unlinkState, and a successful unlink also empties the repository's
     * inquiry cache.
     */
    suspend fun unlink() = UnlinkSuspend(this).run()

}
