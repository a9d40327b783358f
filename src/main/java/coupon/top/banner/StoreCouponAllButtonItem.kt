/*
 * Binds the item_store_coupon_all_button row; a click hands the StoreDpo's brand, store and
 * distance to onClickCouponAll, which takes the same arguments as the coupons header callback.
 */
package coupon.top.banner

import app.databinding3.ActionButtonBinding
import com.xwray.groupie.databinding.BindableItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener

data class StoreCouponAllButtonItem(val item: HomeListItem.StoreCouponAllButton) : BindableItem<ActionButtonBinding>() {
    override fun getLayout(): Int = R.layout.item_store_coupon_all_button

    override fun getId(): Long = R.layout.item_store_coupon_all_button.toLong()

    override fun bind(binding: ActionButtonBinding, position: Int): Unit = with(binding as ActionButtonBinding) {
        button.setClickListener {
            item.onClickCouponAll(item.storeDpo.brand, item.storeDpo.store, item.storeDpo.distance)
        }
    }
}
