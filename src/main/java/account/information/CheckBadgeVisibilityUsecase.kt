/*
 * Decides whether the news badge should show: true only when the newest information update date is
 * strictly later than the stored last login date.
 */
package account.information

import app.prefs.LoginSession
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.LocalDateTime

class CheckBadgeVisibilityUsecase(
    private val getInformationListUsecase: InformationListUsecase,
    private val anonymousPreference: LoginSession,
) {
    suspend fun execute(): Boolean = coroutineScope {
        val latestInformationDate = getLatestInformationDate()

        // Equal dates give false, and an empty list gives MIN, which is never later, so no badge
        // shows.
        latestInformationDate > anonymousPreference.lastLoginDate
    }

    private suspend fun getLatestInformationDate(): LocalDateTime {
        // If the list is empty, LocalDateTime.MIN is used for the comparison.
        return getInformationListUsecase.execute(false)
            .maxByOrNull { it.info.latestUpdateDate }
            ?.info?.latestUpdateDate ?: LocalDateTime.MIN
    }
}
