/*
 * Binds the top location announcement's button, whose click runs a BannerClickAction built around
 * this item.
 */
package coupon.top.banner

import androidx.annotation.NonNull
import app.databinding3.MaterialButtonBinding
import com.xwray.groupie.databinding.BindableItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener

data class TopLocationAnnounceItem(
    val item: HomeListItem.TopLocationAnnounce
) : BindableItem<MaterialButtonBinding>() {

    override fun bind(@NonNull binding: MaterialButtonBinding, position: Int) {
        binding as MaterialButtonBinding

        with(binding.button) {
            // A new BannerClickAction is made on each bind, and its invoke is passed as a bound
            // reference.
            setClickListener(BannerClickAction(this@TopLocationAnnounceItem)::invoke)
        }
    }

    override fun getLayout(): Int = R.layout.item_top_location_announce

    /**
     * The id is the layout resource value, shared by every instance.
     */
    override fun getId(): Long = R.layout.item_top_location_announce.toLong()
}
