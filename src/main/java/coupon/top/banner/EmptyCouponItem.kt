/*
 * Shows the empty-coupon placeholder as an icon and label taken from resources; the wrapped Spacer
 * item is not read while binding.
 */
package coupon.top.banner

import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import com.xwray.groupie.databinding.BindableItem
import app.ui.binding2.DrawableTextBinding
import jp.co.syvarel.app.gusto.R

data class EmptyCouponItem(
    val item: HomeListItem.Spacer
) : BindableItem<DrawableTextBinding>() {

    override fun bind(@NonNull binding: DrawableTextBinding, position: Int) {
        binding as DrawableTextBinding
        with(binding.root) {
            binding.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_no_result_coupon))
            binding.setLabel(context.getString(R.string.coupon_empty))
        }
    }

    override fun getLayout(): Int = R.layout.item_empty_view

    /**
     * The id is the layout resource value, so all empty items share it.
     */
    override fun getId(): Long = R.layout.item_empty_view.toLong()
}
