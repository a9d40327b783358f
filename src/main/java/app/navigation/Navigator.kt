/*
 * Declares the screen transitions the app offers, grouped by area: startup and setup, login and
 * sign-up, main tabs, coupons, payment, campaigns, web, my page and points. The members outside
 * the last group return nothing and take a Context, or a FragmentActivity where the caller must be
 * an activity; the last group hands back an Intent for the caller to deliver. Several members
 * carry Kotlin default arguments, which Java callers do not get, so from Java every argument must
 * be passed. An implementing class cannot declare defaults of its own on these overrides, so the
 * defaults here are the only ones.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.model.EntryPoint

/**
 * 画面遷移
 *
 * Screens, push handlers and web clients open other screens only through this interface;
 * [IntentNavigator] is its implementation.
 */
interface Navigator {

    // --- 起動・初期設定 ---

    fun toLauncher(context: Context)

    fun toInitialSetup(context: Context, loginFlow: Boolean, termsFlow: Boolean)

    fun toTermsAgreement(context: Context, entryPoint: EntryPoint?)

    /**
     * Both flags default to false, so toLogin(context) is the same call as toLogin(context, false,
     * false).
     */
    fun toLogin(context: Context, loginFlow: Boolean = false, isInit: Boolean = false)

    fun toBrandSelection(context: Context, loginFlow: Boolean)

    /**
     * Every argument after context is nullable and has no default, so callers pass null explicitly
     * for whatever they lack.
     */
    fun toMain(context: Context, toNav: String?, url: String?, target: String?, bundle: Bundle?)

    fun toCouponDetail(context: Context, couponId: String?)

    fun openLauncher(context: Context)

    fun openEntry(context: Context, entryPoint: EntryPoint?)

    fun openEntryScreen(context: Context)

    /**
     * Only isInit has a default (false) and loginFlow must always be given, unlike openLogin and
     * openRegister, where both flags are required.
     */
    fun openMain(context: Context, loginFlow: Boolean, isInit: Boolean = false)

    fun openSuccessNotificationSettingsPage(context: Context)

    fun openMaintenance(context: Context)

    fun logout(activity: FragmentActivity)

    // --- ログイン・会員登録 ---

    fun openLogin(context: Context, loginFlow: Boolean, isInit: Boolean)

    fun showLogin(context: Context)

    /**
     * Both origin flags default to false, so navigateToLogin(context) is the plain call.
     */
    fun navigateToLogin(context: Context, fromSplash: Boolean = false, fromEntitlementAlert: Boolean = false)

    fun navigateToSignUp(context: Context)

    fun navigateAfterLogin(context: Context, guestEnabled: Boolean)

    fun navigateGuest(context: Context, guestEnabled: Boolean)

    fun navigateDefault(context: Context)

    fun navigateToMain(context: Context)

    fun navigateToPointGuide(context: Context)

    fun openRegister(context: Context, loginFlow: Boolean, isInit: Boolean)

    fun showRegisterAccount(context: Context, loginFlow: Boolean, isInit: Boolean)

    fun navigateRegisterAccount(context: Context, isTPointRecycleOnly: Boolean, isUpdateAccount: Boolean)

    // --- メイン・タブ ---

    fun navigate(context: Context, toNav: String?, bundle: Bundle? = null)

    fun navigateTo(context: Context, toNav: String?)

    fun openForResult(context: Context, toNav: String?, bundle: Bundle?)

    fun navigateHome(context: Context, loginFlow: Boolean, termsFlow: Boolean)

    fun navigateToHome(context: Context)

    fun navigateToTop(context: Context)

    fun navigateToBack(context: Context)

    // --- クーポン ---

    fun openCoupon(context: Context, couponId: String?)

    fun openLink(context: Context, couponId: String?)

    fun openCouponDetail(context: Context, payload: Bundle)

    fun openCouponList(context: Context, brandId: String, storeId: String?, distance: Int?)

    fun openBasket(context: Context)

    /**
     * Takes a FragmentActivity rather than a Context, as do logout, the location and notification
     * settings screens and openDPoint.
     */
    fun openMap(activity: FragmentActivity, latitude: Double, longitude: Double)

    // --- 決済 ---

    fun open(context: Context, bundle: Bundle)

    fun openPayment(context: Context, bundle: Bundle)

    fun navigateToOrder(context: Context)

    fun navigateToTablePayment(context: Context)

    fun navigateToInStorePaymentHistory(context: Context)

    fun navigateToCreditCards(context: Context)

    // --- キャンペーン・お知らせ ---

    fun openCampaign(context: Context, informationId: String, headerTitle: String?)

    /**
     * After context, only uri is required: title and bright default to null and platinum to false.
     * openFair takes the same kinds of values with no defaults.
     */
    fun openCampaignDetail(
        context: Context,
        uri: String,
        title: String? = null,
        bright: Int? = null,
        platinum: Boolean = false
    )

    fun openFair(context: Context, uri: String, title: String?, bright: Int?, isPlatinum: Boolean)

    // --- Web ---

    fun openDeepLink(context: Context, uri: String)

    fun openUrl(context: Context, uri: String)

    fun openUri(context: Context, uri: Uri)

    fun openInApp(context: Context, url: String)

    fun openInside(context: Context, url: String)

    fun openWebUrl(context: Context, url: String)

    fun openExternalUrl(context: Context, url: String)

    fun openExternalLink(context: Context, url: String)

    fun openExternalBrowser(context: Context, url: String)

    fun openAmazonRakutenUrl(context: Context, url: String)

    fun openWebPage(context: Context, url: String)

    /**
     * Overloads the two-argument openWebPage. Kotlin picks by argument count, so a four-argument
     * call lands here.
     */
    fun openWebPage(context: Context, isDisplay: Boolean, uri: String, title: String?)

    /**
     * title defaults to null.
     */
    fun openWebView(context: Context, uri: String, title: String? = null)

    fun openPopupWebPage(context: Context, uri: String)

    fun openPhoneOptIn(context: Context, uri: String, title: String?)

    fun openScMapUrl(context: Context, uri: String, title: String?)

    fun openNewEcOrderHistory(context: Context, uri: String, title: String?)

    fun openRsOrderHistory(context: Context, uri: String)

    // --- マイページ ---

    fun openMyPage(context: Context)

    fun navigateToMemberInfo(context: Context)

    fun navigateToFavorites(context: Context, loginFlow: Boolean)

    fun navigateToUnsubscribe(context: Context)

    fun navigateToHowToApp(context: Context, isSingleTop: Boolean, isShowNewsDialog: Boolean)

    fun navigateToHowSyvarelPoints(context: Context)

    fun navigateToHowToTakeout(context: Context)

    fun navigateToHowToNewEc(context: Context)

    fun navigateToLicence(context: Context)

    fun navigateToLocationSettings(activity: FragmentActivity)

    fun navigateToNotificationSettings(activity: FragmentActivity)

    fun openAppStore(context: Context)

    fun openStore(context: Context)

    // --- ポイント ---

    fun openSmilePointHistory(context: Context, isReload: Boolean)

    fun navigateToPointCard(context: Context)

    fun openPointCardLink(context: Context)

    fun openLinked(context: Context)

    fun openPremium(context: Context)

    fun openRegisterLink(context: Context)

    fun openDPoint(activity: FragmentActivity)

    fun openRPoint(context: Context)

    // --- Intent (通知など、起動せずに返す) ---

    fun pointHistoryIntent(context: Context): Intent

    /**
     * These builders return an Intent without starting anything, so a notification or other
     * deferred caller can wrap it. Each needs a Context except externalLinkIntent.
     */
    fun mainPointHistoryIntent(context: Context, payload: Bundle): Intent

    fun smilePointHistoryIntent(context: Context, action: String): Intent

    fun campaignDetailIntent(context: Context, campaignId: String?): Intent

    fun couponDetailIntent(context: Context, couponId: String?): Intent

    fun webPageIntent(context: Context, url: String?): Intent

    /**
     * The only builder here with a nullable return, so callers must check for null before starting
     * the Intent.
     */
    fun externalLinkIntent(url: String): Intent?
}
