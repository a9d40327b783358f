/*
 * Refreshes the home barcode for each reload action emitted while the lifecycle is at least the
 * given state, and ignores all other actions.
 */
package app.home.smilepoint

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.model.HomeBarcodeAction
import jp.co.syvarel.coupon.ui.home.HomeFragment
import kotlinx.coroutines.flow.Flow

internal object SmilePointBarcodeViewLifecycleCollectIn {
    suspend fun collectIn(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        flow: Flow<HomeBarcodeAction>,
        fragment: HomeFragment
    ) {
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect { barcodeAction ->
                if (barcodeAction is HomeBarcodeAction.ReloadHomeBarcode) {
                    // A fromScreen of 1 counts as a return from the background: lastBarcodeData is
                    // cleared first and the flag goes to refreshBarcode, while other values keep
                    // the stored data.
                    val fromBackgroundScreen =
                        barcodeAction.fromScreen == 1

                    if (fromBackgroundScreen) fragment.viewModel.lastBarcodeData = null
                    fragment.viewModel
                        .refreshBarcode(barcodeAction.isRefresh, fromBackgroundScreen)
                }
            }
        }
    }
}
