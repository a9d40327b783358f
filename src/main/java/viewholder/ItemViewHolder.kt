/*
 * Wraps one payment-history row binding; the secondary constructor inflates it for the list.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.syvarel.payment.databinding.ItemPaymentHistoriesBinding

/**
 * 支払い履歴一覧の1行。[parent] に合わせて行のレイアウトを生成する。
 */
internal class ItemViewHolder private constructor(
    val binding: ItemPaymentHistoriesBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates against parent for its layout params, but leaves attaching the row to the
     * RecyclerView.
     */
    constructor(parent: ViewGroup) : this(
        ItemPaymentHistoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
