/*
 * Copies each brightness value from the flow into the activity window's screenBrightness while the
 * lifecycle is at least the given state.
 */
package app.home.smilepoint

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import jp.co.syvarel.coupon.ui.home.HomeFragment
import kotlinx.coroutines.flow.Flow

internal object SmilePointBarcodeCollectIn {
    suspend fun collectIn(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        flow: Flow<Float>,
        fragment: HomeFragment
    ) {
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect { brightness ->
                fragment.activity?.window?.let { window ->
                    val layoutParams = window.attributes?.apply {
                        screenBrightness = brightness
                    }
                    // Reassigning the attributes is what applies the change, because editing the
                    // returned object alone does not update the window.
                    window.attributes = layoutParams
                }
            }
        }
    }
}
