/*
 * Shows the account screen as two vertical menus whose rows depend on whether the view model's
 * upToDateMenu holds a value, and runs logout through a WebView. onStart asks the view model to
 * refresh, and the upToDateMenu observer rebuilds both menus. A tap either opens a destination
 * through Navigation or, for Logout, raises a confirmation dialog whose positive answer calls
 * requestLogout. When couponMenu emits true the WebView loads the logout page. The client's
 * completion callback then wipes web data before the view model logs out and the screen finishes.
 */
package jp.co.syvarel.account.ui

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.map
import javax.inject.Inject

import unnamed.AccountViewModel
import unnamed.ActivityAccountBinding
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.AnalyticsScreen
import unnamed.ApiContact
import base.BaseActivity
import unnamed.FragmentDialog
import unnamed.ItemAccountMenuBinding
import unnamed.LogoutWebViewClient
import unnamed.MenuItem
import unnamed.Navigation
import unnamed.R
import unnamed.onClick

/**
 * アカウント画面
 */
class AccountActivity : BaseActivity(), FragmentDialog.OnClickListener {
    companion object {
        /**
         * Returns the personal menu. Logged in, it gives member info, then an order-history web
         * page whose URL comes from the activity's injected ApiContact, then the four shared
         * entries. Logged out, it puts Login in front of the same four, so the activity's injected
         * fields must already be set.
         */
        private fun buildMenuItems(activity: AccountActivity, isLoggedIn: Boolean): List<MenuItem> {
            return if (isLoggedIn) {
                listOf(
                    MenuItem.Entry.MemberInfo(
                        id = "1",
                        icon = R.drawable.ic_user_info,
                        title = R.string.user_member_info,
                        rightIcon = R.drawable.ic_right
                    ),
                    MenuItem.Entry.WebPage(
                        id = "3",
                        icon = R.drawable.ic_order_history,
                        title = R.string.user_order_history,
                        rightIcon = R.drawable.ic_right,
                        externalUrl = activity.apiConstact.orderHistoryUrl
                    ),
                    MenuItem.Entry.RoundPoint,
                    MenuItem.Entry.CouponRule,
                    MenuItem.Entry.HibariCapsule,
                    MenuItem.Entry.SnsCoupon
                )
            } else {
                listOf(
                    MenuItem.Entry.Login,
                    MenuItem.Entry.RoundPoint,
                    MenuItem.Entry.CouponRule,
                    MenuItem.Entry.HibariCapsule,
                    MenuItem.Entry.SnsCoupon
                )
            }
        }

        private fun populateMenu(activity: AccountActivity, layout: LinearLayout, items: List<MenuItem>) {
            // Clearing first makes each call a full rebuild, so repeated observer emissions
            // replace the rows instead of appending duplicates.
            layout.removeAllViews()
            items.forEach { item ->
                val itemView = activity.layoutInflater.inflate(R.layout.item_account_menu, layout, false)
                ItemAccountMenuBinding.bind(itemView).apply {
                    this.model = item

                    // rightIcon is optional; a null id clears the image rather than leaving an
                    // earlier drawable.
                    this.rightIcon.setImageDrawable(item.rightIcon?.let {
                        layout.resources.getDrawable(it, null)
                    })
                    this.icon.setImageDrawable(layout.resources.getDrawable(item.icon, null))

                    this.touchFeedbackContainer.onClick {
                        // Logout is the only entry handled here; every other entry, including
                        // Delete and Login, is passed to Navigation.
                        if (item == MenuItem.Entry.Logout) {
                            showLogoutDialog(activity)
                        } else {
                            activity.navigation.open(layout.context, item)
                        }
                    }
                }
                layout.addView(itemView)
            }
        }

        private fun showLogoutDialog(activity: AccountActivity) {
            // Dismissing any dialog with the same tag first keeps repeated taps from stacking
            // logout dialogs; the answer comes back through onClick.
            FragmentDialog.dismiss(activity, "logoutDialog")
            FragmentDialog.show(
                activity,
                "logoutDialog",
                R.drawable.ic_logout,
                title = activity.getString(R.string.dialog_logout_title),
                message = activity.getString(R.string.dialog_logout_message),
                cancelable = true,
                negativeLabel = activity.getString(R.string.cmn_cancel),
                positiveLabel = activity.getString(R.string.cmn_ok)
            )
        }

    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var webViewClient: LogoutWebViewClient
    @Inject lateinit var navigation: Navigation
    @Inject lateinit var apiConstact: ApiContact
    @Inject lateinit var analytics: Analytics

    /**
     * Lazy so the factory is read on first use in onCreate rather than at construction, when the
     * lateinit field would throw if read.
     */
    private val viewModel: AccountViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
                .get(AccountViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityAccountBinding>(this, R.layout.activity_account)
        binding.toolbar.setNavigationOnClickListener {
            analytics.logEvent(AnalyticsEvent.BACK_MYPAGE)
            finish()
        }
        // The version label formats a fixed string into user_version.
        binding.version.text = getString(R.string.user_version, "6.1.1")

        // Only whether upToDateMenu is null matters, and a value means logged in. For null the
        // personal menu is Login plus four entries and listOfNotNull drops Delete and Logout,
        // leaving six support rows; with a value both are appended, giving eight.
        viewModel.upToDateMenu.map { it != null }.observe(this, Observer { isLoggedIn ->
            val items = buildMenuItems(this, isLoggedIn)
            populateMenu(this, binding.myMenuContents, items)

            populateMenu(this, binding.supportContents, listOfNotNull(
                    MenuItem.Entry.CustomerSupport,
                    MenuItem.Entry.Contact,
                    MenuItem.Entry.WebPage(
                            id = "2",
                            icon = R.drawable.ic_faq,
                            title = R.string.user_question,
                            rightIcon = R.drawable.ic_right,
                            externalUrl = apiConstact.faqUrl
                    ),
                    MenuItem.Entry.TermsOfService,
                    MenuItem.Entry.WebPage(
                            id = "4",
                            icon = R.drawable.ic_privacy_policy,
                            title = R.string.user_privacy,
                            rightIcon = R.drawable.ic_right,
                            externalUrl = apiConstact.privacyPolicyUrl
                    ),
                    MenuItem.Entry.MailMagazine,
                    if (isLoggedIn) { MenuItem.Entry.Delete } else { null },
                    if (isLoggedIn) { MenuItem.Entry.Logout } else { null }
            ))
        })
        // ログアウト要求時はログアウト用ページをWebViewで開く
        viewModel.couponMenu.observe(this, Observer { requested ->
            if (requested) {
                // LiveData delivers only once the activity is started, so the JavaScript setting
                // and the client assigned later in onCreate are in place before this load can run.
                binding.web.loadUrl(apiConstact.logoutUrl)
            }
        })

        binding.web.settings.javaScriptEnabled = true
        // ログアウト用ページの読み込み完了後、WebViewに残るデータを消去する
        webViewClient.onCompletion = {
            Log.d("auth0LogoutCompleted", "ログアウト完了")
            binding.web.clearCache(true)
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            WebStorage.getInstance().deleteAllData()

            viewModel.logout { finish() }

            Unit
        }
        // The completion hook is set on the client before it is attached, so it exists before any
        // page can finish loading.
        binding.web.webViewClient = webViewClient

        // The flag is set right after showing, not on the OK button, so the notice appears once
        // even if it is closed by back or an outside tap; onClick ignores this tag.
        if (!viewModel.announcement.confirmed) {
            FragmentDialog.dismiss(this, "updateAnnouncementDialog")
            FragmentDialog.show(
                this,
                "updateAnnouncementDialog",
                R.drawable.ic_hibari,
                title = getString(R.string.dialog_version_up_notification_title),
                message = getString(R.string.dialog_information_moved_message),
                cancelable = true,
                positiveLabel = getString(R.string.cmn_ok)
            )
            viewModel.announcement.confirmed(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Asks for fresh menu state each time the screen becomes visible; the upToDateMenu
        // observer does the rebuild.
        viewModel.requestUpToDate()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Screen analytics is logged on every resume, so each return to this screen counts again.
        analytics.logScreen(this, AnalyticsScreen.MYPAGE)
    }

    override fun onClick(which: Int, tag: String?) {
        // Only the positive button of the logout dialog acts; cancel, the update notice and any
        // other tag fall through.
        if (tag == "logoutDialog" && which == DialogInterface.BUTTON_POSITIVE) {
            Log.d("onClick", "ログアウト開始")
            viewModel.requestLogout(true)
        }
    }
}
