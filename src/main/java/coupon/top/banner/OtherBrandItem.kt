package coupon.top.banner

import androidx.databinding.ViewDataBinding
import app.databinding3.BrandCardBinding
import listitem.BindingItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setOnClick

data class OtherBrandItem(
    val item: HomeListItem.OtherBrand
) : BindingItem<BrandCardBinding>() {

    override fun getLayoutId(): Int = R.layout.item_other_brand

    /**
     * The id comes from the data class hashCode, which includes the hash of the click lambda as
     * well as the brand.
     */
    override fun getItemId(): Long = item.hashCode().toLong()

    override fun bind(binding: ViewDataBinding): Unit = with(binding as BrandCardBinding) {
        brand = null
        card.setOnClick {
            item.onClickBrand(item.brand)
        }
    }

    /**
     * Integer division of the position, for example position 5 gives span 2.
     */
    override fun getSpanSize(position: Int): Int = position.div(2)
}
