/*
 * Binds ExternalPointProviderState items into rows for choosing a point service, with error and
 * loading flags taken from each state's subtype. The radio reflects the SelectionTracker read
 * through selectedSupplier, compared by service, and a tap on the row reports its service through
 * onServiceClick. Diffing uses PointServiceDiffCallback, which works the same way as the coupon
 * list's callback.
 */
package payment.listeners

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.model.ExternalPointProviderState
import jp.co.syvarel.payment.ui.model.brandLogoResId
import jp.co.syvarel.payment.ui.model.nameResId

class PointServiceAdapter(
    val selectedSupplier: () -> SelectionTracker<ExternalPointService>,
    val onServiceClick: (ExternalPointService) -> Unit,
    val onServiceSelected: (ExternalPointService) -> Unit,
) : ListAdapter<ExternalPointProviderState, RecyclerView.ViewHolder>(PointServiceDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = PointServiceViewHolder(parent)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PointServiceViewHolder
        val item = getItem(position)
        val isError = item is ExternalPointProviderState.Failed
        val isLoading = item is ExternalPointProviderState.Loading
        holder.binding.apply {
            serviceName.setText(item.service.nameResId())
            cardBrandIcon.setImageResource(item.service.brandLogoResId())

            // A Failed item hides the link mark even when isLinked is true, and shows the error
            // mark instead.
            linkMark.visibility = if (!isError && item.isLinked) View.VISIBLE else View.GONE
            errorMark.visibility = if (isError) View.VISIBLE else View.GONE
            // show and hide are used instead of setting visibility, so ContentLoadingProgressBar
            // applies its own delays before it appears and disappears.
            if (isLoading) progress.show()
            else progress.hide()

            // Selection compares services rather than states, so a row stays checked while its
            // provider state changes.
            radio.isChecked = item.service == selectedSupplier().selected
            // INVISIBLE rather than GONE keeps the radio's space on error rows.
            radio.visibility = if (isError) View.INVISIBLE else View.VISIBLE
            groupError.visibility = if (isError) View.VISIBLE else View.GONE

            root.isActivated = isError
            root.setOnClickListener {
                onServiceClick(item.service)
            }
        }
    }

    class PointServiceDiffCallback : DiffUtil.ItemCallback<ExternalPointProviderState>() {
        override fun areItemsTheSame(oldItem: ExternalPointProviderState, newItem: ExternalPointProviderState): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: ExternalPointProviderState, newItem: ExternalPointProviderState): Boolean = oldItem === newItem
    }
}
