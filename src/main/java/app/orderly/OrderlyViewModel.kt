package app.orderly

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state2.Resource
import app.usecase.AccountUseCase
import jp.co.syvarel.model.api.Userbase

class OrderlyViewModel (context: Context, val useCase: AccountUseCase) :
    ViewModel() {

    /**
     * Filled only by getAccount, which moves it through loading, success and error.
     */
    internal val accountData = MutableLiveData<Resource<Userbase?>>()
    internal val loading = MutableLiveData(false)

    /**
     * Whether the account getAccount fetched last is a member's: the delivery button opens the web
     * shop's top page for a member and its login page otherwise. False until a fetch succeeds.
     */
    @JvmField
    val appInstalled = MutableLiveData(false)

}
