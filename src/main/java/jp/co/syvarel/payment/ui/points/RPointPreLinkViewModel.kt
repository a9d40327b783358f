package jp.co.syvarel.payment.ui.points

import androidx.lifecycle.ViewModel
import app.api2.ConfigSource

/**
 * R ポイント連携前のダイアログのViewModel。FAQ ページの URL を設定から渡す。
 */
class RPointPreLinkViewModel(
    val config: ConfigSource,
) : ViewModel()
