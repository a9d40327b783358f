/*
 * Declares storage for favorite brand IDs, legacy user and device IDs, a session token and secret,
 * and a last-sync key and value.
 */
package app.prefs

interface StringPrefStore {
    /**
     * The nullable return type lets implementations report that nothing is stored, as distinct
     * from an empty set.
     */
    fun getFavoriteBrandIds(): Set<String>?
    fun getMigrationFavoriteBrandIdsCsv(): String?
    fun setFavoriteBrandIds(favoriteBrandIds: Set<String>?)

    fun clear()

    fun addFavoriteBrandIds(brandIds: Set<String>)
    fun addFavoriteBrandId(brandId: String)

    fun getLegacyBrandIdCsv(): String?

    fun getLegacyUserId(): String?

    fun getLegacyDeviceId(): String?

    fun setLegacyUserId(userId: String)

    fun setLegacyDeviceId(deviceId: String)

    fun getSessionToken(): String?

    fun getSessionSecret(): String?

    fun setSessionToken(token: String)
    fun setSessionSecret(secret: String)

    /**
     * The last-sync key can only be set through this contract. Only the value has a getter.
     */
    fun setLastSyncKey(key: String)
    fun setLastSyncValue(value: String)
    fun getLastSyncValue(): String?

    fun getAllFavoriteBrandIds(): Set<String>?
}
