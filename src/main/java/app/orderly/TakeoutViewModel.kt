/*
 * Holds a loggedIn LiveData and a plain enabled flag, which AccountEnabledMapper reads. Neither
 * value is set here.
 */
package app.orderly

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.AccountStore
import app.usecase.AccountUseCase

class TakeoutViewModel (context: Context, useCase: AccountUseCase, private val accountPreference: AccountStore) : ViewModel() {

    val loggedIn = MutableLiveData<Boolean>()
    var enabled = false

}
