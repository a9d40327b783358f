/*
 * Sets result to the OR of two Boolean LiveData values, but only once both hold a value; the
 * argument is ignored.
 */
package account.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class OrCombiner(val first: LiveData<Boolean>, val second: LiveData<Boolean>, val result: MediatorLiveData<Boolean>) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        if (first.value != null && second.value != null) {
            result.value = first.value!! || second.value!!
        }
    }
}
