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
