/*
 * Remembers whether the manual should be skipped before a scan. The nested implementation binds
 * that flag to a boolean key in the SharedPreferences it is given.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

interface ManualScanSettings {
    fun getShouldNotShowManualBeforeScan2(): Boolean
    fun markShouldNotShowManualBeforeScan()
    fun clear()

    class ManualScanSettingsImpl(private val preferences: SharedPreferences) : ManualScanSettings {

        override fun getShouldNotShowManualBeforeScan2(): Boolean = shouldNotShowManualBeforeScan

        override fun markShouldNotShowManualBeforeScan() {
            shouldNotShowManualBeforeScan = true
        }

        override fun clear() {
            // Removes every key in the supplied preferences, so anything else stored in the same
            // file is lost too.
            preferences.edit { clear() }
        }

        private var shouldNotShowManualBeforeScan: Boolean by preferences.boolean("shouldNotShowManualBeforeScan")
    }
}
