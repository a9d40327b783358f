package coupon.top.banner

import androidx.annotation.NonNull
import androidx.databinding.ViewDataBinding
import app.databinding3.AbstractButtonBinding
import app.list.BindingItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickAction

data class CouponsHeaderItem(
    val item: HomeListItem.CouponsHeader
) : BindingItem<AbstractButtonBinding>() {

    override fun bind(@NonNull binding: ViewDataBinding) {
        binding as AbstractButtonBinding

        with(binding.button) {
            setClickAction {
                // Brand, store and distance come from this item's own immutable data.
                item.onClickCouponHeaderAll(item.brand, item.store, item.distance)
            }
        }
    }

    override fun getLayout(): Int = R.layout.item_coupons_header

    /**
     * A constant layout ID is used as the item ID, so every header instance has the same ID.
     */
    override fun getItemId(): Long = R.layout.item_coupons_header.toLong()
}
