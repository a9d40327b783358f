/*
 * Inflates one coupon row and builds its ItemCouponListBinding by hand in init, looking up each
 * child view by id so that CouponAdapter can reach them through binding.
 */
package payment.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.payment.databinding.ItemCouponListBinding
import jp.co.syvarel.app.gusto.R

/**
 * With attachToRoot false, the row is not added to parent here, which leaves attaching it to
 * RecyclerView.
 */
class CouponViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_coupon_list, parent, false)) {

    val binding: ItemCouponListBinding

    init {
        val couponContent = requireView<ConstraintLayout>(R.id.coupon_content)
        val couponExpireDate = requireView<TextView>(R.id.coupon_expire_date)
        val couponLimit = requireView<TextView>(R.id.coupon_limit)
        val couponTitle = requireView<TextView>(R.id.coupon_title)
        val radio = requireView<CheckBox>(R.id.radio)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException when
        // the holder is created.
        binding = ItemCouponListBinding(
            itemView as ConstraintLayout,
            couponContent = couponContent,
            couponExpireDate = couponExpireDate,
            couponLimit = couponLimit,
            couponTitle = couponTitle,
            radio = radio,
        )
    }

    /**
     * A miss throws NullPointerException naming the resource, so a layout that lacks any required
     * child fails when the holder is created rather than later at bind time.
     */
    private fun <T : View> requireView(id: Int): T =
        ViewBindings.findChildViewById<T>(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
}
