/*
 * Feeds brand-list resources into the adapter. It logs any error message, sets selection mode from
 * the activity's login flag, and submits the data sorted, or null when there is none.
 */
package jp.co.syvarel.brand.ui

import androidx.lifecycle.Observer
import brand.BrandDpo
import app.brand.BrandListAdapter
import app.brand.BrandOrderComparator
import app.brand.BrandPositionComparator
import logging.Logger
import app.state2.Resource

class BrandSelectObserver<T>(private val adapter: BrandListAdapter,
                             private val activity: BrandSelectActivity) : Observer<T> {
    override fun onChanged(value: T) {
        val resource = value as Resource<List<BrandDpo>>
        val error = resource.message
        if (error != null) Logger.logError(error)
        val data = resource.data

        adapter.isSelectionEnabled = activity.isLoginFlow()
        adapter.submitList(if (data != null) {
            // An empty current list sorts by BrandOrderComparator; once items are shown,
            // BrandPositionComparator orders by the adapter's positions.
            when (adapter.currentList.isEmpty()) {
                true -> data.sortedWith(BrandOrderComparator())
                false -> data.sortedWith(BrandPositionComparator(adapter))
            }
        } else {
            null
        })
    }
}
