/*
 * Callback for a MediatorLiveData. Once both String sources are non-null, it resets result to
 * null, ignoring the value handed to invoke.
 */
package account.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import util.getLiveDataValue

/**両方の値が揃ったら、もうひとつのLiveDataの値をnullに戻す */
class CombineStringsAndClearAlt(
    private val first: LiveData<out String?>,
    private val second: LiveData<out String?>,
    private val result: MediatorLiveData<String?>
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val v1 = first.value ?: return
        if (second.value == null) return
        val v2 = getLiveDataValue(v1, second) as String

        if (!v1.isBlank()) {
            v2.isBlank()
        }

        // Skipped while either source is still null, so a pending source never clears result.
        result.setValue(
            null
        )
    }
}
