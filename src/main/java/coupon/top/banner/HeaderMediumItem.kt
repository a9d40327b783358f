/*
 * Wraps a HeaderMedium entry as a Groupie item that inflates item_header_medium; as in
 * FairTitleItem, its id is the layout resource id, so every instance shares it.
 */
package coupon.top.banner

import app.databinding3.TextItemBinding
import com.xwray.groupie.databinding.BindableItem
import jp.co.syvarel.app.gusto.R

data class HeaderMediumItem(val item: HomeListItem.HeaderMedium) : BindableItem<TextItemBinding>() {
    override fun getLayout(): Int = R.layout.item_header_medium
    override fun getId(): Long = R.layout.item_header_medium.toLong()

    override fun bind(binding: TextItemBinding, position: Int): Unit = with(binding as TextItemBinding) {
        
    }
}
