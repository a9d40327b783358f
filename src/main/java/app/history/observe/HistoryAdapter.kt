/*
 * Shows a point history list in a RecyclerView: a balance header, point-type sections with expiry
 * lines, date group headers and individual transactions. HistoryAdapter receives a list of
 * HistoryItem subtypes through ListAdapter. getItemViewType turns each item into a layout resource
 * id, onCreateViewHolder turns that id into the matching holder, and onBindViewHolder fills the
 * holder from the item at the same position. ItemDiffCallback decides which rows DiffUtil treats
 * as unchanged when a new list is submitted. The only outside input besides the list is
 * onHelpClick, which is attached to the header's help icon.
 */
package app.history.observe

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import smilebinding.LayoutFirstPointTypeHeaderBinding2 as LayoutFirstPointTypeHeaderBinding
import smilebinding.LayoutGroupDateHeaderBinding2 as LayoutGroupDateHeaderBinding
import smilebinding.LayoutHeaderHistoryBinding2 as LayoutHeaderHistoryBinding
import smilebinding.LayoutHistoryTransactionBinding2 as LayoutHistoryTransactionBinding
import smilebinding.LayoutPointTypeBinding2 as LayoutPointTypeBinding
import smilebinding.LayoutPointTypeHeaderBinding2 as LayoutPointTypeHeaderBinding
import app.databinding3.SimpleItemBindingBase
import app.databinding3.SingleViewBinding
import app.databinding3.ViewOnlyBinding
import app.ui.binding2.setDate
import app.util2.formatYen
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.BindingViewHolder
import jp.co.syvarel.core.view.setClickListener
import app.model.HistoryItem as SmilePointHistoryElements
import app.model.HistoryItem.PointHistoryType as PointTransactionTypeEnum
import org.threeten.bp.format.DateTimeFormatter

/**
 * onHelpClick is stored and reattached on every header bind, so the lambda given here is the one
 * the header's help icon calls for the adapter's whole life.
 */
class HistoryAdapter(
    val onHelpClick: (View) -> Unit
) : ListAdapter<SmilePointHistoryElements, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Each holder only fixes a layout and a binding type. LoadMoreViewHolder,
     * PointDescriptionViewHolder, DescriptionViewHolder and EmptyViewHolder have no case in
     * onBindViewHolder, so they show their inflated layout with no per-item data.
     */
    inner class LoadMoreViewHolder(parent: ViewGroup) :
        BindingViewHolder<ViewOnlyBinding>(layoutRes = R.layout.layout_loadmore, parent)

    inner class HeaderViewHolder(parent: ViewGroup) :
        BindingViewHolder<LayoutHeaderHistoryBinding>(layoutRes = R.layout.layout_header_history, parent)

    inner class PointTypeHeaderViewHolder(parent: ViewGroup) :
        BindingViewHolder<LayoutPointTypeHeaderBinding>(layoutRes = R.layout.layout_point_type_header, parent)

    inner class FirstPointTypeHeaderViewHolder(parent: ViewGroup) :
        BindingViewHolder<LayoutFirstPointTypeHeaderBinding>(layoutRes = R.layout.layout_first_point_type_header, parent)

    inner class PointTypeViewHolder(parent: ViewGroup) :
        BindingViewHolder<LayoutPointTypeBinding>(layoutRes = R.layout.layout_point_type, parent)

    inner class PointDescriptionViewHolder(parent: ViewGroup) :
        BindingViewHolder<ViewOnlyBinding>(layoutRes = R.layout.layout_point_description, parent)

    inner class DescriptionViewHolder(parent: ViewGroup) :
        BindingViewHolder<SingleViewBinding>(layoutRes = R.layout.layout_description, parent)

    inner class EmptyViewHolder(parent: ViewGroup) :
        BindingViewHolder<SimpleItemBindingBase>(layoutRes = R.layout.layout_empty, parent)

    inner class GroupDateHeaderViewHolder(parent: ViewGroup) :
        BindingViewHolder<LayoutGroupDateHeaderBinding>(layoutRes = R.layout.layout_group_date_header, parent)

    inner class HistoryTransactionViewHolder(parent: ViewGroup) :
        BindingViewHolder<LayoutHistoryTransactionBinding>(layoutRes = R.layout.layout_history_transaction, parent)

    /**
     * Layout resource ids double as view type ids, so each subtype must map to a distinct layout
     * and onCreateViewHolder must accept every id returned here. The when has no else branch, so
     * the compiler requires every HistoryItem subtype to be listed.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is SmilePointHistoryElements.Header -> R.layout.layout_header_history
            is SmilePointHistoryElements.PointTypeHeader -> R.layout.layout_point_type_header
            is SmilePointHistoryElements.FirstPointTypeHeader -> R.layout.layout_first_point_type_header
            is SmilePointHistoryElements.PointTypeItem -> R.layout.layout_point_type
            is SmilePointHistoryElements.Footer -> R.layout.layout_point_description
            is SmilePointHistoryElements.Empty -> R.layout.layout_description
            // Loading and Spacer are matched by equality rather than by type, so they are single
            // objects. Loading is shown with layout_empty.
            SmilePointHistoryElements.Loading -> R.layout.layout_empty
            is SmilePointHistoryElements.GroupDate -> R.layout.layout_group_date_header
            is SmilePointHistoryElements.HistoryTransaction -> R.layout.layout_history_transaction
            // Spacer is shown with layout_loadmore, which is a view-only layout.
            SmilePointHistoryElements.Spacer -> R.layout.layout_loadmore
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is the reverse of getItemViewType. A layout id that is returned there but missing
        // here throws IllegalArgumentException when the row is first created.
        return when (viewType) {
            R.layout.layout_header_history -> HeaderViewHolder(parent)
            R.layout.layout_point_type_header -> PointTypeHeaderViewHolder(parent)
            R.layout.layout_first_point_type_header -> FirstPointTypeHeaderViewHolder(parent)
            R.layout.layout_point_type -> PointTypeViewHolder(parent)
            R.layout.layout_point_description -> PointDescriptionViewHolder(parent)
            R.layout.layout_description -> DescriptionViewHolder(parent)
            R.layout.layout_group_date_header -> GroupDateHeaderViewHolder(parent)
            R.layout.layout_history_transaction -> HistoryTransactionViewHolder(parent)
            R.layout.layout_empty -> EmptyViewHolder(parent)
            R.layout.layout_loadmore -> LoadMoreViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: SmilePointHistoryElements = getItem(position)
        // The holder class decides which cast is done on the item. This only works because the
        // holder was created from the same item's view type; a mismatch between the two whens
        // would raise ClassCastException.
        when (holder) {
            is HeaderViewHolder -> {
                val header: SmilePointHistoryElements.Header = item as SmilePointHistoryElements.Header
                holder.binding.apply {
                    // The header shows the total point value through formatYen.
                    tvHeader.text = header.point.formatYen()
                    // The listener is set again on every bind, because a recycled header view
                    // keeps whatever listener it had before.
                    imvHelp.setClickListener(onHelpClick)
                }
            }
            is PointTypeHeaderViewHolder -> {
                val headerType: SmilePointHistoryElements.PointTypeHeader = item as SmilePointHistoryElements.PointTypeHeader
                holder.binding.tvHeader.text = headerType.title
            }
            is FirstPointTypeHeaderViewHolder -> {
                val firstHeader: SmilePointHistoryElements.FirstPointTypeHeader = item as SmilePointHistoryElements.FirstPointTypeHeader
                holder.binding.tvHeader.text = firstHeader.title
            }
            is PointTypeViewHolder -> {
                val history: SmilePointHistoryElements.PointTypeItem = item as SmilePointHistoryElements.PointTypeItem
                holder.binding.apply {
                    tvPoint.text = history.point.formatYen()
                    // Visibility is set in both branches because holders are recycled. For
                    // example, a row with 0 points hides the expiry line, and a later row with 120
                    // points must show it again.
                    if (history.point > 0L) {
                        tvPointType.visibility = View.VISIBLE
                        tvPointType.text = tvPoint.context.getString(
                            R.string.history_point_type_expire,
                            // An unformattable date is shown as an empty string
                            history.expiredAt?.let {
                                try {
                                    // The pattern "yyyy/M/d" does not zero-pad months or days, so
                                    // the fifth day of the third month prints its month/day part
                                    // as "3/5".
                                    it.format(DateTimeFormatter.ofPattern("yyyy/M/d"))
                                } catch (e: Exception) {
                                    ""
                                }
                            } ?: ""
                        )
                    } else tvPointType.visibility = View.GONE
                }
            }
            is GroupDateHeaderViewHolder -> {
                val groupDate: SmilePointHistoryElements.GroupDate = item as SmilePointHistoryElements.GroupDate
                // The header date format is a string resource, so how the date looks is set by
                // resources rather than here.
                holder.binding.tvHeader.setDate(
                    holder.binding.root.context.resources.getString(R.string.history_date_format_header),
                    groupDate.date
                )
            }
            is HistoryTransactionViewHolder -> {
                val transaction: SmilePointHistoryElements.HistoryTransaction = item as SmilePointHistoryElements.HistoryTransaction
                holder.binding.apply {
                    // Item rows use a different format resource from group headers, so the same
                    // date can be shown differently in the two places.
                    tvDate.setDate(root.context.resources.getString(R.string.history_date_format_item), transaction.transactionDate)
                    // Chipにデータをセット
                    chip.apply {
                        text = transaction.typeDisplay
                        // Chip background: EARN and USE each get their own colour. Every other
                        // type, such as CANCEL or EXPIRED, shares base_disable.
                        setChipBackgroundColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    context,
                                    when (transaction.type) {
                                        PointTransactionTypeEnum.EARN -> R.color.main_primary_pale
                                        PointTransactionTypeEnum.USE -> R.color.base_blue_a10
                                        else -> R.color.base_disable
                                    }
                                )
                            )
                        )
                        // The chip text colour follows the same three-way split as the background,
                        // with base_primary for every type other than EARN and USE.
                        setTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    context,
                                    when (transaction.type) {
                                        PointTransactionTypeEnum.EARN -> R.color.main_secondary
                                        PointTransactionTypeEnum.USE -> R.color.base_blue
                                        else -> R.color.base_primary
                                    }
                                )
                            )
                        )
                    }
                    tvReason.text = transaction.reason

                    // Only strictly positive values get "+". For example, 500 becomes "+" plus
                    // formatYen(500), while 0 and negative values get no prefix. Any minus sign
                    // comes from formatYen.
                    val prefix = if (transaction.point > 0L) "+" else ""
                    tvPoint.apply {
                        text = prefix + transaction.point.formatYen()
                        // The amount colour is darkishPink for both EARN and CANCEL, base_blue for
                        // USE, and base_secondary for the rest, which leaves EXPIRED.
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                when (transaction.type) {
                                    PointTransactionTypeEnum.EARN -> R.color.darkishPink
                                    PointTransactionTypeEnum.USE -> R.color.base_blue
                                    PointTransactionTypeEnum.CANCEL -> R.color.darkishPink
                                    else -> R.color.base_secondary
                                }
                            )
                        )
                    }
                    tvPointDescription.apply {
                        // This when is an expression with no else, so the compiler requires it to
                        // cover every PointHistoryType constant. The four branches therefore cover
                        // every constant, and adding a new constant will not compile until a
                        // string is chosen here.
                        val descriptionRes = when (transaction.type) {
                            PointTransactionTypeEnum.EARN -> R.string.history_status_earn
                            PointTransactionTypeEnum.USE -> R.string.history_status_use
                            PointTransactionTypeEnum.CANCEL -> R.string.history_status_cancel
                            PointTransactionTypeEnum.EXPIRED -> R.string.history_status_expired
                        }
                        text = context.getString(descriptionRes)
                        // The status colours repeat the amount colours exactly, so changing one
                        // without the other would make a row's amount and status text differ in
                        // colour.
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                when (transaction.type) {
                                    PointTransactionTypeEnum.EARN -> R.color.darkishPink
                                    PointTransactionTypeEnum.USE -> R.color.base_blue
                                    PointTransactionTypeEnum.CANCEL -> R.color.darkishPink
                                    else -> R.color.base_secondary
                                }
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The callback is a nested class rather than an inner one because it is created in the
     * superclass constructor call, before any adapter instance exists.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<SmilePointHistoryElements>() {
        /**
         * Two items count as the same row only when they are equal by equals(). Any changed field
         * therefore makes DiffUtil treat the old and new items as different rows, not as one row
         * updated in place.
         */
        override fun areItemsTheSame(oldItem: SmilePointHistoryElements, newItem: SmilePointHistoryElements): Boolean =
            oldItem == newItem

        /**
         * DiffUtil only calls this for pairs that areItemsTheSame accepted. For those pairs, each
         * branch compares just the fields listed, and a true result means the row is not rebound.
         */
        override fun areContentsTheSame(oldItem: SmilePointHistoryElements, newItem: SmilePointHistoryElements): Boolean {
            return when {
                oldItem is SmilePointHistoryElements.Header && newItem is SmilePointHistoryElements.Header -> oldItem.point == newItem.point
                oldItem is SmilePointHistoryElements.PointTypeHeader && newItem is SmilePointHistoryElements.PointTypeHeader ->
                    oldItem.pointTypeId == newItem.pointTypeId
                oldItem is SmilePointHistoryElements.FirstPointTypeHeader && newItem is SmilePointHistoryElements.FirstPointTypeHeader ->
                    oldItem.pointTypeId == newItem.pointTypeId
                oldItem is SmilePointHistoryElements.PointTypeItem && newItem is SmilePointHistoryElements.PointTypeItem ->
                    oldItem.expiredAt == newItem.expiredAt && oldItem.pointTypeId == newItem.pointTypeId
                oldItem is SmilePointHistoryElements.GroupDate && newItem is SmilePointHistoryElements.GroupDate -> oldItem.date == newItem.date
                // A transaction is compared by its id alone, so matching ids are enough for the
                // row to count as unchanged.
                oldItem is SmilePointHistoryElements.HistoryTransaction && newItem is SmilePointHistoryElements.HistoryTransaction -> oldItem.id == newItem.id
                // Footer, Empty, Loading and Spacer carry no compared data, so any two of the same
                // kind count as identical.
                oldItem is SmilePointHistoryElements.Footer && newItem is SmilePointHistoryElements.Footer -> true
                oldItem is SmilePointHistoryElements.Empty && newItem is SmilePointHistoryElements.Empty -> true
                oldItem is SmilePointHistoryElements.Loading && newItem is SmilePointHistoryElements.Loading -> true
                oldItem is SmilePointHistoryElements.Spacer && newItem is SmilePointHistoryElements.Spacer -> true
                else -> false
            }
        }
    }
}
