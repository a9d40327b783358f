/*
 * A file-private geolocation callback that ignores both the origin and the permission callback.
 */
package app.webview

import android.webkit.GeolocationPermissions

/** 何もしない (String?, Callback?) -> Unit */
private object NoOpGeolocationCallback :
    (String?, GeolocationPermissions.Callback?) -> Unit {
    override fun invoke(p1: String?, p2: GeolocationPermissions.Callback?) = Unit
}
