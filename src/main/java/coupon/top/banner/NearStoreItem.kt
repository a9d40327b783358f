package coupon.top.banner

import androidx.databinding.ViewDataBinding
import app.databinding3.AbstractStoreInfoBinding
import util.TimeSplitter
import listitem.BindingItem
import jp.co.syvarel.app.gusto.R

data class NearStoreItem(val item: HomeListItem.NearStore) : BindingItem<AbstractStoreInfoBinding>() {
    override fun getLayoutId(): Int = R.layout.view_near_store

    override fun getItemId(): Long = R.layout.view_near_store.toLong()

    override fun bind(binding: ViewDataBinding): Unit = with(binding as AbstractStoreInfoBinding) {
        brand = item.storeDpo.brand
        store = item.storeDpo.store
        // With no distance the label is an empty string rather than null. Otherwise the distance
        // is formatted by TimeSplitter.
        storeLabel = item.storeDpo.distance?.let { TimeSplitter.formatDistance(it) } ?: ""
    }
}
