/*
 * Serves as the splash entry point: it requests beacon permissions where needed, starts beacon
 * scanning, and waits for the view model's combined state to pick the setup, login, brand, terms
 * or main screen before finishing itself. The view model is initialized on every onStart and again
 * after a dialog result. Each emitted state either shows an error dialog, navigates, or both.
 * Bluetooth state is collected while the activity exists and reported as a user property. A stored
 * value is also parsed for a date, and the member code is cleared once that date is more than ten
 * days old.
 */
package jp.co.syvarel.launcher.ui

import app.analytics.Analytics
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseActivity
import beacon.BeaconScanner
import app.beacon2.BluetoothState
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.installations.FirebaseInstallations
import launcher.ActivityLauncherBinding
import destination.Destination
import app.model.EntryPoint
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.model.api.InformationTarget
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation.Navigator
import permission.BeaconPermissions
import app.prefs.LoginSession
import analytics.SplashEvent
import app.userproperty.AnalyticsEvent
import app.util2.getErrorMessage
import app.util2.isAppLink
import app.launcher.ui.LauncherViewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class LauncherActivity : BaseActivity()
  , CustomDialogFragment.Callback {

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  /**
   * Resolved on first access, so viewModelFactory has to be injected before anything reads
   * viewModel.
   */
  private val viewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(LauncherViewModel::class.java)
  }
  @Inject
  lateinit var navigation: Navigator

  @Inject
  lateinit var analytics: Analytics

  @Inject lateinit var anonymousPreference: LoginSession

  @Inject lateinit var beaconScanner: BeaconScanner

  private val permissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
      // The grant result is ignored, so the network flag is posted as true whether or not any
      // permission was granted.
      viewModel.networkAvailableLiveData.postValue(true)
    }

  override fun onDialogResult(requestCode: Int, result: String?) {
    // Any dialog result retries initialization, ignoring requestCode and result.
    viewModel.initialize(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // アプリ起動完了フラグを立てる
    viewModel.launcherUsecase.preferences.setLaunchCompleted(true)
    // Android 12 以上ではパーミッションを要求する
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      viewModel.networkAvailableLiveData.postValue(true)
    } else {
      permissionLauncher.launch(BeaconPermissions.REQUIRED)
    }
    FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
      if (task.isSuccessful) {
        Logger.debug(task.result)
      }
    }
    DataBindingUtil.setContentView<ActivityLauncherBinding>(this, R.layout.activity_launcher).apply {
      lifecycleOwner = this@LauncherActivity
      viewModel = this@LauncherActivity.viewModel
    }

    viewModel.splashLiveData.observe(this) {
      it?.let { splash -> analytics.setConfig(SplashEvent.ShowView(splash.id)) }
      // Replaces the in-app messaging display with a component that does nothing with the message
      // it receives.
      FirebaseInAppMessaging.getInstance().setMessageDisplayComponent { _, _ -> }
    }
    viewModel.combinedState.observe(this) {
      (it.message)?.let { error ->
        when (error) {
          is GooglePlayServicesRepairableException -> GoogleApiAvailability.getInstance().showErrorDialogFragment(this, error.connectionStatusCode, 0, null)
          else -> {
            // Dismissing the dialog under the same tag first keeps repeated errors from stacking
            // dialogs.
            ConnectionFailureDialogFragment.dismissFromActivity(this, "launcher_error")
            ConnectionFailureDialogFragment.showNetworkErrorDialog(this, "launcher_error", error.getErrorMessage(this))
          }
        }
      }
      // A null destination makes every branch below false, so the activity stays open until a
      // later state arrives.
      val destination = it.data as Destination?
      val isNeedTermsAgreement = destination?.isNeedTermsAgreement() ?: false
      val goalDestination: Destination = Destination.InitAll
      // Branch order matters: terms agreement is checked first, so a destination needing it never
      // reaches the plain navigation branches below.
      when {
        isNeedTermsAgreement -> run {
          // 規約があり、同意が未だの場合
          Logger.tag("LauncherActivity")
          Logger.debug("isNeedTermsAgreement = $isNeedTermsAgreement")
          if (destination == goalDestination) {
            navigation.toInitialSetup(this, true, true)
            finish()
          } else {
            // Tells the terms screen where to continue afterwards; any other destination gives a
            // null entry point.
            val entryPoint = when (destination) {
              is Destination.NeedsLogin -> EntryPoint.LOGIN
              is Destination.NeedsBrand -> EntryPoint.BRAND
              is Destination.AllCompleted -> EntryPoint.MAIN
              else -> null
            }
            navigation.toTermsAgreement(this, entryPoint)
            finish()
          }
        }
        destination == goalDestination -> {
          navigation.toInitialSetup(this, true, false)
          finish()
        }
        destination is Destination.NeedsLogin -> {
          navigation.toLogin(this, true, false)
          finish()
        }
        destination is Destination.NeedsBrand -> {
          navigation.toBrandSelection(this, true)
          finish()
        }
        destination is Destination.AllCompleted -> {
          Logger.tag("AllCompleted")
          Logger.debug("Click action: ${getIntent().getStringExtra("click_action")}")

          // A missing extra becomes an empty string, so this value is never null.
          val clickAction: String? = getIntent().getStringExtra("click_action") ?: ""
          if (clickAction == getString(R.string.notification_smile_point_history_click_action)) {
            // スマイルポントの場合
            navigation.toMain(this, null, null, null, getIntent().extras)
          } else {
            // それ以外の場合
            val url = getIntent().getStringExtra("url")
            // For example, target INSIDE with a url that is not an app link gives null, while any
            // other target passes the url through unchanged, including null.
            val link = if (getIntent().getStringExtra("target") == InformationTarget.INSIDE.value) {
              if (url != null && isAppLink(url)) {
                url
              } else {
                null
              }
            } else {
              url
            }
            Logger.tag("AllCompleted")
            Logger.debug(link.toString())
            navigation.toMain(this, null, link, getIntent().getStringExtra("target"), null)
          }
          finish()
        }
      }
    }

    // Success is ignored here; failures are only reported by printing the stack trace.
    FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
      .addOnSuccessListener(this) { }
      .addOnFailureListener(this) { exception ->
        exception.printStackTrace()
      }
    beaconScanner.start()

    lifecycleScope.launch {
      // Collects while the activity is at least CREATED and cancels the collection when it is
      // destroyed.
      lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.bluetoothStateFlow().collect { status ->
          when (status) {
            BluetoothState.ON -> {
              analytics.setHandler(AnalyticsEvent.BluetoothSetting(true))
            }
            // OFF, NO_PERMISSIONS and NO_FEATURE all report Bluetooth as disabled; other states
            // send nothing.
            BluetoothState.OFF, BluetoothState.NO_PERMISSIONS -> {
              analytics.setHandler(AnalyticsEvent.BluetoothSetting(false))
            }
            BluetoothState.NO_FEATURE -> {
              analytics.setHandler(AnalyticsEvent.BluetoothSetting(false))
            }
            else -> Unit
          }
        }
      }
    }

    // 10日以上経過したかどうかチェックする
    Logger.tag("CouponDate")
    Logger.debug(anonymousPreference.getNickname())
    // The stored value is split on dollar signs and its last segment on underscores; the third
    // piece must be an ISO local date-time, as in a segment of the form a_b_<date-time>.
    val date = anonymousPreference.getNickname()
    // A segment with fewer than two underscores throws IndexOutOfBoundsException and a malformed
    // date throws a parse exception; both are caught below, so launch continues.
    try {
      if (date != null && !date.isEmpty()) {
        val splitQR = date.split("$")
        if (splitQR.isNotEmpty()) {
          val coupon = splitQR[splitQR.size - 1].split("_")[2]
          Logger.tag("CouponDate")
          Logger.debug(coupon)
          val formatDate = LocalDateTime.parse(coupon, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
          // The member code is cleared only once the parsed time plus ten days is earlier than
          // now, so a time eleven days ago qualifies and one nine days ago does not.
          if (formatDate.plusDays(10) < LocalDateTime.now()) {
            Logger.tag("CouponDate")
            Logger.debug(formatDate.plusDays(10).toString())
            anonymousPreference.setMemberCode(null)
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so returning to this activity re-evaluates the destination.
    viewModel.initialize(this)
  }

  override fun onResume() {
    super.onResume()
    // Logged on each resume, not only on first display.
    analytics.logPageView(this, SplashEvent.SilentSplashEvent)
  }
  companion object {
    /** The value the shared callbacks (app/launcher/ui, account/ui, app/coupon/brand) read first. */
    const val defaultIndex = 0
  }
}
