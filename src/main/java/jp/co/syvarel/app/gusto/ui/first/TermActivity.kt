/*
 * Shows the terms-of-use screen: a WebView with an agree checkbox and button, backed by a
 * TermPresenter that drives loading, error and notice states through the TermView callbacks.
 * Tapping agree with the box checked asks NotificationListenerRegistry for a permission, and every
 * outcome of that request becomes a presenter refresh plus an agreement flag. Dependencies come
 * from a per-activity Kodein graph that must be injected in onCreate before any injected property
 * is read. The presenter runs between onStart and onStop. onAgreed is the success path, which
 * records analytics, sets up Salesforce, opens the coupon screen and closes this one.
 */
package jp.co.syvarel.app.gusto.ui.first

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.analytics.AnalyticsEventType
import jp.co.syvarel.app.gusto.analytics.DynamicLinksAnalytics
import jp.co.syvarel.app.gusto.analytics.IAnalyticsClient
import jp.co.syvarel.app.gusto.databinding.ActivityTermBinding
import jp.co.syvarel.app.gusto.entity.ErrorMessage
import jp.co.syvarel.app.gusto.entity.action.IntentAction
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.entity.brand.Syvarel
import jp.co.syvarel.app.gusto.entity.excetion.ForceUpdateException
import jp.co.syvarel.app.gusto.holder.RunningCacheManager
import jp.co.syvarel.app.gusto.presenter.TermPresenter
import jp.co.syvarel.app.gusto.presenter.TermView
import jp.co.syvarel.app.gusto.salesforce.ISalesforceClient
import jp.co.syvarel.app.gusto.util.error.ErrorMessageFactory
import jp.co.syvarel.app.gusto.util.di.ActivityKodeinModule
import jp.co.syvarel.app.gusto.ui.UrlListener
import jp.co.syvarel.app.gusto.ui.dialog.BrowserConfirmDialog
import jp.co.syvarel.app.gusto.ui.dialog.NoticeDialog
import jp.co.syvarel.app.gusto.ui.view.UrlWebViewClient
import permissions.dispatcher.PermissionRequest

class TermActivity : AppCompatActivity(), TermView, UrlListener {

    /**
     * The delegated properties below resolve through this injector, so they can only be read after
     * inject() has run in onCreate.
     */
    private val injector = KodeinInjector()

    // Dialog
    private val browserComfirmDialog by lazy { BrowserConfirmDialog(this) }
    private val noticeDialog by lazy { NoticeDialog(this) }

    /**
     * The first access inflates activity_term and sets it as the content view, which happens
     * inside onCreate when the listeners are wired.
     */
    val binding: ActivityTermBinding by lazy {
        DataBindingUtil.setContentView<ActivityTermBinding>(this, R.layout.activity_term)
    }

    // Presenter
    private val presenter : TermPresenter by injector.instance<TermPresenter>()
    private val runningCacheManager: RunningCacheManager by injector.instance<RunningCacheManager>()
    private val salesforceClient: ISalesforceClient by injector.instance<ISalesforceClient>()
    val analyticsClient: IAnalyticsClient by injector.instance<IAnalyticsClient>()
    val dynamicLinksAnalytics: DynamicLinksAnalytics by injector.instance<DynamicLinksAnalytics>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inject DI
        injector.inject(Kodein {
            // TermView is bound to this same activity, so anything in this graph that asks for a
            // TermView gets this screen.
            extend(ActivityKodeinModule.module(this@TermActivity))
            bind<TermView>() with instance(this@TermActivity)
        })


        binding.agreeBtn.setOnClickListener {
            // An unchecked box shows an error notice and stops here, so the permission is
            // requested only after the user has ticked agreement.
            if (!binding.agreeCheckBox.isChecked) {
                val message = ErrorMessage(getString(R.string.error_title_not_agree), getString(R.string.error_not_agree))
                noticeDialog.showError(message)
                return@setOnClickListener
            }
            // The result comes back through onRequestPermissionsResult, which passes it to the
            // same registry.
            NotificationListenerRegistry.requestPermission(this)
        }
        val webSettings = binding.webView.settings
        // Together these make the loaded page fit the screen width instead of rendering at a
        // desktop-sized viewport.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        // This activity is handed over as the UrlListener, so link taps reach onUrlClicked.
        binding.webView.webViewClient = UrlWebViewClient(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        // The notice is dismissed on every stop so a dialog is not left attached while the screen
        // is hidden. presenter.start() in onStart restarts the flow.
        dismissNotice()
        runningCacheManager.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialogs are released only here because the same instances are reused across stop and
        // start.
        noticeDialog.release()
        browserComfirmDialog.release()
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        NotificationListenerRegistry.onPermissionResult(this, requestCode, grantResults)
    }

    fun onRequestGranted() {
        // The refresh runs before the agreement update in all four outcomes. Only a grant passes
        // true.
        presenter.refresh()
        presenter.updateAgreement(true)
    }

    fun onRequestDenied(request: PermissionRequest) {
        // A denial, a rejection and a cancellation all count as not agreeing.
        presenter.refresh()
        presenter.updateAgreement(false)
    }

    fun onRejected() {
        presenter.refresh()
        presenter.updateAgreement(false)
    }

    fun onCancelled() {
        presenter.refresh()
        presenter.updateAgreement(false)
    }

    override fun showLoading() {
        binding.pageLoadingView.showLoading()
    }

    override fun hideLoading() {
        binding.pageLoadingView.hideLoading()
    }

    override fun showError(e: Throwable, function: (() -> Unit)?) {
        // A forced update goes to the modal notice. Any other error is shown inline with a retry
        // that reruns presenter.start().
        if (e is ForceUpdateException)
            showErrorDialog(e)
        else
            binding.pageLoadingView.showError(ErrorMessageFactory.create(applicationContext, e), { presenter.start() })
    }

    override fun hideError() {
        binding.pageLoadingView.hideError()
    }

    override fun showAgreeViews() {
        binding.apply {
            agreeBtn.visibility = View.VISIBLE
            agreeCheckBox.visibility = View.VISIBLE
            webViewLayout.visibility = View.VISIBLE
        }
    }

    override fun showNotice() {
        noticeDialog.show()
    }

    override fun hideNotice() {
        noticeDialog.hide()
    }

    override fun showErrorDialog(e: Throwable) {
        val message = ErrorMessageFactory.create(applicationContext, e)
        noticeDialog.showError(message)
    }

    override fun dismissNotice() {
        noticeDialog.dismiss()
    }

    override fun onAgreed() {
        // The dynamic-link event is recorded only when a link was actually received.
        if (dynamicLinksAnalytics.isReceived) dynamicLinksAnalytics.record()
        analyticsClient.recordEvent(AnalyticsEventType.TERMS_AGREE, NoneBrand)
        // Salesforce 初期設定
        salesforceClient.initialize(this@TermActivity.application)

        // finish() removes the terms screen, so Back from the coupon screen does not return to it.
        startActivity(IntentAction.createPrivateIntent(this, Syvarel.code, IntentAction.LINK.COUPON))
        finish()
    }

    override fun onUrlClicked(url: String) {
        // A tapped link asks for confirmation before the URL is opened in a browser.
        browserComfirmDialog.show(url)
    }
}
