/*
 * A link span that, on click, passes the widget's context and the span's fixed URL to the
 * Navigator instead of using URLSpan's default handling.
 */
package app.link

import android.text.style.URLSpan
import android.view.View
import app.navigation.Navigator

internal class UrlClickSpan(val handler: Navigator) :
    URLSpan("https://loyalty.example/") {
    override fun onClick(widget: View) {
        handler.navigate(widget.context, url)
    }
}
