package app.home.section

import com.xwray.groupie.Group
import com.xwray.groupie.Section
import coupon.top.banner.HomeListItem
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.CouponTopBanner
import jp.co.syvarel.model.api.Fair

/**
 * The home tab's list sections, each turned into a Groupie group of the home list items.
 */
sealed class HomeSection {

    /** The brand's running fairs under the brand's fair title; no section when there is none. */
    data class FairList(val fairs: List<Fair>, val brand: Brand) : HomeSection() {
        fun toGroup(onClickFoodMenuUrl: (Brand) -> Unit, onClickFair: (Fair) -> Unit): Group? {
            if (fairs.isEmpty()) return null
            return Section(
                HomeListItem.FairTitle(brand, onClickFoodMenuUrl).toAdapterItem(),
                fairs.map { HomeListItem.Fair(it, onClickFair).toAdapterItem() },
            )
        }
    }

    /** The top banner carousel. */
    data class TopBanner(val banners: List<CouponTopBanner>) : HomeSection() {
        fun toGroup(onClickBanner: (CouponTopBanner) -> Unit): Group =
            HomeListItem.TopBanner(banners, onClickBanner).toAdapterItem()
    }
}
