/*
 * MediatorLiveData callback that sets result to the OR of two Boolean sources.
 */
package account.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import util.getLiveDataValue

/**LiveDataのブーリアン値を合成してもうひとつのLiveDataの値とする*/
class CombineBooleansOr(
    private val first: LiveData<out Boolean?>,
    private val second: LiveData<out Boolean?>,
    private val result: MediatorLiveData<Boolean?>
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Emits only when both sources are non-null: true with null leaves result unchanged, while
        // true with false gives true.
        val v1 = first.value ?: return
        if (second.value == null) return
        val v2 = getLiveDataValue(v1, second) as Boolean

        result.setValue(v1 or v2)
    }
}
