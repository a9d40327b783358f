/*
 * Turns the app's navigation requests into Android screen starts. IntentNavigator builds three
 * kinds of intent: explicit intents for in-app activities; implicit intents for the dialer, system
 * settings, store, maps and browser; and NavDeepLinkBuilder pending intents for the payment detail
 * and forced-logout destinations. ScreenNavigator declares those concrete operations and maps each
 * Navigator method onto one of them by plain delegation, so callers use Navigator names while
 * IntentNavigator does the work. Data reaches the target screens only through intent extras under
 * string keys, which the receiving activities must read under the same names. Shared state is
 * limited to the injected config source and account store.
 */
package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDeepLinkBuilder
import app.model.EntryPoint
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import app.api2.ConfigSource
import app.api2.DeviceInfo
import extras.IntentExtras as ExtraKeys
import logging.Logger
import app.prefs.AccountStore
import jp.co.syvarel.account.ui.AccountUpdateActivity
import jp.co.syvarel.account.ui.MemberInfoActivity
import jp.co.syvarel.account.ui.UnsubscribeActivity
import jp.co.syvarel.account.ui.UnsubscribeCompleteActivity
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.brand.ui.BrandSelectActivity
import jp.co.syvarel.campaign.ui.CampaignDetailActivity
import jp.co.syvarel.coupon.ui.basket.CouponBasketActivity
import jp.co.syvarel.coupon.ui.brand.BrandCouponActivity
import jp.co.syvarel.coupon.ui.detail.CouponDetailActivity
import jp.co.syvarel.launcher.ui.ClickActionHandlingActivity
import jp.co.syvarel.launcher.ui.LauncherActivity
import jp.co.syvarel.login.ui.LoginActivity
import jp.co.syvarel.login.ui.TermsActivity
import jp.co.syvarel.main.ui.MainActivity
import jp.co.syvarel.maintenance.ui.MaintenanceActivity
import jp.co.syvarel.orderly.ui.WebECsiteOrthodoxViewActivity
import jp.co.syvarel.orderly.ui.WebOrthodoxViewActivity
import jp.co.syvarel.payment.ui.PaymentActivity
import jp.co.syvarel.payment.ui.creditcards.CreditCardsActivity
import jp.co.syvarel.payment.ui.histories.PaymentHistoriesActivity
import jp.co.syvarel.payment.ui.howto.HowToUsePaymentActivity
import jp.co.syvarel.point.card.ui.PointCardActivity
import jp.co.syvarel.point.card.ui.TPointActivity
import jp.co.syvarel.point.card.ui.TPointBarcodeActivity
import jp.co.syvarel.point.card.ui.TPointTermsActivity
import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity
import jp.co.syvarel.tutorial.ui.NotificationSettingActivity
import jp.co.syvarel.tutorial.ui.TutoNewEcActivity
import jp.co.syvarel.tutorial.ui.TutoTakeoutRialActivity
import jp.co.syvarel.tutorial.ui.TutorialActivity
import jp.co.syvarel.tutorial.ui.skylarkpoint.TutorialSyvarelPointActivity
import jp.co.syvarel.update.force.ui.ForceUpdateActivity
import app.webview.DeepLinkHandler

class IntentNavigator(
    @JvmField val apiConstant: ConfigSource,
    @JvmField val userSession: AccountStore,
) : ScreenNavigator {

    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
     * permission is needed. Every Throwable is logged and swallowed, including
     * ActivityNotFoundException on a device with no dialer.
     */
    override fun openDialer(context: Context, uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = uri
            }
            context.startActivity(intent)
        } catch (t: Throwable) {
            Logger.logger.logError(t)
        }
    }

    override fun openLogin(context: Context, loginFlow: Boolean, isInit: Boolean) {
        context.startActivity(
            Intent(context, LoginActivity::class.java).apply {
                // When isInit is set, the login screen replaces the whole task, so back cannot
                // return to earlier screens. Otherwise it is pushed on the current stack and needs
                // an Activity context. Assigning flags replaces any flags already set rather than
                // adding to them.
                if (isInit) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                // extra_login_expired is false here; openLoginExpired is the only path in this
                // class that sets it to true.
                putExtras(
                    bundleOf(
                        Pair("extra_loginFlow", loginFlow),
                        Pair("extra_login_expired", false),
                    )
                )
            }
        )
    }

    /**
     * Always starts the login flow in a cleared new task. Because NEW_TASK is set, it can be
     * called from a non-Activity context, such as the place where an expired session is detected.
     */
    override fun openLoginExpired(context: Context) {
        context.startActivity(
            Intent(context, LoginActivity::class.java)
                .putExtras(
                    bundleOf(
                        Pair("extra_loginFlow", true),
                        Pair("extra_login_expired", true),
                    )
                )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /**
     * Opens the system notification page for the package named in EXTRA_APP_PACKAGE. It is started
     * for a result under request code 153, the same code openAppSettings uses. A result handler
     * keyed on 153 therefore runs after either screen returns.
     */
    override fun openNotificationSettings(context: FragmentActivity) {
        Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            apiConstant.ensureInitialized()
            putExtra(Settings.EXTRA_APP_PACKAGE, "jp.co.syvarel.app.gusto")
            context.startActivityForResult(this, 153)
        }
    }

    override fun openNotificationSettingScreen(context: FragmentActivity) {
        context.startActivity(
            Intent(context, NotificationSettingActivity::class.java)
        )
    }

    override fun openAppSettings(context: FragmentActivity) {
        apiConstant.ensureInitialized()
        // The "package:" scheme URI tells ACTION_APPLICATION_DETAILS_SETTINGS which app's details
        // page to show. That page is also where the user grants permissions, which is why
        // navigateToLocationSettings comes here.
        val packageUri = Uri.parse("package:jp.co.syvarel.app.gusto")
        context.startActivityForResult(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri),
            153
        )
    }

    /**
     * Clears the task and restarts at LauncherActivity. Several Navigator entry points end here so
     * that the launcher can decide the next screen.
     */
    override fun openLauncher(context: Context) {
        context.startActivity(
            Intent(context, LauncherActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    override fun openTutoTakeout(context: Context) {
        context.startActivity(
            Intent(context, TutoTakeoutRialActivity::class.java)
        )
    }

    override fun openEcSiteWeb(
        context: Context,
        uri: String,
        title: String?
    ) {
        context.startActivity(
            Intent(context, WebECsiteOrthodoxViewActivity::class.java).apply {
                putExtra("uri", uri)
                // The title extra is written only when it is non-null, so the web screen sees a
                // missing key rather than a null value.
                title?.let { putExtra("title", it) }
            }
        )
    }

    override fun openOssLicenses(context: Context) {
        // The title is set through a static setter on the licenses activity. It must therefore be
        // set before startActivity, and it stays set for later openings in the same process.
        OssLicensesMenuActivity.setActivityTitle(context.getString(R.string.title_oss_licenses))
        context.startActivity(Intent(context, OssLicensesMenuActivity::class.java))
    }

    override fun openDpointApp(activity: FragmentActivity) {
        // An implicit VIEW intent with a custom scheme, limited by setPackage to one external app.
        // No try block surrounds the start, so if that app is missing, ActivityNotFoundException
        // reaches the caller.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse("com.nttdocomo.dpoint.start://dpoint_card")
            setPackage("com.nttdocomo.android.dpoint")
        }
        activity.startActivity(intent)
    }

    override fun openTerms(context: Context, entryPoint: EntryPoint?) {
        // bundleOf accepts only types a Bundle can hold. EntryPoint must be one of them, such as
        // Parcelable, Serializable or an enum, or bundleOf throws IllegalArgumentException. A null
        // entryPoint is stored as null.
        context.startActivity(
            Intent(context, TermsActivity::class.java)
                .putExtras(
                    bundleOf(
                        Pair("extra_loginFlow", true),
                        Pair("extra_nextScreen", entryPoint)
                    )
                )
        )
    }

    /**
     * /app/payment/order のディープリンクから決済詳細画面へ遷移する
     */
    override fun handleOrderDeepLink(context: MainActivity, uri: Uri): Boolean {
        // Accepts the link only when its path starts with the payment-order prefix, so longer
        // paths under that prefix also match. Example: a path of /app/payment/order with
        // order_id=A1 gives "A1". A path of /app/home gives null and returns false. A null path
        // also returns false.
        val orderId = uri.path?.let {
            if (it.startsWith("/app/payment/order")) {
                uri.getQueryParameter("order_id").orEmpty()
            } else {
                null
            }
        } ?: return false
        // A matching path without an order_id query yields "" through orEmpty, and it is rejected
        // here as well. The caller then gets false and can handle the URI another way.
        if (orderId.isEmpty()) {
            return false
        }

        // Builds a pending intent that opens PaymentActivity on the payment_detail destination of
        // nav_payment, with the synthetic back stack the navigation graph defines. is_from_scanner
        // is fixed to false for links; send() starts it at once.
        NavDeepLinkBuilder(context)
            .setGraph(R.navigation.nav_payment)
            .setDestination(R.id.payment_detail)
            .setComponentName(PaymentActivity::class.java)
            .setArguments(
                bundleOf(
                    Pair("order_id", orderId),
                    Pair("is_from_scanner", false)
                )
            )
            .createPendingIntent()
            .send()
        // True tells the caller the link was handled, so it should not route the URI any further.
        return true
    }

    /**
     * クーポン詳細
     *
     * @param context コンテキスト
     * @param payload ペイロード
     */
    override fun openCouponDetail(context: Context, payload: Bundle) {
        // The payload bundle is copied into the extras as given, so its keys must already match
        // what CouponDetailActivity reads.
        context.startActivity(
            Intent(context, CouponDetailActivity::class.java).also { it.putExtras(payload) },
        )
    }

    override fun openPlayStore(context: Context) {
        // Restricting to the Play Store package makes the store app open the details page instead
        // of a browser. The start is not wrapped, so a device without that package throws
        // ActivityNotFoundException.
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=jp.co.syvarel.app.gusto")
            setPackage("com.android.vending")
            context.startActivity(this)
        }
    }

    override fun openDeepLink(context: Context, uri: String) {
        apiConstant.ensureInitialized()
        // A new handler is built on each call, using the package name literal. resolveIntent maps
        // the URI to an in-app intent, or returns null when no in-app screen matches.
        val deepLink = DeepLinkHandler(context, "jp.co.syvarel.app.gusto")
        // 失敗しても何もしない
        runCatching {
            val intent = deepLink.resolveIntent(Uri.parse(uri))
            if (intent != null) {
                deepLink.context.startActivity(intent)
            } else {
                // When no in-app screen matches, the URL opens in a Custom Tab instead. Parse
                // errors, resolve errors and start errors are all absorbed by runCatching without
                // being logged.
                buildBrowserIntent(context, uri)?.let { context.startActivity(it) }
            }
        }
    }

    override fun openViewUrl(
        context: Context,
        uri: String,
    ) {
        try {
            // Unlike openUrl, this hands the URL to whichever app the system picks for
            // ACTION_VIEW. NEW_TASK lets a non-Activity context start it, and failures are logged
            // rather than thrown.
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply {
                context.startActivity(this)
            }
        } catch (t: Throwable) {
            Logger.logger.logError(t)
        }
    }

    override fun openUnsubscribe(context: Context) {
        context.startActivity(
            Intent(context, UnsubscribeActivity::class.java)
        )
    }

    override fun openTPointTerms(context: Context) {
        context.startActivity(
            Intent(context, TPointTermsActivity::class.java)
        )
    }

    override fun openCouponBasket(context: Context) {
        context.startActivity(
            Intent(context, CouponBasketActivity::class.java)
        )
    }

    override fun openBrandCoupons(
        context: Context,
        brandId: String,
        storeId: String?,
        distance: Int?
    ) {
        context.startActivity(
            Intent(context, BrandCouponActivity::class.java)
                .apply {
                    // storeId and distance are put even when null, so the keys exist with null
                    // values. The receiver must treat a missing value as null rather than rely on
                    // the key being absent.
                    putExtra("brandId", brandId)
                    putExtra("storeId", storeId)
                    putExtra("distance", distance)
                }
        )
    }

    override fun getLauncherIntent(context: Context, payload: Bundle): Intent {
        // Returned without flags, leaving the caller to add any it needs (for example, when
        // wrapping it in a pending intent).
        return Intent(context, LauncherActivity::class.java)
            .putExtras(payload)
    }

    override fun openBrandSelect(context: Context, loginFlow: Boolean) {
        return context.startActivity(
            Intent(context, BrandSelectActivity::class.java)
                .putExtra("extra_loginFlow", loginFlow)
        )
    }

    override fun openTPointBarcode(context: Context) {
        context.startActivity(
            Intent(context, TPointBarcodeActivity::class.java)
        )
    }

    override fun openMap(
        activity: BrandCouponActivity,
        latitude: Double,
        longitude: Double
    ) {
        // A geo URI centred at 0,0 with q=lat,lng drops a pin at the coordinates. Example: 35.68
        // and 139.76 give "geo:0,0?q=35.68,139.76". Double formatting applies, so 35.0 stays
        // "35.0".
        val mapIntentUri = Uri.parse("geo:0,0?q=$latitude,$longitude")
        val mapIntent = Intent(Intent.ACTION_VIEW, mapIntentUri).apply {
            setPackage("com.google.android.apps.maps")
        }
        // resolveActivity returns null when no activity in the maps package handles the URI. The
        // code then falls back to a web maps URL that any handler for ACTION_VIEW can open.
        if (mapIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(mapIntent)
        } else {
            val uri = Uri.parse("http://maps.google.com/maps?q=loc:$latitude,$longitude")
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun openHowToUsePayment(context: Context) {
        context.startActivity(
            Intent(context, HowToUsePaymentActivity::class.java)
        )
    }

    override fun openLoginInputFocus(context: Context) {
        // Passes the nav destination id for the login input. openAccountInputFocus passes
        // accountInput instead, and that id is the only difference between the two.
        LoginActivity.Launcher.start(context, R.id.loginInput)
    }

    /**
     * Opens the URL only as a Custom Tab; unlike openDeepLink, it never tries an in-app screen
     * first. Failures are absorbed.
     */
    override fun openUrl(context: Context, uri: String) {
        // 失敗しても何もしない
        runCatching {
            buildBrowserIntent(context, uri)?.let { context.startActivity(it) }
        }
    }

    override fun openTPoint(context: Context) {
        context.startActivity(
            Intent(context, TPointActivity::class.java)
        )
    }

    override fun openSmilePointHistory(context: Context, isReload: Boolean) {
        context.startActivity(
            Intent(context, SmilePointHistoryActivity::class.java).apply {
                // isReload is passed through as given. getSmilePointHistoryIntent builds the same
                // intent with it fixed to true.
                putExtra("isReload", isReload)
            }
        )
    }

    override fun createClickActionIntent(context: Context, action: String): Intent {
        // Only builds the intent; ClickActionHandlingActivity reads the action string from
        // "click_action" when the intent is started.
        return Intent(
            context,
            ClickActionHandlingActivity::class.java
        ).apply {
            putExtra("click_action", action)
        }
    }

    override fun openForceUpdate(context: Context) {
        // Clears the task so the user cannot go back into the app from the update screen.
        context.startActivity(
            Intent(context, ForceUpdateActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
    }

    override fun openAppLandingPage(context: Context) {
        // No NEW_TASK flag is added, so the context must be an Activity. Starting from a
        // non-Activity context without that flag throws on most platform versions.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://landing.example/app"))
        )
    }

    override fun openCampaignDetail(
        context: Context,
        uri: String,
        title: String?,
        bright: Int?,
        platinum: Boolean
    ) {
        context.startActivity(
            Intent(context, CampaignDetailActivity::class.java).let { i ->
                i.putExtra(ExtraKeys.extraKey(context), uri)
                title?.let { t -> i.putExtra("title", t) }
                // bright is stored as a String, for example 3 becomes "3". The screen must
                // therefore read it with a string getter, not getIntExtra.
                bright?.let { b -> i.putExtra("bright", b.toString()) }
                i.putExtra("platinum", platinum)
                // let returns the lambda's value, so i must be the last expression for
                // startActivity to receive the intent.
                i
            }
        )
    }

    override fun openAccountInputFocus(context: Context) {
        LoginActivity.Launcher.start(context, R.id.accountInput)
    }

    override fun openTutorial(context: Context, loginFlow: Boolean, termsFlow: Boolean) {
        context.startActivity(
            Intent(context, TutorialActivity::class.java)
                .putExtras(
                    bundleOf(
                        Pair("extra_loginFlow", loginFlow),
                        Pair("extra_termsFlow", termsFlow)
                    )
                )
        )
    }

    override fun openInformationDetail(
        context: Context,
        informationId: String,
        headerTitle: String?
    ) {
        // The base URL comes from the config on each call. appendQueryParameter encodes each value
        // and adds parameters in the order written. For base B and id 42, the result is
        // B?information_id=42&osType=Android&appVersion=…&osVersion=…&modelName=…&user_id=…
        val informationUrl = apiConstant.informationDetailUrl()
        val uri = Uri.parse(informationUrl)
            .buildUpon()
            .appendQueryParameter("information_id", informationId)
            .appendQueryParameter("osType", "Android")
            .appendQueryParameter("appVersion", DeviceInfo.appVersion)
            .appendQueryParameter("osVersion", DeviceInfo.osVersion)
            .appendQueryParameter("modelName", DeviceInfo.model)
            .appendQueryParameter("user_id", userSession.userId2)
            .build()

        // The information page is shown in the campaign detail screen, with headerTitle as its
        // title and the built URL under the IntentExtras URL key.
        openCampaignDetail(context, uri.toString(), headerTitle)
    }

    override fun openTutorialSyvarelPoint(context: Context) {
        context.startActivity(
            Intent(context, TutorialSyvarelPointActivity::class.java)
        )
    }

    override fun forceLogout(context: MainActivity) {
        // Opens the login input destination of nav_login inside LoginActivity, through a pending
        // intent that starts as a fresh task stack. extra_is_force_logout tells the login screen
        // why it was reached.
        NavDeepLinkBuilder(context)
            .setGraph(R.navigation.nav_login)
            .setDestination(R.id.loginInput)
            .setComponentName(LoginActivity::class.java)
            .setArguments(
                bundleOf(
                    Pair("extra_is_force_logout", true),
                )
            )
            .createPendingIntent()
            .send()
    }

    override fun getSmilePointHistoryIntent(context: Context): Intent {
        return Intent(context, SmilePointHistoryActivity::class.java).apply {
            putExtra("isReload", true)
        }
    }

    override fun openPointCard(context: Context) {
        context.startActivity(
            Intent(context, PointCardActivity::class.java)
        )
    }

    /**
     * NEW_TASK lets the returned intent be started outside an Activity. A null campaignId is still
     * written, so the key exists with a null value.
     */
    override fun getCampaignDetailIntentById(context: Context, campaignId: String?): Intent {
        return Intent(context, CampaignDetailActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("campaign_id", campaignId)
        }
    }

    override fun openPaymentWithExtras(context: Context, bundle: Bundle) {
        context.startActivity(
            Intent(context, PaymentActivity::class.java).also { it.putExtras(bundle) }
        )
    }

    /**
     * Callers with no target pass nulls. Each null is still put, and the receiver sees null
     * extras.
     */
    override fun openMain(
        context: Context,
        toNav: String?,
        url: String?,
        target: String?,
        bundle: Bundle?
    ) {
        // CLEAR_TOP finishes any activities above an existing MainActivity and delivers this
        // intent to it, instead of stacking a second copy. extra_toNav and extra_target select the
        // destination, and bundle travels nested under extra_bundle.
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("extra_toNav", toNav)
                .putExtra(ExtraKeys.extraKey(context), url)
                .putExtra("extra_target", target)
                .putExtra("extra_bundle", bundle)
        )
    }

    /**
     * Builds the same Custom Tab intent as buildBrowserIntent and returns it unstarted. It carries
     * no component, so the system chooses the browser only when the caller starts it.
     */
    override fun getCustomTabIntent(uri: String): Intent? =
        try {
            // ページタイトルを表示する
            CustomTabsIntent.Builder()
                .build().intent
                .putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
                .setData(Uri.parse(uri))
        } catch (t: ActivityNotFoundException) {
            Logger.logger.logError(t)
            null
        }

    /**
     * Returned unstarted with a possibly null coupon_id. openCouponDetailById builds the same
     * intent and starts it.
     */
    override fun getCouponDetailIntent(context: Context, couponId: String?): Intent {
        return Intent(context, CouponDetailActivity::class.java).apply {
            putExtras(bundleOf(Pair("coupon_id", couponId)))
        }
    }

    override fun openMaintenance(context: Context) {
        // Clears the task so that maintenance is the only screen left, as openForceUpdate does.
        context.startActivity(
            Intent(context, MaintenanceActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    override fun getCampaignDetailIntentByUrl(context: Context, url: String?): Intent {
        // Like openCampaignDetail but returned unstarted, with no title, bright or platinum extras
        // and no flags.
        return Intent(context, CampaignDetailActivity::class.java).apply {
            putExtra(ExtraKeys.extraKey(context), url)
        }
    }

    override fun openCampaignDetailById(context: Context, campaignId: String) {
        context.startActivity(
            Intent(context, CampaignDetailActivity::class.java).apply {
                putExtra("campaign_id", campaignId)
            }
        )
    }

    override fun openMemberInfo(context: Context) {
        // CLEAR_TOP returns to an existing MemberInfoActivity and drops the screens opened above
        // it.
        context.startActivity(
            Intent(context, MemberInfoActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    override fun openUnsupportedScreen(context: Context) {
    }

    override fun openPayment(context: Context) {
        context.startActivity(
            Intent(context, PaymentActivity::class.java)
        )
    }

    override fun openCouponDetailById(context: Context, couponId: String?) {
        context.startActivity(
            Intent(context, CouponDetailActivity::class.java).apply {
                putExtras(bundleOf(Pair("coupon_id", couponId)))
            }
        )
    }

    override fun openTutoNewEc(context: Context) {
        context.startActivity(
            Intent(context, TutoNewEcActivity::class.java)
        )
    }

    override fun openPaymentHistories(context: Context) {
        context.startActivity(
            Intent(context, PaymentHistoriesActivity::class.java)
        )
    }

    override fun openUnsubscribeComplete(context: UnsubscribeActivity) {
        // Clears the task so that no screen from before unsubscribing can be reached with back.
        context.startActivity(
            Intent(context, UnsubscribeCompleteActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    override fun openOrthodoxWeb(
        context: Context,
        isDisplay: Boolean,
        uri: String,
        title: String?
    ) {
        context.startActivity(
            Intent(context, WebOrthodoxViewActivity::class.java).apply {
                putExtra("uri", uri)
                title?.let { putExtra("title", it) }
                // is_display is always written. Through the Navigator mapping, openPopupWebPage
                // passes false and the other web-page entries pass true.
                putExtra("is_display", isDisplay)
            }
        )
    }

    /**
     * The web screen of openWebView (the member-info rows' change pages among others): it adds the
     * member's token to the URL and turns the page's /register/complete into the kept account's update.
     */
    override fun openAccountUpdate(context: Context, uri: String, title: String?) {
        context.startActivity(
            Intent(context, AccountUpdateActivity::class.java).apply {
                // Uses the key constants declared on AccountUpdateActivity, unlike the literal
                // "uri" and "title" keys of the other web screens.
                putExtra(AccountUpdateActivity.EXTRA_URL, uri)
                title?.let { putExtra(AccountUpdateActivity.EXTRA_TITLE, it) }
            }
        )
    }

    override fun openCreditCards(context: Context) {
        context.startActivity(
            Intent(context, CreditCardsActivity::class.java)
        )
    }

    companion object {

        /**
         * Static so that Java callers can reach it without an instance. openDeepLink and openUrl
         * use it as their browser fallback and start the returned intent themselves.
         */
        @JvmStatic
        fun buildBrowserIntent(context: Context, uri: String): Intent? =
            try {
                // ページタイトルを表示する
                CustomTabsIntent.Builder()
                    .build().intent
                    .putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
                    .setData(Uri.parse(uri))
            } catch (t: ActivityNotFoundException) {
                Logger.logger.logError(t)
                null
            }
    }
}

/**
 * The screens [IntentNavigator] opens, under the names it writes (open*, get*), and each
 * [Navigator] method (the callers' names) joined to the one of them that opens that screen.
 */
interface ScreenNavigator : Navigator {

    /**
     * The abstract operations an implementation must provide. The Navigator overrides below reach
     * screens only through these and the methods declared in Navigator.
     */
    fun openDialer(context: Context, uri: Uri)
    fun openLoginExpired(context: Context)
    fun openNotificationSettings(context: FragmentActivity)
    fun openNotificationSettingScreen(context: FragmentActivity)
    fun openAppSettings(context: FragmentActivity)
    fun openTutoTakeout(context: Context)
    fun openEcSiteWeb(context: Context, uri: String, title: String?)
    fun openOssLicenses(context: Context)
    fun openDpointApp(activity: FragmentActivity)
    fun openTerms(context: Context, entryPoint: EntryPoint?)
    fun handleOrderDeepLink(context: MainActivity, uri: Uri): Boolean
    fun openPlayStore(context: Context)
    fun openViewUrl(context: Context, uri: String)
    fun openUnsubscribe(context: Context)
    fun openTPointTerms(context: Context)
    fun openCouponBasket(context: Context)
    fun openBrandCoupons(context: Context, brandId: String, storeId: String?, distance: Int?)
    fun getLauncherIntent(context: Context, payload: Bundle): Intent
    fun openBrandSelect(context: Context, loginFlow: Boolean)
    fun openTPointBarcode(context: Context)
    fun openMap(activity: BrandCouponActivity, latitude: Double, longitude: Double)
    fun openHowToUsePayment(context: Context)
    fun openLoginInputFocus(context: Context)
    fun openTPoint(context: Context)
    fun createClickActionIntent(context: Context, action: String): Intent
    fun openForceUpdate(context: Context)
    fun openAppLandingPage(context: Context)
    fun openAccountInputFocus(context: Context)
    fun openTutorial(context: Context, loginFlow: Boolean, termsFlow: Boolean)
    fun openInformationDetail(context: Context, informationId: String, headerTitle: String?)
    fun openTutorialSyvarelPoint(context: Context)
    fun forceLogout(context: MainActivity)
    fun getSmilePointHistoryIntent(context: Context): Intent
    fun openPointCard(context: Context)
    fun getCampaignDetailIntentById(context: Context, campaignId: String?): Intent
    fun openPaymentWithExtras(context: Context, bundle: Bundle)
    fun openMain(context: Context, toNav: String?, url: String?, target: String?, bundle: Bundle?)
    fun getCustomTabIntent(uri: String): Intent?
    fun getCouponDetailIntent(context: Context, couponId: String?): Intent
    fun getCampaignDetailIntentByUrl(context: Context, url: String?): Intent
    fun openCampaignDetailById(context: Context, campaignId: String)
    fun openMemberInfo(context: Context)
    fun openUnsupportedScreen(context: Context)
    fun openPayment(context: Context)
    fun openCouponDetailById(context: Context, couponId: String?)
    fun openTutoNewEc(context: Context)
    fun openPaymentHistories(context: Context)
    fun openUnsubscribeComplete(context: UnsubscribeActivity)
    fun openOrthodoxWeb(context: Context, isDisplay: Boolean, uri: String, title: String?)
    fun openAccountUpdate(context: Context, uri: String, title: String?)
    fun openCreditCards(context: Context)

    // --- 起動・初期設定 ---
    override fun toLauncher(context: Context) = openLauncher(context)
    /**
     * The entry points for launch, setup and login below all forward unchanged, except where the
     * comment on a line says otherwise.
     */
    override fun toInitialSetup(context: Context, loginFlow: Boolean, termsFlow: Boolean) = openTutorial(context, loginFlow, termsFlow)
    override fun toTermsAgreement(context: Context, entryPoint: EntryPoint?) = openTerms(context, entryPoint)
    override fun toLogin(context: Context, loginFlow: Boolean, isInit: Boolean) = openLogin(context, loginFlow, isInit)
    override fun toBrandSelection(context: Context, loginFlow: Boolean) = openBrandSelect(context, loginFlow)
    override fun toMain(context: Context, toNav: String?, url: String?, target: String?, bundle: Bundle?) = openMain(context, toNav, url, target, bundle)
    override fun toCouponDetail(context: Context, couponId: String?) = openCouponDetailById(context, couponId)
    override fun openEntry(context: Context, entryPoint: EntryPoint?) = openTerms(context, entryPoint)
    override fun openEntryScreen(context: Context) = openLoginInputFocus(context)
    /** After the tutorial or a guest start the launcher routes on from the stored state. */
    override fun openMain(context: Context, loginFlow: Boolean, isInit: Boolean) = openLauncher(context)
    override fun openSuccessNotificationSettingsPage(context: Context) = openLauncher(context)
    /**
     * The cast requires the activity to be a MainActivity, or a ClassCastException is thrown
     * before any navigation happens.
     */
    override fun logout(activity: FragmentActivity) = forceLogout(activity as MainActivity)

    // --- ログイン・会員登録 ---
    override fun showLogin(context: Context) = openLogin(context, false, false)
    /**
     * fromSplash becomes loginFlow, and isInit is always false, so the login screen is pushed on
     * the current stack.
     */
    override fun navigateToLogin(context: Context, fromSplash: Boolean, fromEntitlementAlert: Boolean) = openLogin(context, fromSplash, false)
    override fun navigateToSignUp(context: Context) = openAccountInputFocus(context)
    override fun navigateAfterLogin(context: Context, guestEnabled: Boolean) = openBrandSelect(context, guestEnabled)
    override fun navigateGuest(context: Context, guestEnabled: Boolean) = openBrandSelect(context, guestEnabled)
    override fun navigateDefault(context: Context) = openTutorial(context, true, false)
    override fun navigateToMain(context: Context) = openMain(context, null, null, null, null)
    /**
     * Order matters: MainActivity is started first and the point tutorial second, so the tutorial
     * sits on top and back returns to main.
     */
    override fun navigateToPointGuide(context: Context) { navigateToMain(context); openTutorialSyvarelPoint(context) }
    override fun openRegister(context: Context, loginFlow: Boolean, isInit: Boolean) = openLogin(context, loginFlow, isInit)
    override fun showRegisterAccount(context: Context, loginFlow: Boolean, isInit: Boolean) = openLogin(context, loginFlow, isInit)
    /**
     * Opens plain login with both flags false, whatever values are passed in.
     */
    override fun navigateRegisterAccount(context: Context, isTPointRecycleOnly: Boolean, isUpdateAccount: Boolean) = openLogin(context, false, false)

    // --- メイン・タブ ---
    override fun navigate(context: Context, toNav: String?, bundle: Bundle?) = openMain(context, toNav, null, null, bundle)
    override fun navigateTo(context: Context, toNav: String?) = openMain(context, toNav, null, null, null)
    override fun openForResult(context: Context, toNav: String?, bundle: Bundle?) = openMain(context, toNav, null, null, bundle)
    override fun navigateHome(context: Context, loginFlow: Boolean, termsFlow: Boolean) = openMain(context, null, null, null, null)
    override fun navigateToHome(context: Context) = openMain(context, null, null, null, null)
    /**
     * The cast requires an UnsubscribeActivity; the call then lands on the unsubscribe-complete
     * screen in a cleared task.
     */
    override fun navigateToTop(context: Context) = openUnsubscribeComplete(context as UnsubscribeActivity)
    /**
     * Finishes the current screen. The context must be an Activity for the cast to succeed.
     */
    override fun navigateToBack(context: Context) = (context as Activity).finish()

    // --- クーポン ---
    override fun openCoupon(context: Context, couponId: String?) = openCouponDetailById(context, couponId)
    override fun openLink(context: Context, couponId: String?) = openCouponDetailById(context, couponId)
    override fun openCouponList(context: Context, brandId: String, storeId: String?, distance: Int?) = openBrandCoupons(context, brandId, storeId, distance)
    override fun openBasket(context: Context) = openCouponBasket(context)
    /**
     * The cast makes overload resolution pick the BrandCouponActivity overload. Without it, the
     * call would resolve to this same method and recurse.
     */
    override fun openMap(activity: FragmentActivity, latitude: Double, longitude: Double) = openMap(activity as BrandCouponActivity, latitude, longitude)

    // --- 決済 ---
    override fun open(context: Context, bundle: Bundle) = openPaymentWithExtras(context, bundle)
    override fun openPayment(context: Context, bundle: Bundle) = openPaymentWithExtras(context, bundle)
    override fun navigateToOrder(context: Context) = openPayment(context)
    override fun navigateToTablePayment(context: Context) = openHowToUsePayment(context)
    override fun navigateToInStorePaymentHistory(context: Context) = openPaymentHistories(context)
    override fun navigateToCreditCards(context: Context) = openCreditCards(context)

    // --- キャンペーン・お知らせ ---
    override fun openCampaign(context: Context, informationId: String, headerTitle: String?) = openInformationDetail(context, informationId, headerTitle)
    override fun openFair(context: Context, uri: String, title: String?, bright: Int?, isPlatinum: Boolean) = openCampaignDetail(context, uri, title, bright, isPlatinum)

    // --- Web ---
    override fun openUri(context: Context, uri: Uri) = openDialer(context, uri)
    override fun openInApp(context: Context, url: String) = openCampaignDetail(context, url)
    /**
     * Three URL routes differ: openInside tries an in-app screen before a Custom Tab,
     * openExternalUrl always uses a Custom Tab, and the openViewUrl group uses the system's
     * ACTION_VIEW handler.
     */
    override fun openInside(context: Context, url: String) = openDeepLink(context, url)
    override fun openWebUrl(context: Context, url: String) = openViewUrl(context, url)
    override fun openExternalUrl(context: Context, url: String) = openUrl(context, url)
    override fun openExternalLink(context: Context, url: String) = openViewUrl(context, url)
    override fun openExternalBrowser(context: Context, url: String) = openViewUrl(context, url)
    override fun openAmazonRakutenUrl(context: Context, url: String) = openViewUrl(context, url)
    /**
     * Through openOrthodoxWeb, is_display is true for every web-page entry here except
     * openPopupWebPage.
     */
    override fun openWebPage(context: Context, url: String) = openOrthodoxWeb(context, true, url, null)
    override fun openWebPage(context: Context, isDisplay: Boolean, uri: String, title: String?) = openOrthodoxWeb(context, isDisplay, uri, title)
    /**
     * Routes to AccountUpdateActivity, not to a general web screen.
     */
    override fun openWebView(context: Context, uri: String, title: String?) = openAccountUpdate(context, uri, title)
    override fun openPopupWebPage(context: Context, uri: String) = openOrthodoxWeb(context, false, uri, null)
    override fun openPhoneOptIn(context: Context, uri: String, title: String?) = openOrthodoxWeb(context, true, uri, title)
    /**
     * Both the map page and the order-history page open in the EC-site web screen.
     */
    override fun openScMapUrl(context: Context, uri: String, title: String?) = openEcSiteWeb(context, uri, title)
    override fun openNewEcOrderHistory(context: Context, uri: String, title: String?) = openEcSiteWeb(context, uri, title)
    override fun openRsOrderHistory(context: Context, uri: String) = openOrthodoxWeb(context, true, uri, null)

    // --- マイページ ---
    override fun openMyPage(context: Context) = openMemberInfo(context)
    override fun navigateToMemberInfo(context: Context) = openMemberInfo(context)
    override fun navigateToFavorites(context: Context, loginFlow: Boolean) = openBrandSelect(context, loginFlow)
    override fun navigateToUnsubscribe(context: Context) = openUnsubscribe(context)
    /**
     * Replays the tutorial with both flags false. The single-top and news-dialog arguments are not
     * forwarded.
     */
    override fun navigateToHowToApp(context: Context, isSingleTop: Boolean, isShowNewsDialog: Boolean) = openTutorial(context, false, false)
    override fun navigateToHowSyvarelPoints(context: Context) = openTutorialSyvarelPoint(context)
    override fun navigateToHowToTakeout(context: Context) = openTutoTakeout(context)
    override fun navigateToHowToNewEc(context: Context) = openTutoNewEc(context)
    override fun navigateToLicence(context: Context) = openOssLicenses(context)
    /**
     * Goes to the app's system details page, where location permission is granted.
     */
    override fun navigateToLocationSettings(activity: FragmentActivity) = openAppSettings(activity)
    override fun navigateToNotificationSettings(activity: FragmentActivity) = openNotificationSettings(activity)
    override fun openAppStore(context: Context) = openPlayStore(context)
    override fun openStore(context: Context) = openPlayStore(context)

    // --- ポイント ---
    override fun navigateToPointCard(context: Context) = openPointCard(context)
    /**
     * Both openPointCardLink and openPremium open TPointActivity.
     */
    override fun openPointCardLink(context: Context) = openTPoint(context)
    override fun openLinked(context: Context) = openTPointBarcode(context)
    override fun openPremium(context: Context) = openTPoint(context)
    override fun openRegisterLink(context: Context) = openTPointTerms(context)
    override fun openDPoint(activity: FragmentActivity) = openDpointApp(activity)
    override fun openRPoint(context: Context) = openPointCard(context)

    // --- Intent ---
    override fun pointHistoryIntent(context: Context): Intent = getSmilePointHistoryIntent(context)
    /**
     * Despite its name, this returns the launcher intent carrying the payload, and the launcher
     * routes from that payload.
     */
    override fun mainPointHistoryIntent(context: Context, payload: Bundle): Intent = getLauncherIntent(context, payload)
    /**
     * Returns the click-action intent built around the given action string.
     */
    override fun smilePointHistoryIntent(context: Context, action: String): Intent = createClickActionIntent(context, action)
    override fun campaignDetailIntent(context: Context, campaignId: String?): Intent = getCampaignDetailIntentById(context, campaignId)
    override fun couponDetailIntent(context: Context, couponId: String?): Intent = getCouponDetailIntent(context, couponId)
    override fun webPageIntent(context: Context, url: String?): Intent = getCampaignDetailIntentByUrl(context, url)
    override fun externalLinkIntent(url: String): Intent? = getCustomTabIntent(url)
}

/** The URL extra key the screens read (IntentExtras.urlKey), under the name this file calls. */
private fun ExtraKeys.extraKey(context: Context): String = urlKey(context)

/** The device values of the information page's query, under the names this file reads. */
private val DeviceInfo.appVersion: String get() = DeviceInfo.getAppVersion()
/**
 * These are getters, not stored values: each read calls DeviceInfo again, so every information URL
 * gets the current values.
 */
private val DeviceInfo.osVersion: String get() = DeviceInfo.getOsVersion()
private val DeviceInfo.model: String get() = DeviceInfo.getModel()

/** The member's user id, under the name the information page's query reads. */
private val AccountStore.userId2: String get() = userId
