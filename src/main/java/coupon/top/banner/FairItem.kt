package coupon.top.banner

import androidx.annotation.NonNull
import androidx.databinding.ViewDataBinding
import app.databinding3.FairCardBinding
import app.list.BindingItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickAction

data class FairItem(
    val item: HomeListItem.FairItemModel
) : BindingItem<FairCardBinding>() {

    override fun bind(@NonNull binding: ViewDataBinding) {
        binding as FairCardBinding
        binding.fair = item.fair
        // Passes the same fair that was bound to the card above.
        binding.cardView.setClickAction {
            item.onClickFair(item.fair)
        }
    }

    override fun getLayout(): Int = R.layout.item_fair
}
