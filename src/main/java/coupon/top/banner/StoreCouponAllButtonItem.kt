package coupon.top.banner

import androidx.databinding.ViewDataBinding
import app.databinding3.ActionButtonBinding
import listitem.BindingItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setOnClick

data class StoreCouponAllButtonItem(val item: HomeListItem.StoreCouponAllButton) : BindingItem<ActionButtonBinding>() {
    override fun getLayoutId(): Int = R.layout.item_store_coupon_all_button

    /**
     * A fixed id taken from the layout, shared by every instance.
     */
    override fun getItemId(): Long = R.layout.item_store_coupon_all_button.toLong()

    override fun bind(binding: ViewDataBinding): Unit = with(binding as ActionButtonBinding) {
        all.setOnClick {
            // Brand, store and distance are read from storeDpo on each click. Store and distance
            // may be null.
            item.onClickCouponAll(item.storeDpo.brand, item.storeDpo.store, item.storeDpo.distance)
        }
    }
}
