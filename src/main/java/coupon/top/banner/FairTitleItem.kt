/*
 * Binds a FairTitle entry's brand into item_fair_title and passes that brand to onClickFoodMenuUrl
 * when the button is clicked.
 */
package coupon.top.banner

import app.databinding3.BrandBinding
import com.xwray.groupie.databinding.BindableItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener

data class FairTitleItem(val item: HomeListItem.FairTitle) : BindableItem<BrandBinding>() {
    override fun getLayout() = R.layout.item_fair_title

    /**
     * Taken from the layout resource, so every FairTitleItem reports the same id.
     */
    override fun getId(): Long = R.layout.item_fair_title.toLong()

    override fun bind(binding: BrandBinding, position: Int): Unit = with(binding as BrandBinding) {
        setBrand(item.brand)
        button.setClickListener {
            item.onClickFoodMenuUrl(item.brand)
        }
    }
}
