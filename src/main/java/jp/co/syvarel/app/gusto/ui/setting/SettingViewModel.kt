/*
 * Keeps a selected option index, starting at 0, in a ViewModel so it outlives configuration
 * changes.
 */
package jp.co.syvarel.app.gusto.ui.setting

import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel() {
    var selectedOption = 0
}
