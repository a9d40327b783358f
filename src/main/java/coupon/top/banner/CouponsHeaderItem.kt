/*
 * Binds the coupon list header's single button, whose click reports the item's brand, store and
 * distance to onClickCouponHeaderAll.
 */
package coupon.top.banner

import androidx.annotation.NonNull
import app.databinding3.AbstractButtonBinding
import com.xwray.groupie.databinding.BindableItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener

data class CouponsHeaderItem(
    val item: HomeListItem.CouponsHeader
) : BindableItem<AbstractButtonBinding>() {

    override fun bind(@NonNull binding: AbstractButtonBinding, position: Int) {
        binding as AbstractButtonBinding

        with(binding.button) {
            setClickListener {
                item.onClickCouponHeaderAll(item.brand, item.store, item.distance)
            }
        }
    }

    override fun getLayout(): Int = R.layout.item_coupons_header

    /**
     * The id is the layout resource value, so every header item shares one id.
     */
    override fun getId(): Long = R.layout.item_coupons_header.toLong()
}
