package viewholder

import androidx.recyclerview.widget.RecyclerView
import jp.co.syvarel.payment.databinding.ItemHeaderPaymentHistoriesBinding

/**
 * 支払い履歴一覧の見出し行。表示する値は無い。
 */
internal class HeaderViewHolder(
    val binding: ItemHeaderPaymentHistoriesBinding
) : RecyclerView.ViewHolder(binding.root)
