package tutorial

import androidx.lifecycle.ViewModel

/**
 * 通知設定画面のViewModel. The screen binds it to its layout and keeps no state of its own.
 */
class NotificationSettingViewModel : ViewModel()
