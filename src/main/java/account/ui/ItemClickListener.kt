/*
 * Click callback that hands its item to the adapter's onItemClick, as read at click time.
 */
package account.ui

import android.view.View
import account.information.InformationDpo

class ItemClickListener(
    private val adapter: InfoListAdapter,
    private val item: InformationDpo
) : (View) -> Unit {

    override fun invoke(view: View) {
        adapter.onItemClick.invoke(item)
    }
}
