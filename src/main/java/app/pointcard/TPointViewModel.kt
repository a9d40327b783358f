/*
 * Holds a String LiveData and the Unit result that TPointIdAuthSuspend writes; exposedResultState
 * gives observers that same result read-only.
 */
package app.pointcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state2.Resource
import app.tpoint.TPointUsecase

class TPointViewModel(val useCase: TPointUsecase) : ViewModel() {

    val stringState = MutableLiveData<String>()
    val resultState = MutableLiveData<Resource<Unit>>()
    val exposedResultState: LiveData<Resource<Unit>> get() = resultState
}
