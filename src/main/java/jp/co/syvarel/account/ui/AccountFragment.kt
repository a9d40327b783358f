/*
 * Builds an account screen whose two menu lists, member items and support items, are rebuilt from
 * the view model's membership state and turn taps into navigation, analytics events, in-place
 * section toggling or a logout confirmation. A WebView inside the fragment loads the login URL
 * when the view model reports a login, and its injected client reports logout completion and load
 * errors back through callbacks set here. On logout completion the web cache, cookies and storage
 * are wiped before the view model finishes the logout. Rows are addressed by child index, so the
 * list order in the isMember observer and the indices in handleMenuClick must change together.
 */
package jp.co.syvarel.account.ui

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.Analytics
import app.api2.ConfigSource
import dagger.android.support.DaggerFragment
import app.ui.binding.SupportLayoutBinding as FragmentAccountBinding
import app.ui.binding.CardItemBinding as ItemAccountMenuBinding
import app.analytics3.AnalyticsEvent
import account.information.MenuItem2
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.setClickListener
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.navigation.Navigator
import app.prefs.AccountStore
import analytics.AccountTapEvent
import account.ui.AccountMenuClickListener
import account.ui.AccountMenuTouchListener
import account.ui.AccountViewModel
import app.webview.OrderlyWebViewClient

/**
 * Receives dialog button results through CustomDialogFragment.Callback, which is how a confirmed
 * logout reaches onDialogResult.
 */
class AccountFragment : DaggerFragment(), CustomDialogFragment.Callback {
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var preference: AccountStore

  @Inject
  lateinit var apiConstact: ConfigSource

  @Inject
  lateinit var webViewClient: OrderlyWebViewClient

  @Inject
  lateinit var navigation: Navigator

  @Inject
  lateinit var analytics: Analytics

  private lateinit var binding: FragmentAccountBinding
  /**
   * Scoped to the activity, so other fragments of the same activity share this instance; being
   * lazy, it is first read in onViewCreated, after injection has filled viewModelFactory.
   */
  private val viewModel: AccountViewModel by lazy {
    ViewModelProviders.of(requireActivity(), viewModelFactory).get(AccountViewModel::class.java)
  }

  /**
   * When true, the next tap on the order-history wrap row shows member rows 2 to 5 and sets it to
   * false; when false, the tap hides them and sets it back to true.
   */
  private var isMenuExpanded = true // メニューの展開状態
  /**
   * Same toggle rule for the support wrap row, which covers support rows 1 to 5.
   */
  private var isSupportExpanded = true // サポートメニューの展開状態



  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // A new binding is made for each view creation, and every listener set in onViewCreated reads
    // this field, so they act on the current view.
    binding = FragmentAccountBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Loaded once per view creation and again each time loggedOutAlias emits true.
    viewModel.loadUrl()
    viewModel.loggedOutAlias.observe(viewLifecycleOwner, {
      if (it) {
        viewModel.loadUrl()
      }
    })
    binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() } // ナビゲーションボタンのリスナーを設定
    // Falls back to "not available" when the fragment has no context or the package lookup fails,
    // so the version text is always set.
    val currentContext = context
    val versionName: String = if (currentContext != null) {
      try {
        currentContext.packageManager.getPackageInfo(currentContext.packageName, 0).versionName
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        "not available"
      }
    } else {
      "not available"
    }
    binding.versionText.text = getString(R.string.user_version, versionName)
    // Collection runs only while the view is at least STARTED and restarts when it returns there,
    // so the row is updated only while visible.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.eReceiptHidden.collect { isHidden ->
          // メンバーかつ展開している場合にのみ処理を実行
          if (viewModel.isMember.value == true && !isMenuExpanded) {
            binding.myMenuContents.getChildAt(5)?.visibility =
              if (isHidden) View.GONE else View.VISIBLE
          }
        }
      }
    }
    // Runs on every membership change and rebuilds both lists, so rows always match the current
    // state.
    viewModel.isMember.observe(viewLifecycleOwner, { isMember ->
      run {
        var menuItems: List<MenuItem2>
        if (isMember) {
          // Positions here are the child indices handleMenuClick uses: 0 MemberInfo, 1 the
          // order-history wrap, 2 to 4 the three order-history URL rows, 5 InStorePaymentHistory.
          menuItems = listOf(
            MenuItem2.TitledMenuItem.MemberInfoItem(R.drawable.ic_user_info),
            MenuItem2.TitledMenuItem.OrderHistoryWrapItem,
            MenuItem2.TitledMenuItem.UrlItem(
              itemId = "MENU_ID_ORDER_HISTORY_RS",
              title = R.string.user_order_history_rs,
              url = apiConstact.baseUrl + "/mypage/history",
              isForeignLink = true
            ),
            MenuItem2.TitledMenuItem.UrlItem(
              itemId = "3",
              title = R.string.user_order_history,
              url = apiConstact.orderHistoryUrl +
                "&access_token=" + preference.auth0AccessToken2 +
                "&refresh_token=" + preference.auth0RefreshToken2 +
                "&from=app",
              isForeignLink = true
            ),
            MenuItem2.TitledMenuItem.UrlItem(
              itemId = "ORDER_HISTORY_NEW_EC",
              title = R.string.user_order_history_new_ec,
              url = apiConstact.orderHistoryNewEcUrl +
                "&access_token=" + preference.auth0AccessToken2 +
                "&refresh_token=" + preference.auth0RefreshToken2 +
                "&from=app",
              isForeignLink = true
            ),
            MenuItem2.TitledMenuItem.InStorePaymentHistoryItem,
            MenuItem2.TitledMenuItem.CreditCardsItem,
            MenuItem2.TitledMenuItem.FavoriteItem,
            MenuItem2.TitledMenuItem.NotificationSettingItem,
            MenuItem2.TitledMenuItem.LocationSettingItem,
            MenuItem2.TitledMenuItem.PointCardItem
          )
        } else {
          menuItems = listOf(
            MenuItem2.TitledMenuItem.LoginItem,
            MenuItem2.TitledMenuItem.FavoriteItem,
            MenuItem2.TitledMenuItem.NotificationSettingItem,
            MenuItem2.TitledMenuItem.LocationSettingItem,
            MenuItem2.TitledMenuItem.PointCardItem
          )
        }
        // Fills the member layout; this call also resets both toggle flags to true.
        addMenuItems(
          binding.myMenuContents,
          menuItems
        )
        // listOfNotNull drops the logout and unsubscribe rows for non-members, so a guest sees 12
        // support rows and a member 14. Row 0 is the wrap row and rows 1 to 5 are the How-to items
        // it toggles.
        var supportItems: List<MenuItem2> = listOfNotNull(
          MenuItem2.TitledMenuItem.HowToTablePaymentWrapItem,
          MenuItem2.TitledMenuItem.HowToAppItem,
          MenuItem2.TitledMenuItem.HowToSyvarelPointItem,
          MenuItem2.TitledMenuItem.HowToTakeoutItem,
          MenuItem2.TitledMenuItem.HowToNewEcItem,
          MenuItem2.TitledMenuItem.HowToTablePaymentItem,
          MenuItem2.TitledMenuItem.UrlItem(
            itemId = "2",
            startIcon = R.drawable.ic_faq,
            title = R.string.user_question,
            url = apiConstact.faqUrl + "?is_show_button=true"
          ),
          MenuItem2.TitledMenuItem.InquiryItem,
          MenuItem2.TitledMenuItem.UrlItem(
            itemId = "4",
            startIcon = R.drawable.ic_privacy_policy,
            title = R.string.user_privacy,
            url = apiConstact.privacyUrl + "?is_show_button=true"
          ),
          MenuItem2.TitledMenuItem.UrlItem(
            itemId = "5",
            startIcon = R.drawable.ic_privacy_policy,
            title = R.string.user_identification,
            url = apiConstact.identificationUrl + "/identification.html?is_show_button=true"
          ),
          MenuItem2.TitledMenuItem.UrlItem(
            itemId = "6",
            startIcon = R.drawable.ic_privacy_policy,
            title = R.string.user_policy,
            url = apiConstact.baseUrl + "/help/privacy"
          ),
          MenuItem2.TitledMenuItem.LicenceItem,
          if (isMember) MenuItem2.TitledMenuItem.LogoutItem else null,
          if (isMember) MenuItem2.TitledMenuItem.UnsubscribeItem else null
        )
        addMenuItems(
          binding.supportContents,
          supportItems
        )
      }
    })
    // After login the WebView loads the login URL; the injected client watches that load and
    // reports errors through onWebViewError.
    viewModel.loggedInAlias.observe(viewLifecycleOwner, {
      if (it) {
        //ログイン後
        binding.webView.loadUrl(apiConstact.loginUrl)

      }

    })
    // JavaScript and DOM storage are turned on for the pages this WebView loads; onLogoutCompleted
    // later clears the storage they leave.
    val webViewSetting = binding.webView.settings
    webViewSetting.let {
      it.javaScriptEnabled = true
      it.domStorageEnabled = true
    }
    // WebViewClientの設定
    webViewClient.apply {
      // Clearing cache, cookies and web storage before viewModel.logout means the next login page
      // starts with no web session data; flush writes the cookie removal to disk.
      onLogoutCompleted = {
        Log.d("auth0LogoutCompleted", "ログアウト完了")
        // キャッシュ・Cookie・ストレージを削除
        binding.webView.clearCache(true)
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
        val closeAction = AccountCloseAction(binding.webView, this@AccountFragment)
        viewModel.logout(closeAction)
      }
      // Only failures on the logout or login URL raise a dialog; errors on any other URL are
      // ignored here.
      onWebViewError = { webViewException, url ->
        if (url == this.urlSource.logoutUrl
          || url == this.urlSource.loginUrl
        ) {
          // Dismissing by tag before showing keeps at most one error dialog when several loads
          // fail in a row.
          ConnectionFailureDialogFragment.DialogHelper.dismiss(
            this@AccountFragment,
            "logoutErrorDialog"
          )
          CustomDialogFragment.DialogLauncher.show(
            fragment = this@AccountFragment,
            tag = "logoutErrorDialog",
            iconRes = R.drawable.ic_network_error,
            title = requireContext().getString(R.string.error_network_state_title),
            message = webViewException
              .getErrorMessage(requireContext()),
            cancelable = false,
            okBtnText = resources.getString(R.string.cmn_ok),
          )
        }
      }
    }
    // Assigned after both callbacks are set, so the client already has them when the WebView first
    // uses it.
    binding.webView.webViewClient = webViewClient

    // While this flag reads false, the announcement dialog is offered on each view creation;
    // dismiss first so a recreated view does not stack a second copy.
    if (!viewModel.preference.isTPointTermsCompleted2) {
      CustomDialogFragment.DialogLauncher.dismiss(
        this@AccountFragment,
        "updateAnnouncementDialog"
      )
      CustomDialogFragment.DialogLauncher.show(
        fragment = this@AccountFragment,
        tag = "updateAnnouncementDialog",
        iconRes = R.drawable.ic_hibari,
        title = resources.getString(R.string.dialog_version_up_notification_title),
        message = resources.getString(R.string.dialog_information_moved_message),
        cancelable = true,
        okBtnText = resources.getString(R.string.cmn_ok)
      )
      // Recorded right after show is called, not after the user closes the dialog.
      viewModel.preference.setUpdateAnnouncementShown()
    }
  }

  override fun onStart() {
    super.onStart()
  }

  /**
   * Reloads only when both flags are true, that is, when neither section was left open by a tap
   * since the lists were last rebuilt.
   */
  override fun onResume() {
    super.onResume()
    if (isMenuExpanded && isSupportExpanded){
      viewModel.loadUrl()
    }
  }

  /**
   * Only the positive button of the dialog tagged "logoutDialog" starts a logout; the web cleanup
   * follows later in onLogoutCompleted.
   */
  override fun onDialogResult(requestCode: Int, tag: String?) {
    if (tag == "logoutDialog" && requestCode == DialogInterface.BUTTON_POSITIVE) {
      // ログアウト処理を行う
      Log.d("onClick", "ログアウト開始")
      viewModel.requestLogout(true)
    }
  }

  /**
   * Both flags are reset here, even for a single layout, because the fresh rows replace any rows
   * opened by a tap. removeAllViews stops repeated emissions from adding duplicate rows, and row i
   * ends up at child index i.
   */
  private fun addMenuItems(layout: LinearLayout, list: List<MenuItem2>) {
    isMenuExpanded = true
    isSupportExpanded = true

    layout.removeAllViews()

    for (item in list){
      // Inflated with attachToRoot false so the row is added only after its binding and listeners
      // are set.
      val v = layoutInflater.inflate(R.layout.item_account_menu, layout, false)
      val binding = ItemAccountMenuBinding.bind(v)

      binding.item = item
      // A null startIcon gives a null drawable, which clears the icon; a missing endIcon leaves
      // the layout's own thumbnail in place.
      binding.iconView.setImageDrawable(item.startIcon?.toInt()?.let {
        ResourcesCompat.getDrawable(layout.resources, it, null)
      })
      item.endIcon?.also {
        binding.thumbnailView.setImageDrawable(ResourcesCompat.getDrawable(layout.resources, it, null))
      }

      /* クリックリスナー */
      binding.touchFeedbackContainer.setClickListener { handleMenuClick(layout, binding, item) }

      /* クリック・タッチリスナー(端のボタン) */
      binding.rightButton.also {
        it.setOnClickListener (AccountMenuClickListener(layout, this@AccountFragment, binding, item))
        it.setOnTouchListener(AccountMenuTouchListener(binding, layout))
      }
      layout.addView(v)
    }
  }

  /**
   * Sets the row's favorite flag, then dispatches on the item: navigation, analytics, toggling a
   * section's rows, or the logout dialog.
   */
  private fun handleMenuClick(
    layout: LinearLayout,
    binding: ItemAccountMenuBinding,
    item: MenuItem2
  ) {

    // メニュー項目のお気に入りの設定をリセット
    binding.favorite = false

    // favorite is copied from the flag before the toggle below flips it. Example: with
    // isMenuExpanded true, favorite becomes true and the tap then opens rows 2 to 5.
    if (!item.isNew) {
      when (item.itemId) {
        "OrderHistoryWrap" -> {
          // お気に入りの設定を展開状態のフラグに合わせる
          binding.favorite = isMenuExpanded
        }
        "HowWrap" -> {
          binding.favorite = isSupportExpanded
        }
        else -> {
          //処理なし
        }
      }
    }

    // Singleton items are matched by equality; MemberInfoItem and UrlItem carry data and are
    // matched by type.
    when (item) {
      MenuItem2.TitledMenuItem.LoginItem -> {
        analytics.setConfig(AccountTapEvent.AccountTapLogin)
        navigation.navigateToLogin(
          context = layout.context,
          isSingleTop = false,
          tracking = false
        )
      }
      MenuItem2.TitledMenuItem.CreditCardsItem ->
        navigation.navigateToCreditCards(layout.context)
      MenuItem2.TitledMenuItem.FavoriteItem ->{
        analytics.setConfig(AccountTapEvent.AccountTapBrand)
        navigation.navigateToFavorites(layout.context, false)
      }
      // Worked case: flag true leads to the secondary color, the up icon, rows 2 to 5 shown and
      // the flag set to false; the next tap reverses each step.
      MenuItem2.TitledMenuItem.OrderHistoryWrapItem -> {
        // Viewを取得
        val imageView: ImageView = binding.thumbnailView
        val iconView: ImageView = binding.iconView

        // フラグに応じて表示を切り替える
        if (isMenuExpanded) {
          // 表示項目が非表示状態の場合

          // アイコンの色を変更
          iconView.setColorFilter(
            ContextCompat.getColor(
              layout.context,
              R.color.base_secondary
            )
          )

          // アイコンを切り替え
          imageView.setImageDrawable(
            ResourcesCompat.getDrawable(
              layout.resources,
              R.drawable.ic_up,
              null
            )
          )

          // 非表示の項目を表示する
          layout.getChildAt(2).visibility = View.VISIBLE
          layout.getChildAt(3).visibility = View.VISIBLE
          layout.getChildAt(4).visibility = View.VISIBLE
          // While eReceiptHidden is true, row 5 keeps its current visibility; the collector in
          // onViewCreated updates it while the section is open.
          if (viewModel.eReceiptHidden.value == true) {
            // 非表示設定の場合
            // 何もしない
          } else {
            layout.getChildAt(5).visibility = View.VISIBLE
          }
          isMenuExpanded = false
        } else {
          // 表示項目が表示状態の場合

          // アイコンの色を変更
          iconView.setColorFilter(
            ContextCompat.getColor(
              layout.context,
              R.color.main_primary
            )
          )

          // アイコンを切り替え
          imageView.setImageDrawable(
            ResourcesCompat.getDrawable(
              layout.resources,
              R.drawable.ic_down,
              null
            )
          )

          // 表示中の項目を非表示にする
          layout.getChildAt(2).visibility = View.GONE
          layout.getChildAt(3).visibility = View.GONE
          layout.getChildAt(4).visibility = View.GONE
          if (viewModel.eReceiptHidden.value == true) {
            // 非表示設定の場合
            // 何もしない
          } else {
            layout.getChildAt(5).visibility = View.GONE
          }
          isMenuExpanded = true
        }
      }
      MenuItem2.TitledMenuItem.InStorePaymentHistoryItem ->
        navigation.navigateToInStorePaymentHistory(layout.context)

      // Same toggle pattern as the member wrap, applied to support rows 1 to 5, the five How-to
      // items.
      MenuItem2.TitledMenuItem.HowToTablePaymentWrapItem -> {
        if (isSupportExpanded) {
          // アイコンの色を変更
          binding.iconView.setColorFilter(
            ContextCompat.getColor(
              layout.context,
              R.color.base_secondary
            )
          )

          // アイコンを切り替え
          binding.thumbnailView.setImageDrawable(ResourcesCompat.getDrawable(layout.resources, R.drawable.ic_up, null))

          // 非表示の項目を表示する
          layout.getChildAt(1).visibility = View.VISIBLE
          layout.getChildAt(2).visibility = View.VISIBLE
          layout.getChildAt(3).visibility = View.VISIBLE
          layout.getChildAt(4).visibility = View.VISIBLE
          layout.getChildAt(5).visibility = View.VISIBLE
          isSupportExpanded = false
        } else {
          // アイコンの色を変更
          binding.iconView.setColorFilter(ContextCompat.getColor(layout.context, R.color.main_primary))

          // アイコンを切り替え
          binding.thumbnailView.setImageDrawable(ResourcesCompat.getDrawable(layout.resources, R.drawable.ic_down, null))

          // 表示中の項目を非表示にする
          layout.getChildAt(1).visibility = View.GONE
          layout.getChildAt(2).visibility = View.GONE
          layout.getChildAt(3).visibility = View.GONE
          layout.getChildAt(4).visibility = View.GONE
          layout.getChildAt(5).visibility = View.GONE
          isSupportExpanded = true
        }
      }
      MenuItem2.TitledMenuItem.HowToAppItem -> {
        analytics.setConfig(AccountTapEvent.AccountTapHowTo)
        navigation.navigateToHowToApp(layout.context, isSingleTop = false, isShowNewsDialog = false)
      }

      MenuItem2.TitledMenuItem.HowToSyvarelPointItem -> {
        analytics.setConfig(AccountTapEvent.AccountTapHowPointsTo)
        navigation.navigateToHowSyvarelPoints(layout.context)
      }

      MenuItem2.TitledMenuItem.HowToTakeoutItem -> {
        analytics.setConfig(AccountTapEvent.AccountTapHowTakeoutTo)
        navigation.navigateToHowToTakeout(layout.context)
      }
      MenuItem2.TitledMenuItem.HowToNewEcItem -> {
        navigation.navigateToHowToNewEc(layout.context)
      }

      MenuItem2.TitledMenuItem.HowToTablePaymentItem -> {
        analytics.addConfig(AnalyticsEvent.Just(2))
        navigation.navigateToTablePayment(layout.context)
      }
      MenuItem2.TitledMenuItem.InquiryItem -> {
        analytics.setConfig(AccountTapEvent.AccountTapInquiry)
        // The only destination here opened by an explicit Intent rather than through the
        // navigator.
        layout.context.startActivity(Intent(layout.context, ContactActivity::class.java))

      }
      MenuItem2.TitledMenuItem.LicenceItem ->
        navigation.navigateToLicence(layout.context)

      // These two settings screens get the activity rather than the row's context.
      MenuItem2.TitledMenuItem.LocationSettingItem ->
        navigation.navigateToLocationSettings(requireActivity())

      MenuItem2.TitledMenuItem.NotificationSettingItem ->
        navigation.navigateToNotificationSettings(requireActivity())

      MenuItem2.TitledMenuItem.PointCardItem ->
        navigation.navigateToPointCard(layout.context)


      // 会員情報
      is MenuItem2.TitledMenuItem.MemberInfoItem -> {
        // Sends the account analytics event only when the item id is "1".
        if (item.itemId=="1"){
          analytics.setConfig(AccountTapEvent.AccountTapAccount)
        }
        navigation.navigateToMemberInfo(layout.context)
      }
      is MenuItem2.TitledMenuItem.UrlItem -> {
        // FAQ analytics fire before routing. Routing: "3" opens a titled web page,
        // "ORDER_HISTORY_NEW_EC" and "MENU_ID_ORDER_HISTORY_RS" use their own navigator calls,
        // "2", "4" and "5" open in the WebView screen, and any other id, such as "6", goes to
        // openUrl.
        if (item.itemId=="2"){
          analytics.setConfig(AccountTapEvent.AccountTapFaq)
        }
        if (item.itemId=="3"){
          // テイクアウト注文履歴の場合
          navigation.openWebPage(
            layout.context,
            true,
            item.url,
            getString(R.string.title_takeout_order_history)
          )
        }
        else if (item.itemId=="ORDER_HISTORY_NEW_EC"){
          // 新EC注文履歴の場合
          navigation.openNewEcOrderHistory(
            layout.context,
            item.url,
            getString(R.string.title_new_ec_order_history)
          )
        }
        else if (item.itemId=="MENU_ID_ORDER_HISTORY_RS") {
          // 来店注文履歴の場合
          navigation.openRsOrderHistory(
            layout.context,
            item.url
          )
        }else {
          if (item.itemId=="2" || item.itemId=="4" ||item.itemId=="5"){
            navigation.openWebView(
              layout.context,
              item.url
            )
          }
          else{
            navigation.openUrl(
              layout.context,
              item.url
            )
          }
        }
      }

      // Only shows the confirmation; the logout itself starts in onDialogResult when OK is
      // pressed.
      MenuItem2.TitledMenuItem.LogoutItem -> {
        CustomDialogFragment.DialogLauncher.dismiss(
          this@AccountFragment,
          "logoutDialog"
        )
        CustomDialogFragment.DialogLauncher.show(
          fragment = this@AccountFragment,
          tag = "logoutDialog",
          iconRes = null,
          title = resources.getString(R.string.dialog_logout_title),
          message = resources.getString(R.string.dialog_logout_message),
          cancelable = true,
          okBtnText = resources.getString(R.string.cmn_ok),
          cancelBtnText = resources.getString(R.string.cmn_cancel)
        )
      }
      MenuItem2.TitledMenuItem.UnsubscribeItem -> {
        analytics.setConfig(AccountTapEvent.AccountTapUnsubscribe)
        navigation.navigateToUnsubscribe(layout.context)
      }
    }
  }

  /** The navigator, as the close action asks it. */
  fun navigation(): Navigator = navigation

  /**
   * The JvmStatic entry points let the row listener classes reach the private handler without
   * their own reference to it.
   */
  companion object {
    const val DEFAULT_VALUE = 0

    /** The menu rows' listeners hand their clicks on to the fragment's handler. */
    @JvmStatic
    fun handleMenuClick(layout: LinearLayout, fragment: AccountFragment, binding: ItemAccountMenuBinding, item: MenuItem2) =
      fragment.handleMenuClick(layout, binding, item)

    @JvmStatic
    fun onMenuItemClick(layout: LinearLayout, fragment: AccountFragment, binding: ItemAccountMenuBinding, item: MenuItem2) =
      fragment.handleMenuClick(layout, binding, item)
  }
}
