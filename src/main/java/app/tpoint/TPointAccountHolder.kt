/*
 * Holds an account store and two repositories, and reads the point-card display setting from the
 * store.
 */
package app.tpoint

import app.model.PointDisplayType
import app.prefs.AccountStore
import infra.AccountRepository
import infra.TPointRepository

class TPointAccountHolder(
    val accountPreference: AccountStore,
    val accountRepository: AccountRepository,
    val tPointRepository: TPointRepository
) {
    fun getPreferences(): PointDisplayType {
        return accountPreference.pointCardDisplayStatus
    }
}
