/*
 * View holder that keeps a data binding whose root is the item view.
 */
package jp.co.syvarel.core.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<T : ViewDataBinding>(
    val binding: T,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflates layoutRes into a binding without attaching it to parent, because RecyclerView adds
     * item views itself.
     */
    constructor(
        @LayoutRes layoutRes: Int,
        parent: ViewGroup,
    ) : this(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutRes,
            parent,
            false
        )
    )
}
