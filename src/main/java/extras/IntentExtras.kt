package extras

import android.content.Context

/**
 * Intent extra keys shared by the screens that open a URL and the navigator that starts them.
 * The key carries the package name, so it is the same wherever it is computed with a context of
 * this app.
 */
object IntentExtras {
    fun urlKey(context: Context): String = "${context.packageName}.extra_url"
}
