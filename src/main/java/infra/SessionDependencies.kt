package infra

import app.prefs.LoginSession as UserPreferences
import app.repository.StoreSource

/**
 * [authStore] と [userPreferences] をまとめて受け渡すためのホルダー。
 */
class SessionDependencies(
    authStore: StoreSource,
    userPreferences: UserPreferences,
) {
    /**
     * Same StoreSource type that ServiceBundle exposes as storeSource.
     */
    val authStore: StoreSource = authStore
    val userPreferences: UserPreferences = userPreferences
}

/**
 * The same holder under the name the coupon use cases and the object graph give it.
 */
typealias StoreRepository = SessionDependencies
