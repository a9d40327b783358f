/*
 * Runs a BeaconEnvironment check for the ViewModel's context and emits its one result into the
 * collecting flow.
 */
package app.launcher.ui

import app.beacon2.BeaconEnvironment
import kotlinx.coroutines.flow.FlowCollector

// メソッドcheckBeaconAvailabilityの処理
suspend fun FlowCollector<Any?>.CheckBeaconAvailabilityRoutine(viewModel: LauncherViewModel) {
    val beaconEnv = BeaconEnvironment(viewModel.context)
    val result = beaconEnv()
    emit(result)
}
