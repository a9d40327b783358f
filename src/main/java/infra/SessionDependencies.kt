package infra

import prefs.UserPreferences
import app.repository.StoreSource

/**
 * [authStore] と [userPreferences] をまとめて受け渡すためのホルダー。
 */
class AuthDependencies(
    authStore: StoreSource,
    userPreferences: UserPreferences,
) {
    /**
     * Same StoreSource type that DataDependencies exposes as accountStore.
     */
    val authStore: StoreSource = authStore
    val userPreferences: UserPreferences = userPreferences
}
