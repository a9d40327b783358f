/*
 * Ignores its flag, emits Confirm on the repository's refresh signal, then stores the current time
 * as the last SMS prompt display.
 */
package smile.point

import app.model.DialogAction
import org.threeten.bp.LocalDateTime

class SmsVisibilityUpdateCollector(private val useCase: ConfirmPhoneNumberSMSVisibilityUseCase) { suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") canEarnInitialPoint: Boolean) { useCase.smilePointRepository.refreshSignal.emit(DialogAction.Confirm); useCase.accountPreference.setLastShowConfirmPhoneSMSTimestamp(LocalDateTime.now()) }
}
