package app.home.smilepoint

import android.content.Context
import app.api2.ConfigSource
import app.navigation.Navigator

// The navigator and config members the home point card's jobs call, under their names.

fun Navigator.openPointHistory(context: Context, isReload: Boolean) = openSmilePointHistory(context, isReload)

/** A guest is sent to the login screen. */
fun Navigator.openGuestLogin(context: Context, loginFlow: Boolean, isInit: Boolean) =
    openLogin(context, loginFlow, isInit)

/** The page that introduces the point service. */
fun ConfigSource.poiproIntroductionUrl(): String = pointUrl
