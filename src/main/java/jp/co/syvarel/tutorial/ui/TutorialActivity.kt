/*
 * Runs a two-page animated tutorial, and at its end may ask for location permission before
 * leaving. Two intent extras, each read lazily, decide how it ends. Without the login flow, the
 * last button press just finishes. With it, the press checks location permission, requests it if
 * missing, and ends in finishTutorial whatever the user chooses. finishTutorial marks the view
 * model's flow state as finished and opens either the login entry or the main screen, depending on
 * the terms-flow extra. Analytics logs a page view on each resume and records the resulting
 * location permission state.
 */
package jp.co.syvarel.tutorial.ui

import app.analytics.Analytics
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.ViewPagerDataBinding
import analytics.ImpressionEvent
import analytics.PermissionEvent
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setDebouncedClickListener
import location.LOCATION_PERMISSIONS
import app.model.EntryPoint
import app.navigation.Navigator
import permissions.dispatcher.PermissionUtils.hasSelfPermissions as hasPermissions
import permissions.dispatcher.PermissionUtils.verifyPermissions as allGranted
import tutorial.BackClickListener
import tutorial.TutorialPage
import tutorial.TutorialPagerAdapter
import tutorial.TutorialViewModel
import app.util2.hasLocationPermission

class TutorialActivity : BaseActivity() {

    companion object {
        private const val REQUEST_CODE_NAVIGATE = 1
        private const val EXTRA_LOGIN_FLOW = "extra_loginFlow"
        private const val EXTRA_TERMS_FLOW = "extra_termsFlow"
    }

    @Inject lateinit var navigation: Navigator
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: TutorialViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(TutorialViewModel::class.java)
    }
    /**
     * Defaults to false when the extra is absent; it is read at the first access and then cached.
     */
    private val loginFlowEnabled: Boolean by lazy { intent.getBooleanExtra(EXTRA_LOGIN_FLOW, false) }
    //  ログイン画面のEntrypointとしてのチュートリアル用
    private val termsFlowEnabled: Boolean by lazy { intent.getBooleanExtra(EXTRA_TERMS_FLOW, false) }

    private lateinit var binding: ViewPagerDataBinding
    private lateinit var tabLayoutMediator: TabLayoutMediator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial)

        val adapter = TutorialPagerAdapter().apply {
            // These pages take a .json file name string with a text resource, rather than a
            // drawable id.
            setItems(listOf(
                    TutorialPage("syvarel_tutorial_1.json", R.string.tutorial_coupon),
                    TutorialPage("syvarel_tutorial_3.json", R.string.tutorial_gps)
            ))
        }

        binding.toolbar.setNavigationOnClickListener(BackClickListener(this, 1))

        binding.lifecycleOwner = this
        // The flag is stored before binding.viewModel is assigned, so the view model already holds
        // it when the layout is bound.
        viewModel.loginFlowState.value = loginFlowEnabled
        binding.viewModel = viewModel

        val viewPager = binding.viewPager
        viewPager.adapter = adapter
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, viewPager) { tab, position -> }
        tabLayoutMediator.attach()

        binding.fab.setDebouncedClickListener {
            // With two pages, only page 0 advances; a press on page 1 goes to the login-flow or
            // finish branches.
            if (binding.viewPager.currentItem < adapter.itemCount - 1) {
                binding.viewPager.currentItem += 1
            } else if (loginFlowEnabled) {
                // Marks that a permission step is under way. It is cleared in
                // onRequestPermissionsResult, but not on the already-granted paths, which leave
                // through finishTutorial.
                viewModel.permissionInProgress.value = true
                //  位置情報許可の有無をチェック
                if (hasLocationPermission()) {
                    onPermissionsGranted()
                } else if (hasPermissions(this, *LOCATION_PERMISSIONS)) {
                    onPermissionsGranted()
                } else {
                    ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, REQUEST_CODE_NAVIGATE)
                }
            } else {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //  viewのページ遷移を通知
        analytics.logPageView(this, ImpressionEvent.DefaultImpressionEvent)
    }

    override fun onDestroy() {
        tabLayoutMediator.detach()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_NAVIGATE) {
            if (allGranted(*grantResults)) {
                onPermissionsGranted()
            } else {
                // After a denial, a false rationale result for every permission means the system
                // will not prompt again, so this is treated as a permanent refusal.
                val neverAskAgain = LOCATION_PERMISSIONS.all {
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, it)
                }
                if (neverAskAgain) {
                    //  位置情報を許可せずにチュートリアル終了
                    analytics.setConfig(PermissionEvent.Change(isEnabled = false))
                    finishTutorial()
                } else {
                    //  位置情報を許可せずにチュートリアル終了
                    analytics.setConfig(PermissionEvent.Change(isEnabled = hasLocationPermission()))
                    finishTutorial()
                }
            }
        }
        // Runs for every request code, after any navigation has started.
        viewModel.permissionInProgress.value = false
    }

    //  位置情報を許可後のアクション
    private fun onPermissionsGranted() {
        //  位置情報を許可
        analytics.setConfig(PermissionEvent.Change(isEnabled = true))
        finishTutorial()
    }

    //  チュートリアル終了
    private fun finishTutorial() {
        // finished is set after reset(), so the reset cannot clear it.
        viewModel.flowState.reset()
        //  チュートリアルを正常に終了した状態をセット
        viewModel.flowState.finished = true
        // The terms-flow extra alone picks the destination; the login-flow flag only decides
        // whether the permission step runs.
        if (termsFlowEnabled) {
            //  ログイン画面のEntryPointをセット
            navigation.openEntry(this, EntryPoint.LOGIN)
        } else {
            navigation.openMain(this, true, false)
        }
        // Finishing after navigation takes the tutorial off the back stack.
        finish()
    }
}
