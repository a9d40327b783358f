/*
 * Hosts the main screen: a pager of brand tabs, a bottom menu (home, product, coupon,
 * notification, shop) and a side drawer. It also routes incoming intents (deep links, notification
 * launches, restart requests) to tab selection, web pages or other activities. Kodein injection in
 * onCreate has to happen before any injected property is read. The selected brand and bottom menu
 * are stored in MainViewModel LiveData and reached through the brand and tabMenu properties. Each
 * lifecycle callback publishes a LifecycleEvent to the view model, and onStop cancels presenter
 * work and clears cached state. The view interfaces it implements let presenters hand back
 * T-Point, coupon, Anpanman, loading and error results, which mostly end up as NoticeDialog states
 * or web pages.
 */
package jp.co.syvarel.app.gusto.ui.main

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.View

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance

import debug.logging.AppLogger
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.analytics.AnalyticsEventType
import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType
import jp.co.syvarel.app.gusto.analytics.IAnalyticsClient
import jp.co.syvarel.app.gusto.client.NotificationListenerRegistry
import jp.co.syvarel.app.gusto.databinding.ActivityMainBinding
import jp.co.syvarel.app.gusto.entity.ErrorMessage
import jp.co.syvarel.app.gusto.entity.TabMenu
import jp.co.syvarel.app.gusto.entity.action.IMainPageView
import jp.co.syvarel.app.gusto.entity.action.IntentAction
import jp.co.syvarel.app.gusto.entity.action.MainPageAction
import jp.co.syvarel.app.gusto.entity.action.lowerName
import jp.co.syvarel.app.gusto.entity.anpanman.AnpanmanResult
import jp.co.syvarel.app.gusto.entity.brand.Brand
import jp.co.syvarel.app.gusto.entity.brand.BrandCode
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.entity.brand.Others
import jp.co.syvarel.app.gusto.entity.brand.OthersTab
import jp.co.syvarel.app.gusto.entity.brand.Setting
import jp.co.syvarel.app.gusto.entity.brand.SettingTab
import jp.co.syvarel.app.gusto.entity.excetion.ForceUpdateException
import jp.co.syvarel.app.gusto.entity.excetion.NotFoundUUIDExcetion
import jp.co.syvarel.app.gusto.entity.tpoint.TCardCouponsResult
import jp.co.syvarel.app.gusto.entity.tpoint.TPointAuthenticateResult
import jp.co.syvarel.app.gusto.entity.tpoint.TPointResult
import jp.co.syvarel.app.gusto.holder.AnalyticsRecorder
import jp.co.syvarel.app.gusto.holder.ImageBaseConfig
import jp.co.syvarel.app.gusto.holder.RunningCacheManager
import jp.co.syvarel.app.gusto.presenter.AnpanmanPresenter
import jp.co.syvarel.app.gusto.presenter.CouponPresenter
import jp.co.syvarel.app.gusto.presenter.HomePresenter
import jp.co.syvarel.app.gusto.presenter.MainPageView
import jp.co.syvarel.app.gusto.presenter.ProgressView
import jp.co.syvarel.app.gusto.presenter.TCardCouponsPresenter
import jp.co.syvarel.app.gusto.presenter.TPointPresenter
import jp.co.syvarel.app.gusto.presenter.TPointView
import jp.co.syvarel.app.gusto.evvetro.IEvvetroClient
import jp.co.syvarel.app.gusto.repository.BrandRepository
import jp.co.syvarel.app.gusto.repository.IdentityStore
import jp.co.syvarel.app.gusto.repository.PreferenceStore
import jp.co.syvarel.app.gusto.salesforce.ISalesforceClient
import jp.co.syvarel.app.gusto.ui.dialog.NoticeDialog
import jp.co.syvarel.app.gusto.ui.drawer.NotificationSettingActivity
import jp.co.syvarel.app.gusto.ui.drawer.TPointTermActivity
import jp.co.syvarel.app.gusto.ui.drawer.brand.BrandSettingActivity
import jp.co.syvarel.app.gusto.ui.drawer.contactus.ContactUsActivity
import jp.co.syvarel.app.gusto.ui.first.TermActivity
import jp.co.syvarel.app.gusto.ui.first.enquete.EnqueteActivity
import jp.co.syvarel.app.gusto.ui.first.walkthrough.WalkthroughActivity
import jp.co.syvarel.app.gusto.ui.home.HomeViewModel
import jp.co.syvarel.app.gusto.ui.main.tab.BrandPagerAdapter
import jp.co.syvarel.app.gusto.ui.main.tab.BrandTabAnimation
import jp.co.syvarel.app.gusto.ui.main.viewmodel.LoginPopup
import jp.co.syvarel.app.gusto.ui.main.viewmodel.MainViewModel
import jp.co.syvarel.app.gusto.ui.main.viewmodel.RequestState
import jp.co.syvarel.app.gusto.ui.main.viewmodel.ScrollResetEvent
import jp.co.syvarel.app.gusto.ui.notificationhistory.NotificationHistoryActivity
import jp.co.syvarel.app.gusto.ui.web.WebViewActivity
import jp.co.syvarel.app.gusto.util.ExternalLinkHelper
import jp.co.syvarel.app.gusto.util.UrlLauncher
import jp.co.syvarel.app.gusto.util.common.ActivityKodeinModule
import jp.co.syvarel.app.gusto.util.common.DensityUtils
import jp.co.syvarel.app.gusto.util.common.PageNumbers
import jp.co.syvarel.app.gusto.util.error.ErrorMessageFactory
import jp.evvetro.android.PPSDKManager
import java.util.Locale

class MainActivity : AppCompatActivity(), IMainPageView, MainPageView, ProgressView, TPointView {

    /**
     * Every property delegated with injector.instance() is unusable until inject() runs in
     * onCreate, so none of them may be read before that call.
     */
    private val injector: KodeinInjector = KodeinInjector()

    private val analyticsClient: IAnalyticsClient by injector.instance()
    private val evvetroClient: IEvvetroClient by injector.instance()
    private val salesforceClient: ISalesforceClient by injector.instance()
    private val runningCacheManager: RunningCacheManager by injector.instance()
    /**
     * Shown in onStart when shouldShow() agrees and dismissed in onStop, so its visibility follows
     * the started state.
     */
    private val loginPopup: LoginPopup by injector.instance()

    /**
     * Assigned in onCreate after brandRepository.prepare(); its tabs list is indexed by pager
     * position everywhere below, so tab positions and pager pages must stay in step.
     */
    private lateinit var adapter: BrandPagerAdapter
    /**
     * The first read inflates activity_main and installs it as the content view, so whichever code
     * touches binding first in onCreate decides when the layout appears.
     */
    val binding: ActivityMainBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_main) as ActivityMainBinding
    }
    /**
     * Created on the thread of first access, which is the main thread here; it is used only to
     * post the delayed drawer close.
     */
    val handler: Handler by lazy { Handler() }
    /**
     * Lazy so the same function object is posted on every closeDrawerDelayed call.
     */
    val closeDrawerRunnable: () -> Unit by lazy {
        {
            binding.drawerLayout.closeDrawer(Gravity.START)
        }
    }
    /**
     * Gets the application context and this activity as its view; onCreate calls its actionView
     * directly, while onResume passes whole ACTION_VIEW intents to action().
     */
    val mainPageAction: MainPageAction by lazy {
        MainPageAction(applicationContext, this)
    }

    /**
     * Scoped to this activity through ViewModelProviders, so the same instance survives
     * configuration changes and is also bound into Kodein in onCreate.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(this).get(MainViewModel::class.java)
    }

    val homeViewModel: HomeViewModel by lazy {
        ViewModelProviders.of(this).get(HomeViewModel::class.java)
    }

    /**
     * Publishes the lifecycle stage so observers of lifecycleEvent can react to this activity's
     * callbacks.
     */
    fun setViewState(value: MainViewModel.LifecycleEvent) {
        mainViewModel.lifecycleEvent.value = value
    }

    /**
     * Reads TabMenu.None until a menu is chosen. The setter writes only when the value differs, so
     * re-tapping the selected menu does not re-notify tabMenu observers. For example, tapping Home
     * while HOME is current leaves the LiveData untouched.
     */
    var tabMenu: TabMenu
        get() = mainViewModel.tabMenu.value ?: TabMenu.None
        set(value) {
            synchronized(tabMenu) {
                if (value != tabMenu) {
                    mainViewModel.tabMenu.value = value
                }
            }
        }
    /**
     * Reads NoneBrand until set. Unlike tabMenu, the setter always writes, so observers are
     * notified even when the same brand is assigned again.
     */
    var brand: Brand
        get() = mainViewModel.brand.value ?: NoneBrand
        set(value) {
            synchronized(brand) {
                mainViewModel.brand.value = value
            }
        }

    val sharedPreferenceRepository: PreferenceStore by injector.instance()
    val brandRepository: BrandRepository by injector.instance()
    val uuidRepository: IdentityStore by injector.instance()
    val couponPresenter: CouponPresenter by injector.instance()
    /**
     * Typed HomePresenter. It is the presenter refreshed and cancelled for the HOME menu and the
     * one that runs T-Point authentication.
     */
    val tpointPresenter: HomePresenter by injector.instance()
    /**
     * Used only from the drawer's T-Point item and from showTPointHome once the account is
     * connected.
     */
    val tpointDrawerPresenter: TPointPresenter by injector.instance()
    val tcardCouponsPresenter: TCardCouponsPresenter by injector.instance()
    val anpanmanPresenter: AnpanmanPresenter by injector.instance()
    val deviceSettingClient: NotificationListenerRegistry by injector.instance()

    /**
     * One dialog serves every loading indicator and error in this activity; it is released in
     * onDestroy.
     */
    val dialog: NoticeDialog by lazy { NoticeDialog(this) }
    /**
     * Animates the brand tab strip together with its divider. It is cancelled in onStop and
     * released in onDestroy.
     */
    val tabAnimation: BrandTabAnimation by lazy {
        BrandTabAnimation(listOf<View>(binding.brandTabContainer, binding.brandTabDivider))
    }

    companion object {
        /**
         * These three extra keys are written by startActivity and openBrandSettings and read back
         * by the restart branch of onResume.
         */
        val extraRestart: String = "EXTRA_RESTART"
        val extraBrandCode: String = "EXTRA_BRAND_CODE"
        val extraMenu: String = "EXTRA_MENU"

        // 再起動フラグ付きで MainActivity を起動する
        fun startActivity(context: Context, link: IntentAction.LINK, brandCode: BrandCode) {
            // The restart flag makes onResume finish the receiving instance and launch a fresh
            // private intent built from the link and brand code stored here.
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra(extraRestart, true)
                putExtra(extraMenu, link)
                putExtra(extraBrandCode, brandCode)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The order matters: injection first, then the repository and adapter, then tab and drawer
     * wiring and observers, then intent handling, and finally the CREATE event.
     */
    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // kodein
        injector.inject(Kodein {
            // Reading mainViewModel here creates it before injection. That works because its lazy
            // initializer only needs ViewModelProviders, and it lets injected objects receive the
            // same instance this activity uses.
            extend(ActivityKodeinModule.create(this@MainActivity))
            bind<MainViewModel>() with instance(mainViewModel)
            bind<MainActivity>() with instance(this@MainActivity)
            bind<AppCompatActivity>() with instance(this@MainActivity)
            bind<Activity>() with instance(this@MainActivity)
        })

        // Called before brandTabs() is read, since the adapter is built from that list.
        brandRepository.prepare()

        adapter = BrandPagerAdapter(supportFragmentManager, brandRepository.brandTabs())
        // The first tab's brand becomes the current brand, so onCreate expects the repository to
        // supply at least one tab.
        brand = adapter.tabs[0].brand // 初期化
        binding.contentPager.adapter = adapter

        // Runs after the adapter is attached, because it links tabLayout to contentPager and reads
        // adapter.tabs.
        setupTabLayout()
        initTabClickListeners()
        setupDrawer()
        resetTabAnimations()
        // Observers are registered before the CREATE event below is published and before any
        // presenter work begins.
        observeViewModel()

        // False only for some notification launches carrying a LINK action. In that case no
        // default tab is chosen here, and onResume dispatches the intent through
        // mainPageAction.action.
        if (shouldShowMain()) {
            val action = mainPageAction
            val currentIntent = intent
            if (currentIntent != null) {
                val actionType = currentIntent.getStringExtra(IntentAction.EXTRA_ACTION_TYPE)
                AppLogger.log("$actionType: $currentIntent")
                // A private-type intent must carry both a LINK and a BrandCode as serializable
                // extras. If either is missing or of the wrong type, showIntentNone only logs and
                // no menu is selected.
                if (actionType == IntentAction.TYPE.PRIVATE.lowerName()) {
                    val link = currentIntent.getSerializableExtra(IntentAction.EXTRA_LINK) as? IntentAction.LINK
                    if (link != null) {
                        val brandCode = currentIntent.getSerializableExtra(IntentAction.EXTRA_BRAND_CODE) as? BrandCode
                        if (brandCode != null) {
                            action.actionView.showIntentPrivateLink(link, brandCode)
                        } else {
                            action.actionView.showIntentNone()
                        }
                    } else {
                        action.actionView.showIntentNone()
                    }
                } else {
                    // Any other intent type, or no intent at all, falls back to the first brand
                    // tab and the Home menu. At this point tabMenu is still None, so performClick
                    // runs the whole selectHomeTab(true) path, including the refresh and the HOME
                    // screen record.
                    binding.tabLayout.scrollToTab(0)
                    binding.tabMenuHome.performClick()
                }
            } else {
                binding.tabLayout.scrollToTab(0)
                binding.tabMenuHome.performClick()
            }
        }

        // ViewPager keeps the pages within two positions on each side of the current one alive
        // instead of recreating their fragments.
        binding.contentPager.offscreenPageLimit = 2 // 3タブ同時に持つ
        setViewState(MainViewModel.LifecycleEvent.CREATE)
    }

    override protected fun onStart() {
        super.onStart()
        setViewState(MainViewModel.LifecycleEvent.START)

        // リスト更新
        when (tabMenu) {
            TabMenu.HOME -> tpointPresenter.refresh()
            TabMenu.COUPON -> couponPresenter.load(emptyList())
            else -> Unit
        }

        if (loginPopup.shouldShow()) {
            loginPopup.show(supportFragmentManager)
        }
    }

    override protected fun onResume() {
        super.onResume()

        // 利用同意に同意してないなら画面を表示しない
        if (!sharedPreferenceRepository.isTermAgreed()) {
            startActivity(Intent(applicationContext, TermActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
            return
        }

        // 再起動の指定がある場合はActivityを生成しなおす
        if (intent?.getBooleanExtra(extraRestart, false) == true) {
            // 一度Finishにして、状態は始めの状態に戻す
            finish()

            // Intentから情報を受け取る
            val brandCode =
                    intent.getSerializableExtra(extraBrandCode) as? BrandCode ?: return
            // If either extra is missing or of the wrong type, the method returns after finish()
            // without launching a replacement.
            val menu =
                    intent.getSerializableExtra(extraMenu) as? IntentAction.LINK ?: return
            startActivity(IntentAction.createPrivateIntent(this, brandCode, menu))
            setIntent(null) // 消す
            return
        }

        deviceSettingClient.refresh()

        // Only ACTION_VIEW intents are dispatched. The launch event is recorded before
        // mainPageAction acts on the same intent.
        intent?.action?.let {
            if (Intent.ACTION_VIEW == it) {
                recordLaunchEvent(intent)
                mainPageAction.action(getIntent())
            }
        }

        setViewState(MainViewModel.LifecycleEvent.RESUME)
        // Clearing the intent after dispatch means that returning from another screen does not
        // replay the same deep link; onNewIntent installs the next one.
        setIntent(null) // 一度つかったらすて

        // 位置情報通知用のライブラリが有効の場合、サービスを開始する
        if (sharedPreferenceRepository.isEvvetroEnabled()) {
            AppLogger.log("MainActivity: onResume: evveTro: サービススタート")
            evvetroClient.startService(applicationContext)
        } else if (PPSDKManager.isServiceStarted(applicationContext)) {
            // サービスが起動済みなので、前回ライブラリを有効から無効に変更したとき
            AppLogger.log("MainActivity: onResume: evveTro: サービス停止")
            evvetroClient.stopService(applicationContext)
        }

        // Recomputes the unread state before the badge reads it, so the badge shows whether
        // notification history is unread.
        NotificationHistoryActivity.updateUnreadState(sharedPreferenceRepository)
        binding.tabMenuNotification.setBadgeVisible(!sharedPreferenceRepository.isNotificationHistoryRead())
    }

    override protected fun onPause() {
        super.onPause()
        setViewState(MainViewModel.LifecycleEvent.PAUSE)
    }

    /**
     * Cancels in-flight list requests, resets product scrolling, drops cached data and clears any
     * pending error, so the next start begins from a clean state.
     */
    override protected fun onStop() {
        super.onStop()
        setViewState(MainViewModel.LifecycleEvent.STOP)

        couponPresenter.cancel()
        tpointPresenter.cancel()
        tabAnimation.cancel()
        mainViewModel.productReset.value = ScrollResetEvent()
        loginPopup.dismiss()
        runningCacheManager.clear()
        mainViewModel.errorMessage.value = null
    }

    /**
     * DESTROY is published before the observers are removed, so observers still receive this final
     * event.
     */
    override protected fun onDestroy() {
        super.onDestroy()
        setViewState(MainViewModel.LifecycleEvent.DESTROY)
        mainViewModel.removeObservers(this)
        tabAnimation.release()
        dialog.release()
    }

    /**
     * Notification and shop open other screens and leave tabMenu unchanged; only home, product and
     * coupon change the selected menu.
     */
    private fun initTabClickListeners() {
        binding.run {
            tabMenuHome.setOnClickListener { selectHomeTab(true) }
            tabMenuProduct.setOnClickListener { selectProductTab(true) }
            tabMenuCoupon.setOnClickListener { selectCouponTab(true) }
            tabMenuNotification.setOnClickListener { openNotificationHistory(true) }
            tabMenuShop.setOnClickListener { openShop(true) }
        }
    }

    /**
     * The reset, refresh and screen record happen only when switching from another menu.
     * selectMenu always runs, so the highlight animation still replays on a re-tap. Intent-driven
     * callers pass record=false and record the screen themselves.
     */
    private fun selectHomeTab(record: Boolean) {
        if (tabMenu != TabMenu.HOME) {
            homeViewModel.scrollPositions.value?.clear()

            mainViewModel.homeReset.value = ScrollResetEvent()
            tpointPresenter.refresh()

            if (record) recordTabScreen(brand, TabMenu.HOME)
        }
        selectMenu(TabMenu.HOME, binding.tabMenuHome)
    }

    /**
     * Switching to Product emits a fresh ScrollResetEvent so the product list scrolls back to the
     * top; re-tapping Product does not.
     */
    private fun selectProductTab(record: Boolean) {
        if (tabMenu != TabMenu.PRODUCT) {
            mainViewModel.productReset.value = ScrollResetEvent()
            if (record) recordTabScreen(brand, TabMenu.PRODUCT)
        }
        selectMenu(TabMenu.PRODUCT, binding.tabMenuProduct)
    }

    /**
     * The coupon list reloads only when arriving from another menu; a re-tap just replays the
     * selection animation.
     */
    private fun selectCouponTab(record: Boolean) {
        if (tabMenu != TabMenu.COUPON) {
            couponPresenter.load(emptyList())
            if (record) recordTabScreen(brand, TabMenu.COUPON)
        }
        selectMenu(TabMenu.COUPON, binding.tabMenuCoupon)
    }

    private fun openNotificationHistory(record: Boolean) {
        startActivity(Intent(this, NotificationHistoryActivity::class.java))
    }

    /**
     * Returns silently when no links or shop URL are configured. App-web URLs open in the in-app
     * web view and others in the external browser. The local brand shadows the property, so the
     * shop is always opened and recorded with NoneBrand.
     */
    private fun openShop(record: Boolean) {
        val shop = ImageBaseConfig.instance.links()?.shop ?: return
        val brand = NoneBrand
        val isAppWeb: Boolean = ExternalLinkHelper.isAppWebUrl(shop)
        if (isAppWeb) {
            ExternalLinkHelper.openWebView(this) {
                setBrand(brand)
                setUrl(shop)
            }
        } else {
            ExternalLinkHelper.openExternalBrowser(this, shop)
        }
        if (record) analyticsClient.recordScreen(AnalyticsScreenType.SHOP, brand)
    }

    /**
     * Links the tab strip to the pager. Each page change updates the current brand and records the
     * screen for the menu that is already selected.
     */
    private fun setupTabLayout() {
        binding.run {
            tabLayout.setupTabs(adapter.tabs, tabAnimation)
            tabLayout.setupWithViewPager(contentPager)

            contentPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageSelected(position: Int) {
                    val tab = adapter.tabs[position]
                    // The settings and others tabs slide the bottom menu down by 48 dp over 250
                    // ms, out of view; every other tab slides it back to 0.
                    if (tab == SettingTab || tab == OthersTab) {
                        bottomMenu.animate().apply {
                            duration = 250L
                            translationY(DensityUtils.dpToPx(48F))
                            start()
                        }
                    } else {
                        bottomMenu.animate().apply {
                            duration = 250L
                            translationY(0F)
                            start()
                        }
                    }

                    // The current brand follows the page, so later menu taps record analytics
                    // against the brand that is on screen.
                    brand = tab.brand
                    recordTabScreen(brand, tabMenu)
                }
            })
        }
    }

    /**
     * Drawer items launch their screens and record a MORE_* event; most close the drawer with a
     * delay, and the T-Point item closes it at once.
     */
    private fun setupDrawer() {
        binding.run {
            // スワイプでのドローワー移動を塞ぐ
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                }

                override fun onDrawerClosed(drawerView: View) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
            })

            drawerOpenButton.setOnClickListener { drawerLayout.openDrawer(Gravity.START) }
            drawerCloseButton.setOnClickListener { drawerLayout.closeDrawer(Gravity.START) }

            // Closes the drawer immediately and only starts a connection check; the result comes
            // back through the T-Point view callbacks.
            drawerTPoint.setOnClickListener {
                tpointDrawerPresenter.checkConnection()
                drawerLayout.closeDrawer(Gravity.START)
            }
            drawerNotificationSetting.setOnClickListener {
                startActivity(Intent(this@MainActivity, NotificationSettingActivity::class.java))
                analyticsClient.recordEvent(AnalyticsEventType.MORE_NOTIFICATION, NoneBrand)
                closeDrawerDelayed()
            }
            drawerBrandSetting.setOnClickListener {
                openBrandSettings()
                analyticsClient.recordEvent(AnalyticsEventType.MORE_SETTING_BRAND, NoneBrand)
            }
            drawerEnquete.setOnClickListener {
                openEnquete()
                analyticsClient.recordEvent(AnalyticsEventType.MORE_USER_ATTRIBUTES, NoneBrand)
            }
            drawerWalkthrough.setOnClickListener {
                WalkthroughActivity.start(this@MainActivity, false)
                analyticsClient.recordEvent(AnalyticsEventType.MORE_WALKTHROUGH, NoneBrand)
                closeDrawerDelayed()
            }
            drawerContactUs.setOnClickListener {
                startActivity(Intent(this@MainActivity, ContactUsActivity::class.java))
                analyticsClient.recordEvent(AnalyticsEventType.MORE_CONTACT, NoneBrand)
                closeDrawerDelayed()
            }
            drawerTerms.setOnClickListener {
                // Nothing happens, not even the analytics event, when no links are configured.
                ImageBaseConfig.instance.links()?.let {
                    ExternalLinkHelper.openBrandWeb(this@MainActivity, NoneBrand, it.appTerms)
                    analyticsClient.recordEvent(AnalyticsEventType.MORE_TERMS, NoneBrand)
                    closeDrawerDelayed()
                }
            }
            versionText.text = "バージョン: 5.9.0"
        }
        binding.drawerFaq.setOnClickListener {
            // Returns early without recording when no links are configured; openFaq repeats the
            // same check before opening the page.
            ImageBaseConfig.instance.links() ?: return@setOnClickListener
            openFaq()
            analyticsClient.recordEvent(AnalyticsEventType.MORE_FAQ, NoneBrand)
        }
        binding.drawerOpenSource.setOnClickListener {
            ExternalLinkHelper.openWebView(this@MainActivity) { setupOpenSourceLicense() }
            analyticsClient.recordEvent(AnalyticsEventType.MORE_OPENSOURCE, NoneBrand)
            closeDrawerDelayed()
        }
        binding.drawerRoomService.setOnClickListener {
            // Opens the configured room-service URL through openConfiguredWeb with
            // setupRoomService() applied, and does nothing when links are absent.
            ImageBaseConfig.instance.links()?.let {
                ExternalLinkHelper.openConfiguredWeb(this@MainActivity, it.roomService, NoneBrand) { setupRoomService() }
                analyticsClient.recordEvent(AnalyticsEventType.MORE_ROOM_SERVICE, NoneBrand)
                closeDrawerDelayed()
            }
        }
    }

    /**
     * Opens the FAQ page for NoneBrand; it is also reached from deep links, which is why it closes
     * the drawer itself.
     */
    private fun openFaq() {
        ImageBaseConfig.instance.links()?.let {
            ExternalLinkHelper.openBrandWeb(this@MainActivity, NoneBrand, it.faq)
            closeDrawerDelayed()
        }
    }

    /**
     * Passes the current menu's link (HOME when no menu is chosen) and the brand code of the page
     * on screen, using the same extra keys the restart path in onResume reads.
     */
    private fun openBrandSettings() {
        Intent(this, BrandSettingActivity::class.java).run {
            val link = mainViewModel.tabMenu.value?.link() ?: IntentAction.LINK.HOME
            val brandCode =
                    adapter.tabs[binding.contentPager.currentItem].brand.code
            putExtra(MainActivity.extraMenu, link)
            putExtra(MainActivity.extraBrandCode, brandCode)
            startActivity(this)

            closeDrawerDelayed()
        }
    }

    private fun openEnquete() {
        EnqueteActivity.start(this, false)
        closeDrawerDelayed()
    }

    /**
     * Puts all five bottom-menu views back in their initial state before any selection animation
     * runs.
     */
    private fun resetTabAnimations() {
        binding.run {
            tabMenuHome.reset()
            tabMenuProduct.reset()
            tabMenuCoupon.reset()
            tabMenuNotification.reset()
            tabMenuShop.reset()
        }
    }

    /**
     * Connects the view model's request and result streams to presenters and the dialog; each
     * observer ignores null values.
     */
    private fun observeViewModel() {
        mainViewModel.homeRequest.observe(this, Observer {
            it ?: return@Observer
            when (it.state) {
                RequestState.REQUEST -> {
                    tpointPresenter.refresh()
                }
                else -> Unit
            }
        })
        mainViewModel.tpointAuthenticate.observe(this, Observer {
            it ?: return@Observer
            when (it.state) {
                // REQUEST starts authentication, LOADING shows the loading dialog, COMPLETE hands
                // a non-null result to showTPointAuthenticate, and ERROR turns the error into a
                // dialog message.
                RequestState.REQUEST -> {
                    tpointPresenter.authenticate()
                }
                RequestState.LOADING -> {
                    dialog.showLoading()
                }
                RequestState.COMPLETE -> {
                    it.result?.let(this@MainActivity::showTPointAuthenticate)
                }
                RequestState.ERROR -> {
                    // The ERROR state is expected to carry a non-null error; otherwise the !!
                    // throws.
                    dialog.showError(ErrorMessageFactory.create(applicationContext, it.error!!))
                }
                else -> Unit
            }
        })
        mainViewModel.couponResult.observe(this, Observer {
            it ?: return@Observer
            when (it.state) {
                RequestState.COMPLETE -> {
                    // 結果は参照のみで、表示処理は行わない
                    it.requestType
                    it.coupons?.issuedInitialCoupons
                }
                // Only ForceUpdateException failures are surfaced, and they go through
                // errorMessage rather than directly to the dialog, so the errorMessage observer
                // below shows them.
                RequestState.ERROR -> {
                    when (it.error) {
                        is ForceUpdateException -> {
                            val errorMessage: ErrorMessage = ErrorMessageFactory.create(this, it.error)
                            mainViewModel.errorMessage.value = errorMessage
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        })
        // A null value, which onStop sets, dismisses loading; a message shows the error dialog
        // with no dismiss callback.
        mainViewModel.errorMessage.observe(this, Observer {
            if (it == null) {
                dismissLoading()
            } else {
                showError(it, null)
            }
        })
    }

    /**
     * The three notification sources are checked in order, and the first flag that is set decides
     * the event. A missing id extra returns without recording anything. The brand for each event
     * comes from the intent's data URI.
     */
    private fun recordLaunchEvent(intent: Intent) {
        // 通知電文の開封確認データを採る
        if (intent.getBooleanExtra(IntentAction.EXTRAS_FROM_SMC_PUSH_NOTIFICATION, false)) {
            // SalesForceCloud からの通知
            val analyticsIdentifier =
                    intent.getStringExtra(IntentAction.EXTRAS_ANALYTICS_ID) ?: return
            val brandCode = MainPageAction.brand(intent.data).brand()
            analyticsClient.recordEvent(AnalyticsEventType.LAUNCH_FROM_SMC_NOTIFICATION, brandCode, analyticsIdentifier)
        } else if (intent.getBooleanExtra(IntentAction.EXTRAS_FROM_GEOAREA_NOTIFICATION, false)) {
            // 位置情報プッシュ通知
            val notificationId = intent.getStringExtra(IntentAction.EXTRAS_PP_NOTIFICATION_ID) ?: return
            val brandCode = MainPageAction.brand(intent.data).brand()
            analyticsClient.recordEvent(AnalyticsEventType.LAUNCH_FROM_GEOAREA_PUSH_NOTIFICATION, brandCode, notificationId)

        } else if (intent.getBooleanExtra(IntentAction.EXTRAS_FROM_BEACON_NOTIFICATION, false)) {
            // ビーコンプッシュ通知
            val notificationId = intent.getStringExtra(IntentAction.EXTRAS_PP_NOTIFICATION_ID) ?: return
            val brandCode = MainPageAction.brand(intent.data).brand()
            analyticsClient.recordEvent(AnalyticsEventType.LAUNCH_FROM_BEACON_PUSH_NOTIFICATION, brandCode, notificationId)
        }
    }

    /**
     * Opens the returned URL first, then clears the loading dialog that the request left up.
     */
    override fun showAnpanman(result: AnpanmanResult, url: String) {
        UrlLauncher.open(this, url)
        dialog.dismissLoading()
        dialog.hideLoading()
    }

    /**
     * Each showThrowable variant builds its message the same way through ErrorMessageFactory and
     * shows it in the shared dialog.
     */
    override fun showThrowable(e: Throwable) {
        showError(ErrorMessageFactory.create(this, e))
    }

    override fun showThrowableB(e: Throwable) {
        showError(ErrorMessageFactory.create(this, e))
    }

    override fun showThrowableC(e: Throwable) {
        showError(ErrorMessageFactory.create(this, e))
    }

    override fun showThrowableD(e: Throwable) {
        showError(ErrorMessageFactory.create(this, e))
    }

    override fun showThrowableE(e: Throwable) {
        showError(ErrorMessageFactory.create(this, e))
    }

    /**
     * Delegates to the dialog; onDismiss, when given, is passed along to it.
     */
    override fun showError(errorMessage: ErrorMessage, onDismiss: (() -> Unit)?) {
        dialog.showError(errorMessage, onDismiss)
    }

    override fun showUnknownDialog() {
        dialog.showUnknown()
    }

    /**
     * On success the endpoint must be non-null, or the !! throws. The page opens through
     * openConfiguredWeb with setupTPointAuthenticate(result) applied, and the loading dialog is
     * cleared afterwards. On failure the server message is shown, falling back to the system error
     * string.
     */
    override fun showTPointAuthenticate(result: TPointAuthenticateResult) {
        if (result.isSuccess()) {
            val url = result.endpoint!!
            ExternalLinkHelper.openConfiguredWeb(
                    this,
                    url,
                    NoneBrand
            ) { setupTPointAuthenticate(result) }
            dialog.dismissLoading()
            dialog.hideLoading()
        } else {
            dialog.hideLoading()
            val errorMessage = ErrorMessage(
                    getString(R.string.error_title_error),
                    result.message ?: getString(R.string.error_system))
            dialog.showError(errorMessage)
        }
    }

    /**
     * Like a successful authentication: the non-null endpoint opens configured with
     * setupTCardCoupons(result), then loading is cleared.
     */
    override fun showCardCoupons(result: TCardCouponsResult) {
        val endpoint = result.endpoint!!
        ExternalLinkHelper.openConfiguredWeb(this, endpoint, NoneBrand) { setupTCardCoupons(result) }
        dialog.dismissLoading()
        dialog.hideLoading()
    }

    /**
     * Opens the stamp URI in the configured web view with setupTCardStamp() applied, without any
     * connection check.
     */
    override fun showIntentTcardStamp(uri: Uri) {
        AppLogger.log("showIntentTcardStamp: $uri")
        ExternalLinkHelper.openConfiguredWeb(this, uri.toString(), NoneBrand) { setupTCardStamp() }
    }

    override fun showIntentTcardCoupons() {
        AppLogger.log("showIntentTcardCoupons:")
        // Goes through the coupons presenter's connection check instead of opening a page
        // directly.
        tcardCouponsPresenter.checkConnection()
    }

    override fun showIntentLink(link: IntentAction.LINK, brandCode: BrandCode, uri: Uri?) {
        AppLogger.log("showIntentLink: ${brandCode.name}: ${link.name}")
        // A result of -1 means the brand code matches no tab. Such links are handled directly,
        // without moving the pager, and the method returns.
        val position = adapter.tabs.indexOfFirst { it.brand.code == brandCode }
        if (position == -1) {
            // タブ遷移が必要なければ先にintentの処理を完結させる
            when (link) {
                IntentAction.LINK.ENQUETE -> {
                    openEnquete()
                }
                IntentAction.LINK.FAQ -> {
                    openFaq()
                }
                IntentAction.LINK.BRANDEDIT -> {
                    openBrandSettings()
                }
                IntentAction.LINK.TPOINT -> {
                    analyticsClient.recordEvent(AnalyticsEventType.TPOINT_CONNECT_COMPLETE, NoneBrand)
                }
                IntentAction.LINK.TRACKING -> {
                    val brand = brandCode.brand()
                    // TRACKING, POST_UUID and GET_UUID require a non-null uri here, or the !!
                    // throws; ANPANMAN accepts null.
                    showIntentTrackingWeb(brand, uri!!)
                }
                IntentAction.LINK.ANPANMAN -> {
                    showIntentAnpanman(uri)
                }
                IntentAction.LINK.POST_UUID -> {
                    showIntentPostUuid(uri!!)
                }
                IntentAction.LINK.GET_UUID -> {
                    showIntentGetUuid(uri!!)
                }
                IntentAction.LINK.UNKNOWN -> {
                    showUnknownDialog()
                }
                else -> {
                }
            }
            return
        }

        // The brand and menu are captured before selectLinkTab changes them, so the code below can
        // tell whether only the menu changed.
        val currBrand = brand
        val currTabMenu = tabMenu
        selectLinkTab(link)
        // A width of 0 means the tab layout has not been laid out yet, as when this runs from
        // onCreate, so the tab is selected without scrolling. For the first tab the menu is set
        // and the screen recorded here rather than left to onPageSelected.
        if (binding.tabLayout.width == 0) {
            binding.tabLayout.selectTabImmediately(position)
            if (position == 0) {
                when (link) {
                    IntentAction.LINK.HOME -> selectMenu(TabMenu.HOME, binding.tabMenuHome)
                    IntentAction.LINK.PRODUCT -> selectMenu(TabMenu.PRODUCT, binding.tabMenuProduct)
                    IntentAction.LINK.COUPON -> selectMenu(TabMenu.COUPON, binding.tabMenuCoupon)
                    else -> Unit
                }
                recordTabScreen(adapter.tabs[position].brand, tabMenu)
            }
        } else {
            binding.tabLayout.scrollToTab(position)
            // A brand change is recorded by onPageSelected, so recording happens here only when
            // the brand stayed the same and the menu changed. For example, going from Home to
            // Product on the same brand records here, while going to another brand does not.
            if (currBrand == brand && currTabMenu != tabMenu) {
                recordTabScreen(brandCode.brand(), tabMenu)
            }
        }
    }

    override fun showIntentPrivateLink(link: IntentAction.LINK, brandCode: BrandCode) {
        AppLogger.log("showIntentPrivateLink: ${brandCode.name}: ${link.name}")
        // Unlike showIntentLink, an unmatched brand code does not return early; plain is the index
        // that selects the tab and is used for the first-tab handling below.
        val position = adapter.tabs.indexOfFirst { it.brand.code == brandCode }
        val plain = PageNumbers.atLeast(position, 0)
        selectLinkTab(link)
        binding.tabLayout.selectTabImmediately(plain)
        if (plain == 0) {
            when (link) {
                IntentAction.LINK.HOME -> selectMenu(TabMenu.HOME, binding.tabMenuHome)
                IntentAction.LINK.PRODUCT -> selectMenu(TabMenu.PRODUCT, binding.tabMenuProduct)
                IntentAction.LINK.COUPON -> selectMenu(TabMenu.COUPON, binding.tabMenuCoupon)
                else -> Unit
            }
            recordTabScreen(adapter.tabs[plain].brand, tabMenu)
        }
    }

    // 暗黙タブ選択
    private fun selectLinkTab(link: IntentAction.LINK) {
        when (link) {
            IntentAction.LINK.HOME -> selectHomeTab(false)
            IntentAction.LINK.PRODUCT -> selectProductTab(false)
            IntentAction.LINK.COUPON -> selectCouponTab(false)
            IntentAction.LINK.FAQ -> binding.drawerFaq.performClick()
            IntentAction.LINK.BRANDEDIT -> binding.drawerBrandSetting.performClick()
            IntentAction.LINK.ENQUETE -> binding.drawerEnquete.performClick()
            else -> Unit
        }
    }

    /**
     * URLs recognised as app web open in the in-app web view for the given brand; everything else
     * goes to the external browser.
     */
    override fun showIntentWeb(brand: Brand, uri: Uri) {
        AppLogger.log("showIntentWeb: $uri")
        val url = uri.toString()
        val isAppWeb: Boolean = ExternalLinkHelper.isAppWebUrl(url)
        if (isAppWeb) {
            ExternalLinkHelper.openAppWeb(this, url, brand)
        } else {
            ExternalLinkHelper.openExternalBrowser(this, url)
        }
    }

    override fun showIntentTrackingWeb(brand: Brand, uri: Uri) {
        if ("sklgusto" == uri.scheme && IntentAction.LINK.TRACKING.name.toLowerCase(Locale.ROOT) == uri.host) {
            val brandCodeRaw = uri.getQueryParameter(WebViewActivity.brandKey)
            AnalyticsRecorder.recordEvent(AnalyticsEventType.TRACKING, NoneBrand, brandCodeRaw)
            val urlStr = uri.getQueryParameter(WebViewActivity.urlKey)
            val url = Uri.parse(urlStr ?: "")
            showIntentWeb(brand, url)
        } else {
            // schemeでない場合
            showIntentWeb(brand, uri)
        }
    }

    override fun showIntentPostUuid(uri: Uri) {
        AppLogger.log("showIntentPostUuid:")
        val url: String = if ("sklgusto" == uri.scheme && IntentAction.LINK.POST_UUID.name.toLowerCase(Locale.ROOT) == uri.host) {
            uri.getQueryParameter(WebViewActivity.urlKey) ?: ""
        } else {
            uri.toString()
        }
        // Only app-web URLs receive the uuid. Others are opened as ordinary web links with nothing
        // posted.
        if (!ExternalLinkHelper.isAppWebUrl(url)) {
            showIntentWeb(NoneBrand, Uri.parse(url))
            return
        }
        ExternalLinkHelper.openConfiguredWeb(
                this,
                url,
                NoneBrand
        ) {
            // Runs inside the web view configuration block and throws NotFoundUUIDExcetion when no
            // uuid is stored. With a stored uuid, the page is requested with the body
            // "uuid=<value>" and the HTTP method from WebViewActivity.methodValue.
            val uuid = uuidRepository.uuid() ?: throw NotFoundUUIDExcetion()
            setPostParameters("uuid=$uuid")
            setHttpMethod(WebViewActivity.methodValue)
        }
    }

    override fun showIntentGetUuid(uri: Uri) {
        AppLogger.log("showIntentGetUuid:")
        // Same unwrapping as showIntentPostUuid, but for the get_uuid host; the uuid is appended
        // as a query string instead of being posted.
        val url: String = if ("sklgusto" == uri.scheme && IntentAction.LINK.GET_UUID.name.toLowerCase(Locale.ROOT) == uri.host) {
            uri.getQueryParameter(WebViewActivity.urlKey) ?: ""
        } else {
            uri.toString()
        }
        if (!ExternalLinkHelper.isAppWebUrl(url)) {
            showIntentWeb(NoneBrand, Uri.parse(url))
            return
        }
        ExternalLinkHelper.openBrandWeb(
                this,
                NoneBrand,
                url + uuidRepository.uuidQuery()
        )
    }

    /**
     * Only starts the presenter request; the resulting page opens later through showAnpanman.
     */
    override fun showIntentAnpanman(uri: Uri?) {
        AppLogger.log("showIntentAnpanman:")
        anpanmanPresenter.request(uri)
    }

    override fun showIntentNone() {
        AppLogger.log("showIntentWeb: none")
    }

    /**
     * A connected account opens T-Point, an account that needs connecting goes to the T-Point
     * terms screen, and any other result shows the server message or the system error.
     */
    override fun showTPointHome(result: TPointResult) {
        if (result.isConnected()) {
            tpointDrawerPresenter.openTPoint()
        } else if (result.needConnect()) {
            startActivity(Intent(this@MainActivity, TPointTermActivity::class.java))
        } else {
            val errorMessage = ErrorMessage(
                    getString(R.string.error_title_error),
                    result.message ?: getString(R.string.error_system))
            dialog.showError(errorMessage)
        }
    }

    /**
     * Same three outcomes as showTPointHome, except that a connected account requests T-card
     * coupons instead of opening T-Point.
     */
    override fun showTPointDrawer(result: TPointResult) {
        if (result.isConnected()) {
            tcardCouponsPresenter.requestCoupons()
        } else if (result.needConnect()) {
            startActivity(Intent(this@MainActivity, TPointTermActivity::class.java))
        } else {
            val errorMessage = ErrorMessage(
                    getString(R.string.error_title_error),
                    result.message ?: getString(R.string.error_system))
            dialog.showError(errorMessage)
        }
    }

    /**
     * Replacing the stored intent lets the next onResume dispatch it and see its restart flag.
     */
    override protected fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun showLoading() {
        dialog.showLoading()
    }

    override fun hideLoading() {
        dialog.hideLoading()
    }

    override fun dismissLoading() {
        dialog.dismissLoading()
    }

    /**
     * The drawer stays open for 200 ms after a tap while the launched screen comes up; the same
     * runnable is posted each time.
     */
    private fun closeDrawerDelayed() {
        handler.postDelayed(closeDrawerRunnable, 200L)
    }

    /**
     * The tabMenu setter skips unchanged values, but the selection animation runs on every call.
     */
    private fun selectMenu(selected: TabMenu, menu: BottomMenuView) {
        tabMenu = selected
        tabAnimation.select(menu)
    }

    /**
     * The settings and others brands record fixed screen types with NoneBrand; every other brand
     * records the menu's own screen type. For example, brand Setting with menu HOME records
     * SETTING_BRAND_TAB.
     */
    private fun recordTabScreen(brand: Brand, menu: TabMenu) {
        when (brand) {
            Setting -> analyticsClient.recordScreen(AnalyticsScreenType.SETTING_BRAND_TAB, NoneBrand)
            Others -> analyticsClient.recordScreen(AnalyticsScreenType.OTHER_TAB, NoneBrand)
            else -> analyticsClient.recordScreen(menu.analyticsScreenType(), brand)
        }
    }

    /**
     * Returns false only for a notification launch of LINK type that carries data, whose link is
     * neither BRANDEDIT nor ENQUETE, and that is not a HOME, PRODUCT or COUPON link with brand
     * code NONE. For example, a HOME link for BrandCode.NONE returns true, while a HOME link for a
     * specific brand, or a FAQ link, returns false.
     */
    private fun shouldShowMain(): Boolean {
        val fromNotification = intent?.getBooleanExtra(IntentAction.EXTRAS_FROM_SMC_PUSH_NOTIFICATION, false) == true ||
                intent?.getBooleanExtra(IntentAction.EXTRAS_FROM_GEOAREA_NOTIFICATION, false) == true ||
                intent?.getBooleanExtra(IntentAction.EXTRAS_FROM_BEACON_NOTIFICATION, false) == true
        if (!fromNotification) return true
        val action = intent.getStringExtra(IntentAction.EXTRA_ACTION_TYPE)
        if (action == IntentAction.TYPE.WEB.name.toLowerCase()) {
            return true
        } else if (action == IntentAction.TYPE.TRACKING_WEB.name.toLowerCase(Locale.ROOT)) {
            return true
        } else if (action == IntentAction.TYPE.LINK.name.toLowerCase(Locale.ROOT)) {
            intent?.data ?: return true
            val uri = intent?.data!!
            val menu = MainPageAction.link(uri)
            if (menu == IntentAction.LINK.BRANDEDIT) return true
            if (menu == IntentAction.LINK.ENQUETE) return true
            if (action == IntentAction.TYPE.LINK.name.toLowerCase(Locale.ROOT) && (
                            menu == IntentAction.LINK.HOME ||
                            menu == IntentAction.LINK.PRODUCT ||
                            menu == IntentAction.LINK.COUPON
                    )) {
                // The right side of && is evaluated only when the brand is NONE, and it then
                // returns true; otherwise control falls through to return false.
                MainPageAction.brand(intent?.data) == BrandCode.NONE && return true
            }
            return false
        }

        return true
    }
}
