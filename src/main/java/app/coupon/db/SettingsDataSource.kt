package app.coupon.db

/**
 * getAll is the only member; its untyped results need casting before use.
 */
interface SettingsDataSource {
    suspend fun getAll(): List<*>
}
