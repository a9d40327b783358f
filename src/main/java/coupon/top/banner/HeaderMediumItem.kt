package coupon.top.banner

import androidx.databinding.ViewDataBinding
import app.databinding3.TextItemBinding
import listitem.BindingItem
import jp.co.syvarel.app.gusto.R

/**
 * The id is the layout id, so every instance of this item shares one id.
 */
data class HeaderMediumItem(val item: HomeListItem.HeaderMedium) : BindingItem<TextItemBinding>() {
    override fun getLayoutId(): Int = R.layout.item_header_medium
    override fun getItemId(): Long = R.layout.item_header_medium.toLong()

    override fun bind(binding: ViewDataBinding): Unit = with(binding as TextItemBinding) {
        
    }
}
