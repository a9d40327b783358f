/*
 * Binds a list of CouponItemData into coupon rows, each with a radio button that shows and changes
 * the selection held by a SelectionTracker read through selectedSupplier. ListAdapter diffs each
 * submitted list with CouponDiffCallback. onCreateViewHolder supplies CouponViewHolder rows, and
 * onBindViewHolder fills them through their binding. Platinum items show only a title, while other
 * items show a title, an optional use limit and an optional expiry date.
 */
package payment.listeners

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.CouponItemData
import org.threeten.bp.format.DateTimeFormatter

class CouponAdapter(
    val selectedSupplier: () -> SelectionTracker<CouponItemData>,
) : ListAdapter<CouponItemData, RecyclerView.ViewHolder>(CouponDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = CouponViewHolder(parent)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast cannot fail, because onCreateViewHolder builds only CouponViewHolder instances.
        holder as CouponViewHolder
        val item = getItem(position)
        holder.binding.apply {
            // The tracker is fetched again on every bind and every click instead of being kept.
            // The radio is checked only when the item equals the tracker's selected value.
            radio.isChecked = item == selectedSupplier().selected
            root.setOnClickListener {
                selectedSupplier().select(item)
            }

            val isPlatinum = item.isPlatinum
            if (isPlatinum) {
                // When name is null, the title comes from a string resource formatted with
                // discountRate, or with 5 when discountRate is also null.
                couponTitle.text = item.name ?: root.context.getString(R.string.payment_detail_platinum_passport_coupon_text, item.discountRate ?: 5)
                couponLimit.visibility = View.GONE
                couponExpireDate.visibility = View.GONE
            } else {
                couponTitle.text = item.name
                // Rows are recycled, so each branch sets visibility explicitly. Otherwise a row
                // that hid the limit or expiry line for one item would keep it hidden for the next
                // item bound to it.
                if (item.useLimit.isNullOrEmpty()) couponLimit.visibility = View.GONE
                else {
                    couponLimit.visibility = View.VISIBLE
                    couponLimit.text = item.useLimit
                }
                // A null releaseDate hides the expiry line rather than showing it without a date.
                val releaseDate = item.releaseDate
                if (releaseDate == null) couponExpireDate.visibility = View.GONE
                else {
                    couponExpireDate.visibility = View.VISIBLE
                    couponExpireDate.text = root.context.getString(
                        R.string.payment_detail_label_coupon_type_expire,
                        releaseDate.format(DateTimeFormatter.ofPattern("yyyy\u5e74MM\u6708dd\u65e5"))
                    )
                }
            }
        }
    }

    class CouponDiffCallback : DiffUtil.ItemCallback<CouponItemData>() {
        /**
         * Items match by equals, but their contents count as the same only for the identical
         * instance, so an equal item in a new object is still rebound.
         */
        override fun areItemsTheSame(oldItem: CouponItemData, newItem: CouponItemData): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: CouponItemData, newItem: CouponItemData): Boolean = oldItem === newItem
    }
}
