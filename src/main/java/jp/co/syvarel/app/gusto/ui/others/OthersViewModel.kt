/*
 * Keeps a tab index in a ViewModel, starting at the first tab (0).
 */
package jp.co.syvarel.app.gusto.ui.others

import androidx.lifecycle.ViewModel

class OthersViewModel : ViewModel() {
    var tabIndex = 0
}
