/*
 * Shows the T-point terms page in a WebView and lets the user agree to it. In onCreate, the
 * activity injects its dependencies with itself bound as the TPointTermView, loads the terms URL
 * and wires the agree button to presenter.agree(). The other overrides implement TPointTermView,
 * so whatever holds that view uses them to switch the loading state, the errors, the notice dialog
 * and the button. When onAgreed runs, the activity records an analytics event, opens the returned
 * endpoint with a POST request and finishes.
 */
package jp.co.syvarel.app.gusto.ui.drawer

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
import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType
import jp.co.syvarel.app.gusto.analytics.IAnalyticsClient
import jp.co.syvarel.app.gusto.config.ImageBaseConfig
import jp.co.syvarel.app.gusto.databinding.ActivityTpointTermBinding
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.entity.tpoint.TPointTermResult
import jp.co.syvarel.app.gusto.presenter.TPointTermPresenter
import jp.co.syvarel.app.gusto.presenter.TPointTermView
import jp.co.syvarel.app.gusto.ui.BaseView
import jp.co.syvarel.app.gusto.ui.dialog.BrowserConfirmDialog
import jp.co.syvarel.app.gusto.ui.dialog.NoticeDialog
import jp.co.syvarel.app.gusto.ui.extension.showMessage
import jp.co.syvarel.app.gusto.ui.view.PageWebViewClient
import jp.co.syvarel.app.gusto.ui.web.WebViewActivity
import jp.co.syvarel.app.gusto.util.ExternalLinkHelper
import jp.co.syvarel.app.gusto.util.error.ErrorMessageFactory
import jp.co.syvarel.app.gusto.util.kodein.activityModule

class TPointTermActivity : AppCompatActivity(), TPointTermView, BaseView {

    /**
     * The first access calls setContentView, so the layout is inflated when onCreate first uses
     * the binding after injection.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityTpointTermBinding>(this, R.layout.activity_tpoint_term)
    }

    private val browserComfirmDialog by lazy { BrowserConfirmDialog(this) }
    private val noticeDialog by lazy { NoticeDialog(this) }

    private val injector = KodeinInjector()
    /**
     * presenter and analyticsClient are resolved through the injector, so they can only be used
     * after injector.inject has run in onCreate.
     */
    private val presenter: TPointTermPresenter by injector.instance()
    private val analyticsClient: IAnalyticsClient by injector.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injector.inject(Kodein {
            extend(activityModule(this@TPointTermActivity))
            // The presenter receives this activity as its TPointTermView through this binding.
            bind<TPointTermView>() with instance(this@TPointTermActivity)
        })

        binding.header.setTitle(getString(R.string.title_tpoint_term))

        // setup header
        binding.header.setBackClickListener {
            finish()
        }

        // setup WebView
        binding.webView.settings.apply {
            // Together with loadWithOverviewMode, this fits the page's width to the screen.
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        binding.webView.webViewClient = PageWebViewClient(this)
        // The !! throws if ImageBaseConfig.links is null.
        binding.webView.loadUrl(ImageBaseConfig.links!!.tpointTerms)

        // setup Button
        binding.agreeBtn.setOnClickListener {
            presenter.agree()
        }

        // Analytics計測
        analyticsClient.recordScreen(AnalyticsScreenType.TPOINT_TERMS, NoneBrand)
    }

    override fun showLoading() {
        binding.pageLoading.showLoading()
    }

    override fun hideLoading() {
        binding.pageLoading.hideLoading()
    }

    override fun showErrorWithRetry(e: Throwable, retry: () -> Unit) {
        // The error view's retry action reloads the terms URL in the WebView.
        binding.pageLoading.showError(ErrorMessageFactory.create(applicationContext, e)) {
            binding.webView.loadUrl(ImageBaseConfig.links!!.tpointTerms)
        }
    }

    override fun showEmptyState() {
        // Only the error view is hidden, and the loading indicator is left as it is.
        binding.pageLoading.hideError()
    }

    override fun showAgreeButton() {
        // Both the button and the WebView container become visible together.
        binding.agreeBtn.visibility = View.VISIBLE
        binding.webViewLayout.visibility = View.VISIBLE
    }

    override fun showNoticeDialog() {
        noticeDialog.showDialog()
    }

    override fun hideNoticeDialog() {
        noticeDialog.hideDialog()
    }

    override fun showErrorDialog(e: Throwable) {
        noticeDialog.showMessage(ErrorMessageFactory.create(this, e))
    }

    override fun onAgreed(result: TPointTermResult) {
        analyticsClient.recordEvent(AnalyticsEventType.TPOINT_TERMS_AGREE, NoneBrand)
        // The endpoint is opened as a POST request with parameters built from the result, an empty
        // title and description, and the login screen type for analytics.
        ExternalLinkHelper.open(this, result.endpoint, NoneBrand) {
            method(WebViewActivity.POST)
            postParameters(result.createPostParameters())
            title("")
            description("")
            screenType(AnalyticsScreenType.TPOINT_LOGIN)
        }
        // The terms screen closes right after the launch, so it leaves the back stack.
        finish()
    }

    override fun openUrl(url: String) {
        // Instead of navigating directly, this asks for confirmation in a dialog first.
        browserComfirmDialog.show(url)
    }

}
