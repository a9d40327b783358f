/*
 * Holds the account use case, config source and a URL resource that GetUrlCoroutine fills and
 * AuthRedirectActivity observes.
 */
package account.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ConfigSource
import app.state2.Resource
import account.information.AccountUsecase

class AnpanmanViewModel(
    val accountUsecase: AccountUsecase,
    val apiConstant: ConfigSource,
) : ViewModel() {

    val urlLiveData = MutableLiveData<Resource<String>>()
}
