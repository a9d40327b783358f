package app.main.handlers

import android.app.Activity
import android.content.Context
import android.net.Uri
import account.ui.AccountViewModel
import account.ui.CheckIsVisibleBadgeCoroutine
import androidx.lifecycle.viewModelScope
import app.navigation.Navigator
import app.navigation.ScreenNavigator
import app.webview.DeepLinkHandler as WebDeepLinkHandler
import jp.co.syvarel.main.ui.MainActivity
import jp.co.syvarel.model.api.BrandImage
import kotlinx.coroutines.launch

// The members the main screen's handlers call under their own names.

/** The member-info screen (deep link "member_info"). */
internal fun Navigator.openMemberInfo(context: Context) = navigateToMemberInfo(context)

/** The point-card screen (deep link "point_card_setting"). */
internal fun Navigator.openPointCardSettings(context: Context) = navigateToPointCard(context)

/**
 * The navigation module's part of a dynamic link: a link the app's deep-link rules resolve to one
 * of its screens (coupon, campaign, T-point, anpan pages) opens through openDeepLink and counts as
 * handled. Links to the main screen itself (/app/main, /app/launch, the app scheme's "main" host)
 * and any other link are left to the caller, which reads their "to" parameter.
 */
internal fun Navigator.handleUri(activity: Activity, uri: Uri): Boolean {
    // An /app/payment/order link opens the order's payment detail (and counts as handled).
    if (activity is MainActivity && (this as? ScreenNavigator)?.handleOrderDeepLink(activity, uri) == true) return true
    val path = uri.path.orEmpty()
    if (path.startsWith("/app/main") || path.startsWith("/app/launch") || uri.host == "main") {
        return false
    }
    WebDeepLinkHandler(activity, activity.packageName).resolveIntent(uri) ?: return false
    openDeepLink(activity, uri.toString())
    return true
}

/** The brand's logo image, as the takeout coupon shows it. */
internal val BrandImage.url: String get() = smallLogoUrl

/** Reads the news badge rule again; the result lands in memberStatus (CheckIsVisibleBadgeCoroutine). */
internal fun AccountViewModel.checkIsVisibleBadge() {
    viewModelScope.launch { CheckIsVisibleBadgeCoroutine(this@checkIsVisibleBadge)() }
}

/** The member's login state, as the deep-link rules read it ("member_info" needs a member). */
internal val AccountViewModel.loginState: app.prefs.AccountStore get() = accountPreference
internal val app.prefs.AccountStore.isLoggedIn: Boolean get() = isLoggedIn()
