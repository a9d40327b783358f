/*
 * Writes any Number as an Int via toInt, so a Double loses its fraction and a Long may lose high
 * bits.
 */
package app.prefs

import android.content.SharedPreferences

class IntWriter : (SharedPreferences.Editor, String, Number) -> SharedPreferences.Editor {
    override fun invoke(editor: SharedPreferences.Editor, propertyKey: String, value: Number) : SharedPreferences.Editor {
        return value.toInt().let { editor.putInt(propertyKey, it) }
    }
}
