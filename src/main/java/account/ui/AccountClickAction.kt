/*
 * Adapts a view click into a call to AccountFragment.onMenuItemClick, passing along the layout,
 * fragment, card binding and menu item captured at construction.
 */
package account.ui

import android.view.View
import android.widget.LinearLayout
import app.ui.binding.CardItemBinding
import account.information.MenuItem2
import jp.co.syvarel.account.ui.AccountFragment

class AccountClickAction(
    private val layout: LinearLayout,
    private val fragment: AccountFragment,
    private val contactPreference: CardItemBinding,
    private val accountPreference: MenuItem2
) : (View) -> Unit {

    override fun invoke(view: View) {
        AccountFragment.onMenuItemClick(layout, fragment, contactPreference, accountPreference)
    }


}
