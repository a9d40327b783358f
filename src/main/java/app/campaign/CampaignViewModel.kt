/*
 * Holds the campaign list as a LiveData of Resource and derives two deduplicated streams from it.
 * One is an error title through ErrorMessageMapper and the other a visibility flag through
 * IsVisibleMapper; both are combined into uiState. fetchCampaignDpoList drives every change,
 * moving the list through loading, then success or error.
 */
package app.campaign

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.campaign2.CampaignDpo
import app.campaign2.CampaignUsecase
import app.state2.Resource
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class CampaignViewModel(
    val context: Context,
    private val useCase: CampaignUsecase
) : ViewModel() {

    val campaignDpoList = MutableLiveData<Resource<List<CampaignDpo>>>()
    /**
     * distinctUntilChanged drops equal consecutive titles, so a reload that yields the same
     * message does not emit again.
     */
    private val errorTitle = campaignDpoList.map(ErrorMessageMapper(this)::apply).distinctUntilChanged()
    private val isVisible = campaignDpoList.map(IsVisibleMapper()::apply).distinctUntilChanged()
    val uiState = errorTitle.combine(isVisible) { _, _ -> false }

    // Keeps the previous data while loading and when the request fails
    fun fetchCampaignDpoList() {
        // The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared;
        // calling again while one is running starts a second, independent request.
        viewModelScope.launch {
            try {
                campaignDpoList.update { resource ->
                    Resource.loading(resource?.data)
                }

                // coroutineScope returns the use case's result and rethrows any failure from it or
                // its children, so errors reach the catch below.
                coroutineScope {
                    useCase.getCampaignDpoList()
                }.also {
                    // On success the new list replaces the previous data outright.
                    campaignDpoList.update { resource -> Resource.success(it) }
                }
            } catch (error: Exception) {
                // Keeping the old data here matters to ErrorMessageMapper: a failed refresh over
                // an existing list gives a null title, and only a failure with no data yields a
                // message.
                campaignDpoList.update { resource -> Resource.error(resource?.data, error) }
            }
        }
    }
}
