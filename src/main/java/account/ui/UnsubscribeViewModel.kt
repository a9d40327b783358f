/*
 * Holds the unsubscribe screen's state in LiveData: unsubscribeResult is written by the
 * unsubscribe coroutine and read through unsubscribeState, and flagState turns true once
 * pageLoaded runs. errorMessage derives a Boolean from each unsubscribe Resource's status, while
 * fetchAccount hands the view model to AccountFetchJob.
 */
package account.ui

import android.content.Context
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.state2.Resource
import app.util2.getErrorMessage
import account.information.UnsubscribeUsecase
import jp.co.syvarel.model.api.Userbase

class UnsubscribeViewModel(private val context: Context, val useCase: UnsubscribeUsecase) : ViewModel() {

    val unsubscribeResult = MutableLiveData<Resource<Unit>>()
    private val flagResult = MutableLiveData<Boolean>()
    internal val userbaseResult = MutableLiveData<Resource<Userbase>>()

    val unsubscribeState: LiveData<Resource<Unit>> = unsubscribeResult
    val flagState: LiveData<Boolean> = flagResult

    init {
        // The mapped error text LiveData is not kept
        unsubscribeState.map { b ->
            b?.message?.let {
                getErrorMessage(context, it)
            }
        }
    }

    /**
     * True when the Resource's status has ordinal 2; like any map result, it only updates while
     * observed.
     */
    val errorMessage: LiveData<Boolean> = unsubscribeState.map(SuccessStatusMapper()::apply)

    /** The unsubscribe page finished loading: flagState turns true. */
    fun pageLoaded() {
        flagResult.value = true
    }

    /** Loads the account into userbaseResult (loading, then success or error). */
    fun fetchAccount() {
        // Launched in viewModelScope, so the fetch is cancelled when the view model is cleared.
        viewModelScope.launch { AccountFetchJob(this@UnsubscribeViewModel).fetch() }
    }

    /**
     * Same ordinal check as LoadedStatusFilter, typed for Resource<Unit>.
     */
    class SuccessStatusMapper : Function<Resource<Unit>, Boolean> {
        override fun apply(b: Resource<Unit>): Boolean {
            return b.status.ordinal == 2
        }
    }
}
