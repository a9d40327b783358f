/*
 * Binds a NearStore entry's brand, store and distance label into view_near_store.
 */
package coupon.top.banner

import app.databinding3.AbstractStoreInfoBinding
import duration.TimeSplitter
import com.xwray.groupie.databinding.BindableItem
import jp.co.syvarel.app.gusto.R

data class NearStoreItem(val item: HomeListItem.NearStore) : BindableItem<AbstractStoreInfoBinding>() {
    override fun getLayout(): Int = R.layout.view_near_store

    override fun getId(): Long = R.layout.view_near_store.toLong()

    override fun bind(binding: AbstractStoreInfoBinding, position: Int): Unit = with(binding as AbstractStoreInfoBinding) {
        setBrand(item.storeDpo.brand)
        setStore(item.storeDpo.store)
        // A null distance sets an empty label instead of skipping the setter, so a reused view
        // does not keep an earlier store's text.
        setStoreLabel(item.storeDpo.distance?.let { TimeSplitter.formatDistance(it) } ?: "")
    }
}
