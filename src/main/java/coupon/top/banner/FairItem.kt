/*
 * Binds a fair card to item_fair and passes the fair to onClickFair when the card is clicked.
 */
package coupon.top.banner

import androidx.annotation.NonNull
import app.databinding3.FairCardBinding
import com.xwray.groupie.databinding.BindableItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener

/**
 * This item does not override getId, unlike the other items here, so the base BindableItem id
 * applies.
 */
data class FairItem(
    val item: HomeListItem.Fair
) : BindableItem<FairCardBinding>() {

    override fun bind(@NonNull binding: FairCardBinding, position: Int) {
        binding as FairCardBinding
        binding.setFair(item.fair)
        binding.card.setClickListener {
            item.onClickFair(item.fair)
        }
    }

    override fun getLayout(): Int = R.layout.item_fair
}
