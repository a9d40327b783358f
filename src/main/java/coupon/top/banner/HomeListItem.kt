/*
 * Models each kind of row on the coupon home list as a sealed variant holding its data and the
 * click callbacks that the hosting screen supplies. toAdapterItem turns a variant into the Groupie
 * BindableItem that inflates and binds it, so callers build a list of these entries and map each
 * one before giving them to the adapter. The item classes read these fields and invoke the
 * callbacks from their click listeners; none of them keeps state of its own.
 */
package coupon.top.banner

import androidx.databinding.ViewDataBinding
import couponlist.CouponDpo
import couponlist.StoreDpo
import app.coupon3.CouponItem
import com.xwray.groupie.databinding.BindableItem
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.CouponTopBanner
import jp.co.syvarel.model.api.Store

sealed class HomeListItem {
    data class NearStore(val storeDpo: StoreDpo) : HomeListItem()
    data class FairTitle(
        val brand: Brand,
        val onClickFoodMenuUrl: (Brand) -> Unit
    ) : HomeListItem()

    // The nested name shadows the API model, so the model is written out in full here.
    data class Fair(
        val fair: jp.co.syvarel.model.api.Fair,
        val onClickFair: (jp.co.syvarel.model.api.Fair) -> Unit
    ) : HomeListItem()

    /**
     * distance is nullable and is passed unchanged into onClickCouponHeaderAll, which has the same
     * (Brand, Store?, Int?) shape as StoreCouponAllButton's callback.
     */
    data class CouponsHeader(
        val brand: Brand,
        val store: Store?,
        val distance: Int?,
        val onClickCouponHeaderAll: (Brand, Store?, Int?) -> Unit
    ) : HomeListItem()

    data class BrandCoupon(
        val dpo: CouponDpo,
        val onClickCoupon: (CouponDpo) -> Unit,
        val onClickUseButton: (CouponDpo) -> Unit,
        val onClickOrderButton: (CouponItem) -> Unit,
        val onClickSignUpButton: () -> Unit,
        val onClickCouponOrderButton: (CouponDpo) -> Unit,
        val onClickUseTablePaymentButton: (CouponDpo) -> Unit
    ) : HomeListItem()

    data class StoreCouponAllButton(
        val storeDpo: StoreDpo,
        val onClickCouponAll: (Brand, Store?, Int?) -> Unit
    ) : HomeListItem()

    data class TopLocationAnnounce(val onClickTopEnableLocation: () -> Unit) : HomeListItem()

    data class TopBanner(
        val banners: List<CouponTopBanner>,
        val onClickTopBanner: (CouponTopBanner) -> Unit
    ) : HomeListItem()

    object Spacer : HomeListItem()
    data class HeaderMedium(val title: String? = null, val resId: Int? = null) : HomeListItem()
    data class OtherBrand(val brand: Brand, val onClickBrand: (Brand) -> Unit) : HomeListItem()

    /**
     * Because the class is sealed, this when is exhaustive without an else, so a new variant will
     * not compile until it gets a branch here; Spacer maps to EmptyCouponItem.
     */
    fun toAdapterItem(): BindableItem<out ViewDataBinding> = when (this) {
        is TopBanner -> TopBannerItem(this)
        is TopLocationAnnounce -> TopLocationAnnounceItem(this)
        is Fair -> FairItem(this)
        is FairTitle -> FairTitleItem(this)
        is BrandCoupon -> BrandCouponItem(this)
        is CouponsHeader -> CouponsHeaderItem(this)
        is NearStore -> NearStoreItem(this)
        is HeaderMedium -> HeaderMediumItem(this)
        is OtherBrand -> OtherBrandItem(this)
        is StoreCouponAllButton -> StoreCouponAllButtonItem(this)
        is Spacer -> EmptyCouponItem(this)
    }
}
