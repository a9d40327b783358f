/*
 * Writes any Number as a Long via toLong, so a fractional Double is truncated before it is passed
 * to putLong.
 */
package app.prefs

import android.content.SharedPreferences

class LongWriter : (SharedPreferences.Editor, String, Number) -> SharedPreferences.Editor {
    override fun invoke(editor: SharedPreferences.Editor, propertyKey: String, value: Number) : SharedPreferences.Editor {
        return value.toLong().let { editor.putLong(propertyKey, it) }
    }
}
