/*
 * Routes a notification tap to a screen by reading string extras from the launching intent, and
 * sends the user to the launcher instead when setup is not finished. After the setup check, the
 * click-action, url and coupon blocks run one after another without an early return. An intent
 * carrying more than one of these extras can therefore start more than one screen.
 */
package jp.co.syvarel.launcher.ui

import app.analytics.Analytics
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.InformationTarget
import logging.Logger
import app.navigation.Navigator
import app.util2.PendingItems
import app.util2.isAppLink
import app.launcher.ui.LauncherUsecaseViewModel

class ClickActionHandlingActivity : BaseActivity() {
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  private val viewModel: LauncherUsecaseViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(LauncherUsecaseViewModel::class.java)
  }

  @Inject
  lateinit var navigation: Navigator

  @Inject
  lateinit var analytics: Analytics

  override fun onCreate(savedInstanceState: Bundle?) {
    Log.d("ClickActionHandlingAct", "onCreate")
    super.onCreate(savedInstanceState)
    // Returns before any extra is read, so an incomplete setup always ends at the launcher.
    if (!viewModel.launcherUsecase.preferences.isSetupCompleted()) {
      Log.d("ClickActionHandlingAct", "完了していない")
      navigation.toLauncher(this)
      finish()
      return
    } else {
      Log.d("ClickActionHandlingAct", "完了している")
    }
    getIntent().getStringExtra(ClickAction)?.let {
      Logger.tag("click_action")
      Logger.debug(it)
    }
    if (getIntent().getStringExtra(ClickAction) == getString(R.string.notification_smile_point_history_click_action)) {
      // When a main screen is already pending, only the history screen is pushed on top; otherwise
      // main is rebuilt with the extras and every activity in the task is finished.
      if (PendingItems.items.contains("MainActivity")) {
        startActivity(navigation.pointHistoryIntent(this))
        finish()
      } else {
        startActivity(getIntent().extras?.let { navigation.mainPointHistoryIntent(this, it) })
        finishAffinity()
      }
    }
    getIntent().getStringExtra(Url)?.let { url ->
      if (getIntent().getStringExtra(Target) == InformationTarget.INSIDE.value) {
        if (isAppLink(url)) {
          navigation.openWebView(this, url)
        } else {
          finish()
          // Leaves only this let block; the coupon check below still runs.
          return@let
        }
      } else {
        navigation.openExternalBrowser(this, url)
      }
      finish()
    }
    getIntent().getStringExtra(CouponId)?.let { couponId ->
      navigation.toCouponDetail(this, couponId)
      finish()
    }

  }

  companion object {
    private const val ClickAction = "click_action"
    private const val Url = "url"
    private const val Target = "target"
    private const val CouponId = "coupon_id"
  }
}
