package coupon.top.banner

import androidx.annotation.NonNull
import androidx.databinding.ViewDataBinding
import app.databinding3.MaterialButtonBinding
import app.list.BindingItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickAction

data class TopLocationAnnounceItem(
    val item: HomeListItem.TopLocationAnnounce
) : BindingItem<MaterialButtonBinding>() {

    override fun bind(@NonNull binding: ViewDataBinding) {
        // Throws ClassCastException if a binding of another type is passed.
        binding as MaterialButtonBinding

        with(binding.enable) {
            setClickAction(BannerClickAction(this@TopLocationAnnounceItem))
        }
    }

    override fun getLayout(): Int = R.layout.item_top_location_announce

    /**
     * The layout resource ID serves as the item ID, so every instance of this item shares one ID.
     */
    override fun getItemId(): Long = R.layout.item_top_location_announce.toLong()
}
