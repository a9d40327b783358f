package account.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ConfigSource
import app.api2.DeviceInfo
import errors.getErrorMessage
import account.information.AccountUsecase
import kotlinx.coroutines.launch
import app.prefs.AccountStore
import app.state2.Resource
import state.Status

/**
お問い合わせViewModel
 */
class ContactViewModel(
    private val context: Context,
    private val useCase: AccountUsecase,
    private val accountPreference: AccountStore,
    private val apiConstant: ConfigSource
) : ViewModel() {

    /**
     * Single source for errorMessage and isSuccess below; each Resource sent here drives both.
     */
    private val resultLiveData = MutableLiveData<Resource<String>>()

    /**
     * Runs getErrorMessage with the ViewModel's context, so the message is resolved from app
     * resources.
     */
    val errorMessage =
        Transformations.map(resultLiveData) {
            // Null when the Resource has no message, so loading and success states yield no error
            // text.
            it?.message?.let { e -> getErrorMessage(context, e) }
        }

    /**
     * True only for Status.SUCCESS; loading and error both map to false.
     */
    val isSuccess = Transformations.map(resultLiveData) {
        it.status == Status.SUCCESS
    }

    fun prepareContactUrl() {
        resultLiveData.i(Resource.loading())

        viewModelScope.launch {
            // The token is fetched first because it goes into the URL; any throwable from it
            // becomes an error Resource with null data.
            runCatching {
                //先にtokenを取得
                useCase.getIdTokenForWebView()
            }.fold(
                onSuccess = { token ->
                    val uri = Uri.parse(apiConstant.contactUsUrl)
                    val userId = accountPreference.getUserId2()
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
                    resultLiveData.i(Resource.success(url))
                },
                onFailure = {
                    resultLiveData.i(Resource.error(null, it))
                }
            )
        }
    }
}
