/*
 * Inflates one point service row and builds its ItemPointServicesBinding by hand, so that
 * PointServiceAdapter can set the name, icon, marks, progress and radio through binding. Every id
 * looked up in init must exist in the layout, including ids whose views are not kept, or holder
 * creation fails.
 */
package payment.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.payment.databinding.ItemPointServicesBinding
import jp.co.syvarel.app.gusto.R

class PointServiceViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_point_services, parent, false)) {

    val binding: ItemPointServicesBinding

    init {
        val cardBrandIcon = requireView<ImageView>(R.id.card_brand_icon)
        // Required by the layout even though the binding does not keep it.
        requireView<ImageView>(R.id.error_icon)
        val errorMark = requireView<TextView>(R.id.error_mark)
        // error_message and retry are looked up only to fail early when they are missing. Neither
        // reaches the binding, so the adapter cannot set them through it.
        requireView<TextView>(R.id.error_message)
        val groupError = requireView<Group>(R.id.group_error)
        val header = requireView<ConstraintLayout>(R.id.header)
        val linkMark = requireView<TextView>(R.id.link_mark)
        val progress = requireView<ContentLoadingProgressBar>(R.id.progress)
        val radio = requireView<CheckBox>(R.id.radio)
        requireView<TextView>(R.id.retry)
        val serviceName = requireView<TextView>(R.id.service_name)
        // The inflated root must be a FrameLayout, or this cast throws ClassCastException.
        binding = ItemPointServicesBinding(
            itemView as FrameLayout,
            cardBrandIcon = cardBrandIcon,
            errorMark = errorMark,
            groupError = groupError,
            header = header,
            linkMark = linkMark,
            progress = progress,
            radio = radio,
            serviceName = serviceName,
        )
    }

    /**
     * The lookup runs under itemView. A miss throws NullPointerException carrying the resource
     * name, so a layout that lacks a required view fails as soon as the holder is created.
     */
    private fun <T : View> requireView(id: Int): T =
        ViewBindings.findChildViewById<T>(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
}
