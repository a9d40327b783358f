package app.campaign

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.campaign2.CampaignDpo
import app.campaign2.CampaignDpoListLoader
import app.campaign2.CampaignUsecase
import app.state2.Resource
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Derives the error title and the visibility flag from one shared resource stream, so both always
 * reflect the same load result.
 */
internal class CampaignViewModel(
    val context: Context,
    private val useCase: CampaignUsecase
) : ViewModel() {

    private val campaignDpoList = MutableLiveData<Resource<List<CampaignDpo>>>()
    /**
     * distinctUntilChanged stops observers re-rendering when a reload maps to the same title.
     */
    private val errorTitle = Transformations.map(campaignDpoList, ErrorMessageMapper(this)).distinctUntilChanged()
    private val isVisible = Transformations.map(campaignDpoList, IsVisibleMapper()).distinctUntilChanged()
    val uiState = errorTitle.combine(isVisible) { _, _ -> false }

    // Keeps the previous data while loading and when the request fails
    fun getCampaignDpoList() {
        viewModelScope.launch {
            try {
                campaignDpoList.update { resource ->
                    Resource.loading(resource?.data)
                }

                // coroutineScope rethrows a failure of the loader here, so the catch below records
                // it as an error.
                coroutineScope {
                    CampaignDpoListLoader(useCase).invoke()
                }.also {
                    campaignDpoList.update { resource -> Resource.success(it) }
                }
            } catch (error: Exception) {
                // The previous list is kept on failure, so the screen can still show stale data.
                campaignDpoList.update { resource -> Resource.error(resource?.data, error) }
            }
        }
    }
}
