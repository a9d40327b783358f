/*
 * Only holds the manual-scan settings and an IO dispatcher. CheckNeverShowAgainCoroutine reads the
 * flag through the preference field.
 */
package app.payment.usecase

import app.prefs.ManualScanSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CheckIfMarkedAsNeverShowAgainUseCase(
    preference: ManualScanSettings,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val preference: ManualScanSettings = preference
}
