/*
 * Builds the contact-us web URL. prepareContactUrl fetches an ID token, appends it with the user
 * ID and device details to the configured contact address, and posts the outcome to
 * resultLiveData. errorMessage and isSuccess are both mapped from that LiveData, so they change
 * whenever it is set.
 */
package account.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ConfigSource
import app.api2.DeviceInfo
import app.util2.getErrorMessage
import account.information.AccountUsecase
import kotlinx.coroutines.launch
import app.prefs.AccountStore
import app.state2.Resource
import app.state2.Status

/**
お問い合わせViewModel
 */
class ContactViewModel(
    private val context: Context,
    private val useCase: AccountUsecase,
    private val accountPreference: AccountStore,
    private val apiConstant: ConfigSource
) : ViewModel() {

    internal val resultLiveData = MutableLiveData<Resource<String>>()

    val errorMessage =
        resultLiveData.map {
            // Yields null when the Resource has no message; otherwise getErrorMessage turns the
            // message into display text using the context.
            it?.message?.let { e -> getErrorMessage(context, e) }
        }

    val isSuccess = resultLiveData.map {
        // False for both loading and error, so it cannot tell those two states apart.
        it.status == Status.SUCCESS
    }

    fun prepareContactUrl() {
        resultLiveData.setValue(Resource.loading(null))

        // viewModelScope runs on the main dispatcher, which allows setValue inside this coroutine.
        viewModelScope.launch {
            // Only the token call is wrapped, so only its failure posts an error Resource. The
            // query puts id right after the token, then the OS and device fields.
            runCatching {
                //先にtokenを取得
                useCase.getIdTokenForWebView()
            }.fold(
                onSuccess = { token ->
                    val uri = Uri.parse(apiConstant.contactUsUrl)
                    val userId = accountPreference.userId
                    val url = uri
                        .buildUpon()
                        .appendQueryParameter("consolstoken", token)
                        .appendQueryParameter("id", userId)
                        .appendQueryParameter("osType", "Android")
                        .appendQueryParameter("appVersion", DeviceInfo.getAppVersion())
                        .appendQueryParameter("osVersion", DeviceInfo.getOsVersion())
                        .appendQueryParameter("modelName", DeviceInfo.getModel())
                        .build()
                        .toString()
                    resultLiveData.setValue(Resource.success(url))
                },
                onFailure = {
                    resultLiveData.setValue(Resource.error(null, it))
                }
            )
        }
    }
}
