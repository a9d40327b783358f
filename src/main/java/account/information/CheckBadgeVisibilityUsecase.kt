package account.information

import app.prefs.LoginSession
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.LocalDateTime as f_2

class CheckBadgeVisibilityUsecase(
    private val getInformationListUsecase: InformationListUsecase,
    private val anonymousPreference: LoginSession,
) {
    /**
     * The badge shows only when the newest information update is later than the stored last login
     * date.
     */
    suspend fun execute(): Boolean = coroutineScope {
        val latestInformationDate = getLatestInformationDate()

        latestInformationDate > anonymousPreference.lastLoginDate
    }

    private suspend fun getLatestInformationDate(): f_2 {
        // If the list is empty, f_2.f is used for the comparison.
        return getInformationListUsecase.execute(false)
            .maxByOrNull { it.info.latestUpdateDate }
            ?.info?.latestUpdateDate ?: f_2.MIN
    }
}
