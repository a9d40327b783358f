package jp.co.syvarel.orderly.ui

import android.content.Context
import app.navigation.Navigator
import jp.co.syvarel.model.api.Auth0TokenResponse

// The members the online-order web screens call under their own names.

/** Where the web login sends the app next ("ec_history", ...): the response's "r". */
internal val Auth0TokenResponse.state: String get() = r

/** An in-app web page with a fixed title. */
internal fun Navigator.openWebPage(context: Context, url: String, title: String?) =
    openWebView(context, url, title)

/** The same redirect ("to_history", ...) under the name the takeout web screen reads. */
internal val Auth0TokenResponse.destination: String get() = r

/** The web requests' app version, OS version and model headers, under the names the EC screen reads. */
internal val app.api2.DeviceInfo.appVersion: String get() = app.api2.DeviceInfo.getAppVersion()
internal val app.api2.DeviceInfo.osVersion: String get() = app.api2.DeviceInfo.getOsVersion()
internal val app.api2.DeviceInfo.model: String get() = app.api2.DeviceInfo.getModel()

/** The page the web login sends the EC screen to next ("ec", "ec_history", "ec_visited"): the response's "r". */
internal val Auth0TokenResponse.redirectTo: String get() = r

/** The member's point-card display choice, and its main_card parameter value (null: none). */
internal fun app.prefs.AccountStore.cardInfo(): app.model.PointDisplayType = pointCardDisplayStatus
internal fun app.model.PointDisplayType.mainCard(): String? = toParamValue()
