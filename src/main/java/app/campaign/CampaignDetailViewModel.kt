/*
 * Builds an authorized campaign page URL and publishes it through resultLiveData as a loading,
 * success or error Resource. A caller assigns baseUrl, calls prepareAuthorizedUrl, then observes
 * resultLiveData, errorMessage and isError. The last two are mapped from the same source, so they
 * always change together.
 */
package app.campaign

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.api2.DeviceInfo
import app.campaign2.CampaignUsecase
import app.prefs.AccountStore
import app.state2.Resource
import app.state2.Status
import app.util2.getErrorMessage
import kotlinx.coroutines.launch

class CampaignDetailViewModel(
    private val context: Context,
    internal val useCase: CampaignUsecase,
    private val accountPreference: AccountStore,
) : ViewModel() {
    /* Result, Progress, Error */
    val resultLiveData = MutableLiveData<Resource<String>>()
    /**
     * Yields null when the resource has no message; otherwise it turns that message into display
     * text using the context.
     */
    val errorMessage = resultLiveData.map { resource ->
        resource?.message?.let { error -> error.getErrorMessage(context) }
    }
    val isError: LiveData<Boolean> = resultLiveData.map { it.status == Status.ERROR }

    /**
     * Must be assigned before prepareAuthorizedUrl. It is read only after the token arrives, so a
     * missing value fails inside the coroutine, not at the call.
     */
    lateinit var baseUrl: String

    /* Functions */
    fun prepareAuthorizedUrl() {

        // Invoke loading while campaign detail url is fetched
        resultLiveData.value = Resource.loading(null)
        // Loading is set synchronously before the launch, so observers see it even if the token
        // comes back at once. Each call starts a new coroutine, and whichever finishes last sets
        // the final value.
        viewModelScope.launch {
            runCatching {
                useCase.getIdTokenForWebView()
            }
                .onSuccess { idToken ->
                    val uri = Uri.parse(baseUrl)
                    val userId = accountPreference.userId

                    // Parameters go after any query already in baseUrl, each value encoded by
                    // Uri.Builder; for example, a base ending in ?a=1 becomes
                    // ?a=1&consolstoken=...&osType=Android and so on.
                    resultLiveData.value = Resource.success(
                        uri.buildUpon()
                            .appendQueryParameter("consolstoken", idToken)
                            .appendQueryParameter("osType", "Android")
                            .appendQueryParameter("appVersion", DeviceInfo.getAppVersion())
                            .appendQueryParameter("osVersion", DeviceInfo.getOsVersion())
                            .appendQueryParameter("modelName", DeviceInfo.getModel())
                            .appendQueryParameter("user_id", userId)
                            .build().toString()
                    )
                }.onFailure { error ->
                    resultLiveData.value = Resource.error(null, error)
                }
        }
    }
}
