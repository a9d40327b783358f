/*
 * Shows one brand card and passes the brand to onClickBrand on click; getSpanSize halves the
 * grid's span count by integer division, so 4 spans give 2 and 3 give 1.
 */
package coupon.top.banner

import app.databinding3.BrandCardBinding
import com.xwray.groupie.databinding.BindableItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener

data class OtherBrandItem(
    val item: HomeListItem.OtherBrand
) : BindableItem<BrandCardBinding>() {

    override fun getLayout(): Int = R.layout.item_other_brand

    /**
     * Hashes the whole entry, callback included, instead of using the layout id as the other items
     * do.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun bind(binding: BrandCardBinding, position: Int): Unit = with(binding as BrandCardBinding) {
        setBrand(item.brand)
        cardView.setClickListener {
            item.onClickBrand(item.brand)
        }
    }

    /**
     * Half the grid's span count, so two brands sit side by side in a row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount.div(2)
}
