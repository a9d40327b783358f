/*
 * Holds one Boolean display flag: booleanState can be written within the module, and displayState
 * gives observers the same value read-only.
 */
package app.pointcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.tpoint.TPointAccountHolder

class PointCardStateViewModel(val useCase: TPointAccountHolder) : ViewModel() {

    val displayState: LiveData<Boolean> get() = booleanState
    internal val booleanState = MutableLiveData<Boolean>()
}
