/*
 * Shows payment histories as a header row followed by one row per ReceiptHistory, with ListAdapter
 * diffing the ListItem list and each item mapped to a view type. A timestamp formatter is built
 * when the adapter is attached to a RecyclerView, and every entry bind uses it. When brand or
 * store data is missing, the row falls back to defaults and the constructor callbacks are told. A
 * tap hands the row's history to onReceiptClick.
 */
package jp.co.syvarel.payment.ui.histories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.syvarel.payment.databinding.ItemHeaderPaymentHistoriesBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.ReceiptType
import jp.co.syvarel.payment.ui.model.ReceiptHistory
import jp.co.syvarel.payment.ui.model.parseApiDateTime
import jp.co.syvarel.payment.ui.model.formatStatus
import com.squareup.picasso.Picasso
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import viewholder.HeaderViewHolder
import viewholder.ItemViewHolder

/** Adapter of RecyclerView for payment histories.
 */
internal class PaymentHistoriesAdapter(
    private val onReceiptClick: (item: ReceiptHistory) -> Unit,
    private val onBrandMissing: (branchCode: String) -> Unit,
    private val onStoreMissing: (branchCode: String) -> Unit
) : ListAdapter<PaymentHistoriesAdapter.ListItem, RecyclerView.ViewHolder>(DiffCallback()) {
    /**
     * Header is one shared object with no data; each Item wraps one ReceiptHistory and takes
     * data-class equality from it.
     */
    internal sealed interface ListItem {
        object Header: ListItem
        data class Item(val history: ReceiptHistory) : ListItem
    }

    class DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Identity check: Header always matches itself, but an Item matches only the same
            // instance, so Items rebuilt by a new load are never paired with old ones even when
            // their histories are equal.
            return oldItem === newItem
        }
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Reached only for pairs that passed the identity check, so for Items it compares the
            // wrapped histories with equals.
            return oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ListItem.Header -> VIEW_TYPE_HEADER
            is ListItem.Item -> VIEW_TYPE_ITEM
        }
    }

    /**
     * Assigned in onAttachedToRecyclerView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dateTimeFormatter: DateTimeFormatter

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The pattern comes from a string resource, so it follows the context's resources, and the
        // formatter carries Asia/Tokyo as its override zone.
        dateTimeFormatter = DateTimeFormatter.ofPattern(
            recyclerView.context.getString(R.string.payment_histories_format_timestamp)
        ).withZone(ZoneId.of("Asia/Tokyo"))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                ItemHeaderPaymentHistoriesBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            )
            VIEW_TYPE_ITEM -> ItemViewHolder(parent)
            else -> {
                // An unknown view type is logged and still gets an entry holder rather than
                // throwing.
                Timber.w("存在しないViewTypeです。")
                ItemViewHolder(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only entry positions are bound; the header holder has nothing to fill.
        when(getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                bind(holder as ItemViewHolder, (getItem(position) as ListItem.Item).history)
            }
        }
    }

    private fun bind(holder: ItemViewHolder, item: ReceiptHistory) {
        val binding = holder.binding
        item.run {
            val branchCode = branchCode
            if (brand != null) {
                Picasso.get()
                    .load(brand.image.smallLogoUrl)
                    .placeholder(R.drawable.ic_default_brand)
                    .into(binding.image, null)
            } else {
                // This runs on every bind, so the same branch can be reported again each time the
                // row is bound. Cancelling the pending Picasso load on this recycled ImageView
                // stops a logo requested for an earlier row from replacing the default icon.
                onBrandMissing(branchCode)
                Picasso.get().cancelRequest(binding.image)
                binding.image.setImageResource(R.drawable.ic_default_brand)
            }
            val storeName = store?.name
            if (storeName != null) {
                binding.storeName.text = storeName
            } else {
                onStoreMissing(branchCode)
                // The history's own branchName stands in for a missing store name.
                binding.storeName.text = branchName
            }
            binding.amount.text = binding.root.context.getString(
                R.string.payment_histories_format_total_amount, calculatedAmount)
            binding.date.text = dateTimeFormatter.format(paymentDatetime.parseApiDateTime())
            val context = holder.itemView.context
            val status = paymentStatusType.formatStatus(context)
            binding.status.text = status
            binding.receiptType.text = when (receiptType) {
                ReceiptType.APP -> context.getString(
                    R.string.payment_histories_receipt_type_app)
                ReceiptType.POS -> context.getString(
                    R.string.payment_histories_receipt_type_pos)
            }
            // The listener is replaced on each bind, so a recycled row reports the history it
            // currently shows.
            binding.root.setOnClickListener { _ -> onReceiptClick(this) }
        }
    }

    private companion object {
        /**
         * Returned by getItemViewType and switched on in onCreateViewHolder and onBindViewHolder.
         */
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }
}
