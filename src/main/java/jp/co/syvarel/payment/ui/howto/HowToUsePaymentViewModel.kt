package jp.co.syvarel.payment.ui.howto

import androidx.lifecycle.ViewModel
import app.api2.ConfigSource

/**
 * 使い方ガイド画面のViewModel。表示するページのURLを設定から渡す。
 */
class HowToUsePaymentViewModel(
    val urlSource: ConfigSource,
) : ViewModel()
