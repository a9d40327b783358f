package app.prefs

import android.content.SharedPreferences

class EnumWriter : (SharedPreferences.Editor, String, app.model.PointDisplayType) -> SharedPreferences.Editor {
    private val key: String = "pointCardDisplayStatus"
    override fun invoke(editor: SharedPreferences.Editor, propertyKey: String, value: app.model.PointDisplayType) : SharedPreferences.Editor {
        // Stores the constant's name, so renaming a constant makes older stored values read as the
        // default.
        return value.let { editor.putString(key, it.name) }
    }
}
