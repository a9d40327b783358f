/*
 * Applies a navigation result to the home view model: Close marks the user logged in and refreshes
 * points, and Back stops the barcode and schedule jobs and marks the user logged out.
 */
package app.home.smilepoint

import app.model.NavigationAction
import jp.co.syvarel.coupon.ui.home.HomeFragment
import logging.Logger

internal class BarcodeStateHandlerIn(
    private val fragment: HomeFragment
) {
    suspend fun handle(barcodeState: NavigationAction?) {
        Logger.logger.tag("SyvarelPointHome")
        Logger.logger.debug("smilePointBeaconState: $barcodeState")
        // A null result and every other action fall through to the empty branch and change
        // nothing.
        when (barcodeState) {
            NavigationAction.Close -> {
                fragment.viewModel.isLoggedInState.value = true
                fragment.viewModel.refreshSmilePoint(fromLogin = true)
            }
            NavigationAction.Back -> {
                fragment.viewModel.apply {
                    // 実行中のジョブを止めて状態を戻す
                    barcodeJob?.cancel()
                    scheduleJob?.cancel()
                    barcodeJob = null
                    scheduleJob = null
                    isLoggedInState.value = false
                }
            }
            else -> {}
        }
    }
}
