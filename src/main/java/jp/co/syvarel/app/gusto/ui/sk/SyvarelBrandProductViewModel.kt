/*
 * Keeps a selected index, starting at 0, in a ViewModel so it outlives configuration changes.
 */
package jp.co.syvarel.app.gusto.ui.sk

import androidx.lifecycle.ViewModel

class SyvarelBrandProductViewModel : ViewModel() {
    var selectedIndex = 0
}
