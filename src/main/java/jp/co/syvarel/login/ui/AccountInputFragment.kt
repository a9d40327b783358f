/*
 * Shows the registration web page in a WebView and turns its events into app behaviour.
 * onViewCreated resets the shared login state, installs the WebView callbacks, clears the cache
 * and cookies, and then loads the register URL. When Auth0 login completes, the response goes to
 * AccountInputViewModel.auth0Login. Its state LiveData then either shows an error dialog or moves
 * to the completion screen, and its stateFlow drives the progress bar. A location prompt from the
 * page waits in geolocationCallback and geolocationOrigin until the permission outcome is known.
 * Dialog buttons come back through onDialogResult, keyed by the dialog tags "completed_error" and
 * "session_expired".
 */
package jp.co.syvarel.login.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics
import analytics.LoginEvent
import app.api2.ConfigSource
import app.layout.binding.AbstractErrorWebBinding
import app.login.ui.AccountInputViewModel
import app.login.ui.LoginViewModel
import app.state2.Resource
import app.navigation.Navigator
import location.LOCATION_PERMISSIONS
import app.util2.getErrorMessage
import app.webview.AppWebViewClient
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionUtils

/**
 * 会員登録入力
 */
class AccountInputFragment : DaggerFragment(), CustomDialogFragment.Callback {

    /**
     * This view model is scoped to the fragment's own viewModelStore, so it is cleared with this
     * fragment. activityViewModel lives as long as the activity.
     */
    private val viewModel: AccountInputViewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(AccountInputViewModel::class.java)
    }
    private val navController: NavController by lazy { findNavController() }
    private val activityViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(LoginViewModel::class.java)
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var webViewClient: AppWebViewClient
    @Inject lateinit var apiConstant: ConfigSource
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var navigation: Navigator

    /**
     * Each Boolean that stateFlow emits shows the progress overlay when true and hides it when
     * false. It holds one view binding, so a new instance is made each time the view is created.
     */
    private class ProgressVisibilityUpdater(
        private val binding: AbstractErrorWebBinding,
    ): FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            binding.progressBar.root.isVisible = value
        }
    }

    /**
     * With "completed_error", requestCode -2 opens the help page and any other code navigates up.
     * "session_expired" finishes the activity. Any other tag is ignored.
     */
    override fun onDialogResult(requestCode: Int, resultCode: String?) {
        when {
            resultCode == "completed_error" && requestCode == -2 -> {
                // エラーダイアログ「詳しくはこちら」を選択時
                context?.let {
                    navigation.openUrl(it, this@AccountInputFragment.getString(R.string.html_url_click_here_for_information))
                }
            }

            // エラーダイアログのその他のボタン選択時
            resultCode == "completed_error" -> {
                navController.navigateUp()
            }
            resultCode == "session_expired" -> {
                // セッション期限切れダイアログ
                activity?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    // ==========================================================================================
    // 位置情報パーミッションダイアログ
    // ==========================================================================================
    private var geolocationCallback: GeolocationPermissions.Callback? = null
    /**
     * This field and geolocationCallback are set together when the page asks for location and
     * cleared together once the prompt is answered.
     */
    private var geolocationOrigin: String? = null

    /**
     * If either field is null, nothing happens, so a second call or a result with no pending
     * prompt does nothing. retain is false, so the WebView does not remember the answer and asks
     * again next time. The fields are cleared afterwards so one prompt is never answered twice.
     */
    private fun resolveGeolocation(grant: Boolean) {
        val callback = geolocationCallback ?: return
        val origin = geolocationOrigin ?: return
        callback.invoke(origin, grant, false)
        geolocationCallback = null
        geolocationOrigin = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_account_input, container, false)
    }

    /**
     * Only permissionRequestCode is handled. If the permissions are not granted, the page is told
     * about the denial first and the settings dialog is shown after that.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            permissionRequestCode -> when {
                PermissionUtils.verifyPermissions(*grantResults) -> resolveGeolocation(true)
                !PermissionUtils.shouldShowRequestPermissionRationale(this, *LOCATION_PERMISSIONS) -> {
                    // 拒否された場合は設定画面へ誘導する
                    resolveGeolocation(false)
                    showLocationPermissionDialog()
                }
                else -> {
                    resolveGeolocation(false)
                    showLocationPermissionDialog()
                }
            }
        }
    }

    /**
     * 位置情報取得の許可ダイアログ
     */
    private fun showLocationPermissionDialog() {
        // The page has already received a denial by the time this shows. If the user later grants
        // location in settings, the page only finds out when it prompts again.
        val message = "“${this.getString(R.string.app_name)}”アプリに位置情報の使用を許可しますか？"
        AlertDialog.Builder(ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_Dialog)).apply {
            setTitle(message)
            setMessage("現在地の情報を簡単に登録することができます。")
            setPositiveButton("設定") { _, _ ->
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null)
                    )
                )
            }
            setNegativeButton("キャンセル") { dialog, _ ->
                dialog.dismiss()
            }
        }.create().show()
    }

    override fun onResume() {
        super.onResume()

        analytics.logPageView(requireActivity(), LoginEvent.DefaultLoginEvent)
    }

    // アカウント登録画面（WebView で表示）
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ログイン状態のリセット
        activityViewModel.loadingState.value = Resource.success(null)

        val binding = AbstractErrorWebBinding.bind(view)
        binding.apply {
            // Setting a lifecycle owner lets the layout's data-bound LiveData values refresh the
            // views.
            lifecycleOwner = this@AccountInputFragment
            viewModel = this@AccountInputFragment.viewModel
            toolbar.setNavigationOnClickListener {
                navController.navigateUp()
            }
            webView.apply {
                getReceivedTitle = {
                    binding.url = it
                }
                // The callback is stored before anything is decided. If the permission is already
                // held, the prompt is answered at once. Otherwise it is answered in
                // onRequestPermissionsResult.
                onGeolocationPermissionsShowPrompt = { origin, callback ->
                    geolocationCallback = callback
                    geolocationOrigin = origin
                    when {
                        PermissionUtils.hasSelfPermissions(requireActivity(), *LOCATION_PERMISSIONS) -> resolveGeolocation(true)
                        else -> requestPermissions(LOCATION_PERMISSIONS, permissionRequestCode)
                    }
                }
                // The injected client is given this fragment's handlers and then installed. apply
                // returns the same client object.
                webViewClient = this@AccountInputFragment.webViewClient.apply {
                    onClose = {
                        analytics.setConfig(LoginEvent.LoginClose)
                        navController.navigateUp()
                    }
                    // A null response is ignored. Otherwise the result arrives later through
                    // viewModel.state.
                    onAuth0LoginComplete = {
                        it?.let { response -> this@AccountInputFragment.viewModel.auth0Login(response) }
                    }
                    onRegistration = { uri ->
                        // Web の URL に fontScale クエリを追加していく
                        val fontScale = binding.webView.resources.configuration.fontScale.toString()
                        val builder = Uri.Builder()
                            .scheme(uri.scheme)
                            .authority(uri.authority)
                            .path(uri.path)
                        uri.queryParameterNames.forEach { name ->
                            if (name != "fontScale")
                                builder.appendQueryParameter(name, uri.getQueryParameter(name))
                        }
                        binding.webView.loadUrl(builder.appendQueryParameter("fontScale", fontScale)
                            .fragment(uri.fragment).build().toString())
                    }
                }
                // Passing true also deletes cached files on disk, not just the in-memory cache.
                clearCache(true)

                // 読み込み前にキャッシュと Cookie を削除する
                CookieManager.getInstance().removeAllCookies(null)
                // This writes the cookie state to storage before the register page loads, so the
                // page starts with no cookies from earlier.
                CookieManager.getInstance().flush()
                loadUrl(apiConstant.getRegisterUrl())
            }
        }

        // 認証結果：エラー時はエラーダイアログを表示し、完了時は完了画面へ遷移する
        viewModel.state.observe(viewLifecycleOwner) { resource ->
            resource.message?.let {
                // 表示中のエラーダイアログを閉じてから再表示する
                ConnectionFailureDialogFragment.dismissFromFragment(this@AccountInputFragment,
                    "completed_error")
                ConnectionFailureDialogFragment.showFragmentErrorDialog(this@AccountInputFragment,
                    "completed_error",
                    it.getErrorMessage(requireContext()), false)
            }
            // message and data are checked independently, so a resource that carries both shows
            // the error and also navigates.
            if (resource.data == true) {
                navController.navigate(R.id.action_accountInput_to_accountComplete, null, null)
            }
        }

        // Collection runs only while the view is at least STARTED. It is cancelled on stop and
        // starts again from the flow on the next start. Because it uses viewLifecycleOwner, it
        // ends when the view is destroyed.
        val stateFlow = viewModel.stateFlow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect(ProgressVisibilityUpdater(binding))
            }
        }
    }

    companion object {
        /**
         * Marks the location permission request so onRequestPermissionsResult can recognise its
         * result.
         */
        private const val permissionRequestCode = 0
    }
}
