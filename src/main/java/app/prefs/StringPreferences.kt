/*
 * Reads and writes string and string-set keys in one app-private file, with each setter writing a
 * single key through edit {}, which applies the change without a blocking commit. Favourite brand
 * ids come from two keys, the current set and a comma-separated value from migration, and
 * getAllFavoriteBrandIds merges them.
 */
package app.prefs

import android.content.Context
import androidx.core.content.edit

/**
 * The string settings of the auth logic: favourite brand ids, the values carried over from the
 * earlier app (brand csv, user and device id), the session token and secret, and the last sync
 * value. They live in their own preferences file.
 */
class StringPreferences(context: Context) : StringPrefStore {

    private val preferences = context.getSharedPreferences("sky-visit-session", Context.MODE_PRIVATE)

    override fun getFavoriteBrandIds(): Set<String>? = preferences.getStringSet("favoriteBrandIds", null)

    override fun getMigrationFavoriteBrandIdsCsv(): String? = preferences.getString("migrationFavoriteBrandIdsCsv", null)

    override fun setFavoriteBrandIds(favoriteBrandIds: Set<String>?) {
        // Passing null to putStringSet removes the key, so getFavoriteBrandIds then returns null.
        preferences.edit { putStringSet("favoriteBrandIds", favoriteBrandIds) }
    }

    override fun clear() {
        // Wipes every key of this file at once, the session token and secret and the carried-over
        // values included.
        preferences.edit { clear() }
    }

    override fun addFavoriteBrandIds(brandIds: Set<String>) {
        // Builds a new set from the stored one plus the new ids, with duplicates collapsing:
        // stored {a, b} plus {b, c} writes {a, b, c}.
        setFavoriteBrandIds((getFavoriteBrandIds() ?: emptySet()) + brandIds)
    }

    override fun addFavoriteBrandId(brandId: String) {
        addFavoriteBrandIds(setOf(brandId))
    }

    override fun getLegacyBrandIdCsv(): String? = preferences.getString("legacyBrandIdCsv", null)

    override fun getLegacyUserId(): String? = preferences.getString("legacyUserId", null)

    override fun getLegacyDeviceId(): String? = preferences.getString("legacyDeviceId", null)

    override fun setLegacyUserId(userId: String) {
        preferences.edit { putString("legacyUserId", userId) }
    }

    override fun setLegacyDeviceId(deviceId: String) {
        preferences.edit { putString("legacyDeviceId", deviceId) }
    }

    override fun getSessionToken(): String? = preferences.getString("sessionToken", null)

    override fun getSessionSecret(): String? = preferences.getString("sessionSecret", null)

    override fun setSessionToken(token: String) {
        preferences.edit { putString("sessionToken", token) }
    }

    override fun setSessionSecret(secret: String) {
        preferences.edit { putString("sessionSecret", secret) }
    }

    override fun setLastSyncKey(key: String) {
        preferences.edit { putString("lastSyncKey", key) }
    }

    override fun setLastSyncValue(value: String) {
        preferences.edit { putString("lastSyncValue", value) }
    }

    override fun getLastSyncValue(): String? = preferences.getString("lastSyncValue", null)

    override fun getAllFavoriteBrandIds(): Set<String>? {
        // Blank pieces are dropped but pieces are not trimmed: "a,,b" gives {a, b}, "a, b" gives
        // "a" and " b", and a missing csv gives the empty set.
        val csv = getMigrationFavoriteBrandIdsCsv()?.split(",")?.filter { it.isNotBlank() }?.toSet() ?: emptySet()
        val ids = getFavoriteBrandIds()
        // Null only when there is no stored set and the csv yields nothing. A stored empty set
        // still gives an empty set, and no stored set with csv "x" gives {x}. The csv key stays in
        // place after the merge.
        return if (ids == null && csv.isEmpty()) null else (ids ?: emptySet()) + csv
    }
}
