package coupon.top.banner

import androidx.databinding.ViewDataBinding
import app.databinding3.BrandBinding
import listitem.BindingItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setOnClick

data class FairTitleItem(val item: HomeListItem.FairTitle) : BindingItem<BrandBinding>() {
    override fun getLayoutId() = R.layout.item_fair_title

    /**
     * The id is the layout id, so every fair title row has the same id.
     */
    override fun getItemId(): Long = R.layout.item_fair_title.toLong()

    override fun bind(binding: ViewDataBinding): Unit = with(binding as BrandBinding) {
        brand = item.brand
        // The click passes the brand this item was built with.
        button.setOnClick {
            item.onClickFoodMenuUrl(item.brand)
        }
    }
}
