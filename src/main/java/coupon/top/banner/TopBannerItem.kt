/*
 * A Groupie item that binds the top banner list and its click callback onto the layout's banner
 * view.
 */
package coupon.top.banner

import app.databinding3.TopBannerBinding
import com.xwray.groupie.databinding.BindableItem
import jp.co.syvarel.app.gusto.R

internal data class TopBannerItem(
    private val item: HomeListItem.TopBanner,
) : BindableItem<TopBannerBinding>() {
    override fun bind(binding: TopBannerBinding, position: Int) {
        (binding as TopBannerBinding).apply {
            val list = item.banners
            banner.run {
                banners = list
                clickBanner = item.onClickTopBanner
            }
        }
    }

    /**
     * The id is the layout resource id, so every TopBannerItem shares the same id.
     */
    override fun getId() = R.layout.item_top_banner.toLong()

    override fun getLayout() = R.layout.item_top_banner
}
