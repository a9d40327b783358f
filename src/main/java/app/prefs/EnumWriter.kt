/*
 * Stores a PointDisplayType as its constant name, which is the form EnumReader matches when it
 * reads the value back.
 */
package app.prefs

import android.content.SharedPreferences

class EnumWriter : (SharedPreferences.Editor, String, app.model.PointDisplayType) -> SharedPreferences.Editor {
    override fun invoke(editor: SharedPreferences.Editor, propertyKey: String, value: app.model.PointDisplayType) : SharedPreferences.Editor {
        return value.let { editor.putString(propertyKey, it.name) }
    }
}
