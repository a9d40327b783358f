/*
 * Shows a web flow whose URL and title arrive as intent extras, and finishes when that flow
 * closes, completes or succeeds. AppWebViewClient callbacks connect the page to
 * AccountUpdateViewModel: they save user data, register with Marketing Cloud or log out, then end
 * the activity. The view model supplies the page through loginUrlLiveData and reports results
 * through loginStatusLiveData, where an error opens a retry dialog and data finishes the activity.
 * Dialog results come back through onDialogResult. viewModelFactory must be injected before
 * onCreate first reads the lazy viewModel, and the observers are registered before prepareLoginUrl
 * is called.
 */
package jp.co.syvarel.account.ui

import android.os.Bundle
import android.util.Log

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import app.api2.ConfigSource
import app.ui.binding.WebPageBinding as ActivityAccountUpdateBinding
import app.navigation.Navigator
import util.getErrorMessage
import account.ui.AccountUpdateViewModel
import app.webview.AppWebViewClient

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.SessionExpiredDialogFragment

import javax.inject.Inject

import base.BaseActivity

/**
 * Implementing CustomDialogFragment.Callback lets the failure and session dialogs report their
 * button results to onDialogResult.
 */
class AccountUpdateActivity : BaseActivity(), CustomDialogFragment.Callback {
    // Webページを扱うためのバインディングクラス
    private lateinit var binding: ActivityAccountUpdateBinding

    // アカウント更新画面を扱うViewModel。ViewModelFactoryを使用して初期化。
    private val viewModel by lazy {
        // Created on first access, which happens at binding.viewModel in onCreate.
        ViewModelProviders.of(this, viewModelFactory).get(AccountUpdateViewModel::class.java)
    }

    // ViewModelを作成するためのファクトリを依存性注入で受け取る
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // 渡されたフロー用のURL
    private val url: String by lazy {
        // A missing extra becomes "", which never equals a base URL in the login-complete check.
        intent.getStringExtra(EXTRA_URL) ?: ""
    }

    // API定数
    @Inject
    lateinit var apiConstact: ConfigSource

    // 表示するタイトル
    private val title: String by lazy {
        intent.getStringExtra(EXTRA_TITLE) ?: ""
    }

    // 画面遷移用インテントを扱うためのクラス
    @Inject
    lateinit var navigation: Navigator

    // WebViewClientを拡張したクラスのインスタンスを注入
    @Inject
    lateinit var webViewClient: AppWebViewClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_update)
        // The binding needs a lifecycle owner so LiveData-bound views update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // ツールバーのナビゲーションクリックリスナーを設定
        binding.toolbar.setNavigationOnClickListener {
            finish() // アクティビティを終了
        }

        // WebViewClientにイベントを登録
        webViewClient.onClose = {
            // 閉じる要求を受けた際にアクティビティを終了
            finish()
        }
        // The activity finishes right after updateUserbase is called and does not wait for its
        // result.
        webViewClient.onRegisterComplete = { userbase -> // ラムダ式として渡された userbase を受け取る
            // ユーザー情報更新処理を呼び出す
            viewModel.updateUserbase(userbase)
            finish() // アクティビティを終了
        }
        // tokenResponse is not read. Only a url that exactly equals baseUrl registers with
        // Marketing Cloud and finishes in that callback, and any other url logs out and finishes
        // at once.
        webViewClient.onAuth0LoginComplete = { tokenResponse ->
            // ログインをした後に処理されるコード
            if (url == webViewClient.apiConstact.baseUrl) {
                // ユーザー登録MarketingCloud処理を呼び出す
                viewModel.registerMarketingCloud { finish() }
            } else {
                // ログアウトしてアクティビティを終了
                viewModel.useCase.repository.sessionManager.logout()
                finish()
            }
        }
        // The dialog's "session_expired" result then finishes the activity in onDialogResult.
        webViewClient.onSessionExpired = {
            SessionExpiredDialogFragment.SessionExpiredDialogLauncher.show(this)
        }
        // Any URI passed to this hook opens as a popup page, and true is returned so the WebView
        // does not load it itself.
        webViewClient.shouldHandleUrl = { uri ->
            Log.d("AccountUpdateActivity", "利用規約をポップアップで表示させる")
            navigation.openPopupWebPage(this, uri.toString())
            true
        }

        binding.webView.setWebViewClient(webViewClient)
        // WebView のタイトル受信時の処理
        binding.webView.setGetReceivedTitle {
            // The received page title is ignored, and the extra title is always shown, even when
            // it is "".
            binding.title = title
        }

        // URL変更時に新しいURLを読み込む
        viewModel.loginUrlLiveData.observe(this) {
            val url = it.data
            // A resource without data loads nothing.
            if (url != null) {
                binding.webView.loadUrl(url)
            }
        }

        // The message and the data are checked separately, so a resource carrying both shows the
        // dialog and also finishes.
        viewModel.loginStatusLiveData.observe(this@AccountUpdateActivity, { resource ->
            // error
            resource.message?.let { errorMessage ->
                ConnectionFailureDialogFragment.DialogHelper.dismissFromActivity(
                    this@AccountUpdateActivity,
                    "FAILURE"
                )
                // The existing "FAILURE" dialog is dismissed first so that only one is shown at a
                // time.
                ConnectionFailureDialogFragment.DialogHelper.showNetworkErrorDialog(
                    this@AccountUpdateActivity,
                    "FAILURE",
                    getErrorMessage(this@AccountUpdateActivity, errorMessage)
                )
            }

            // ログイン成功時の処理
            resource.data?.let {
                // アクティビティを終了
                finish()
            }
        })

        // url must be set before prepareLoginUrl, and the observers above are already in place to
        // receive what it emits.
        viewModel.url = url
        viewModel.prepareLoginUrl()
    }

    override fun onBackPressed() {
        // Back moves through the WebView history first and leaves the activity only when there is
        // no history left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    //ダイアログでOKボタンまたはNGボタン押下して閉じたときに呼ばれる
    //resultに"FAILURE"または"session_expired"を想定
    override fun onDialogResult(resultCode: Int, result: String?) {
        // Only resultCode -2 together with "FAILURE" opens the help page, and any other
        // combination is ignored.
        if (result == "session_expired") {
            // セッション切れの場合はアクティビティを終了
            finish()
        } else if (resultCode == -2 && result == "FAILURE") {
            // よくあるお問い合わせを表示
            val url = getString(R.string.html_url_click_here_for_information)
            navigation.openWebPage(this, url)
        }
    }

    companion object {
        // URLを渡すためのキー
        const val EXTRA_URL = "uri"

        // タイトルを渡すためのキー
        const val EXTRA_TITLE = "title"
    }
}
