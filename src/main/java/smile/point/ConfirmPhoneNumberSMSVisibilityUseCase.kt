/*
 * Decides whether the confirm-phone SMS prompt becomes visible and publishes the answer through
 * smsVisibility, while pointStateFlow re-exposes the repository's refresh stream.
 * initialPointCheck checks the account type and stored display timestamp, then calls the
 * initial-point API on the IO dispatcher.
 */
package smile.point

import app.model.DialogAction
import app.prefs.AccountStore
import infra.SmilePointRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class ConfirmPhoneNumberSMSVisibilityUseCase(
    val smilePointRepository: SmilePointRepository,
    val accountPreference: AccountStore
) {
    val pointStateFlow: SharedFlow<DialogAction> = smilePointRepository.refreshFlow
    val smsVisibility = MutableStateFlow(false)

    suspend fun initialPointCheck(userID: String?, userType: String?) {
        // Continues only for a member whose userID is null or empty; any other case returns and
        // leaves smsVisibility unchanged.
        if (!accountPreference.isUserTypeMember() || !userID.isNullOrEmpty()) return
        // When this flag is set, the prompt may show again only once 30 or more whole days have
        // passed since the stored date (last shown on day 1, eligible from day 31); otherwise it
        // may show at most once per calendar day.
        val isShowSms = if (accountPreference.isDoNotDisplayNextTimeConfirmPhone2()) { // check 30 ngày
            val daysUntilThirty = ChronoUnit.DAYS.between(
                accountPreference.getLastShowConfirmPhoneSMSTimestamp2().toLocalDate(),
                LocalDate.now()
            )
            daysUntilThirty >= 30
        } else accountPreference.getLastShowConfirmPhoneSMSTimestamp2().toLocalDate() != LocalDate.now()
        if (isShowSms && smilePointRepository.shouldCheckInitialPoint(userType)) {
            try {
                withContext(Dispatchers.IO) {
                    smilePointRepository.initialPointCheckApiCall()
                }.apply {
                    smsVisibility.value = canEarnInitialPoint
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
            }
        }
    }
}
