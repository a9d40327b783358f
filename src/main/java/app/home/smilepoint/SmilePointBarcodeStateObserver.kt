/*
 * Renders each barcode UI state into the home barcode view and binds its click handlers again each
 * time, covering refresh, the help web page, point history, guest login and a barcode card tap
 * that switches the view model's distance value between 0.9 and -1.
 */
package app.home.smilepoint

import android.provider.Settings
import androidx.lifecycle.Observer
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.coupon.ui.home.HomeFragment
import jp.co.syvarel.smile.point.ui.barcode.SmilePointBarcodeUiState
import kotlin.math.roundToInt

/**
 * SmilePointBarcodeStateの変更を監視するオブザーバー
 */
internal class SmilePointBarcodeStateObserver(
    private val fragment: HomeFragment
) : Observer<SmilePointBarcodeUiState> {
    override fun onChanged(state: SmilePointBarcodeUiState) {
        // The state is applied before the listeners are set, and every later state replaces the
        // same listeners again.
        fragment.binding.barcodeView.setSmilePointBarcodeUIState(state)
        fragment.binding.barcodeView.apply {
            binding.imgRefresh.setClickListener {
                fragment.viewModel.refreshSmilePoint(true)
            }
            binding.imgHelp.setClickListener {
                fragment.context?.let {
                    fragment.navigator
                        .openWebView(
                            it,
                            fragment.apiConstant.poiproIntroductionUrl(),
                            fragment.getString(R.string.poipro_introduction_title)
                        )
                }
            }
            binding.btnHistoryPoint.setClickListener {
                context?.let {
                    fragment.navigator.openPointHistory(it, false)
                }
            }
            onGuestLoginClicked = {
                context?.let {
                    fragment.navigator.openGuestLogin(it, false, false)
                }
            }
            // When the value is already 0.9, the tap sets it to -1; otherwise it chooses a value
            // from the current system brightness.
            binding.cardBarcode.setClickListener {
                val distanceFloat: Float = fragment.viewModel.distanceStateFlow.value

                if (distanceFloat == 0.9F) {
                    fragment.viewModel.distanceMutableStateFlow.value = -1.0F
                } else {
                    // 端末の画面の明るさ(0〜255)をパーセントに換算、取得できなければ -1
                    val brightness: Int =
                        runCatching {
                            (Settings.System.getInt(
                                fragment.context?.contentResolver,
                                Settings.System.SCREEN_BRIGHTNESS
                            ) / 255.0F * 100).roundToInt()
                        }.getOrDefault(-1)
                    // For example, a system brightness of 230 gives 230 / 255 * 100 = 90.2, which
                    // rounds to 90, so -1 is set; 128 gives 50, so 0.9 is set; and a failed read
                    // gives -1, which also sets 0.9.
                    if (brightness >= 90) {
                        fragment.viewModel.distanceMutableStateFlow.value = -1.0F
                    } else {
                        fragment.viewModel.distanceMutableStateFlow.value = 0.9F
                    }
                }
            }
        }
    }
}
