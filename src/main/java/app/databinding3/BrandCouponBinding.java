/*
 * Base binding for the brand coupon screen. It holds the app bar, the collapsing toolbar, the
 * category and list views, and the nested header, error, progress and coupon info bindings. It
 * also holds the view model that is bound through the abstract setViewModel. The constructor takes
 * its views in a different order from the field declarations and stores some of them under more
 * than one name.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import progress.ProgressBarBinding;
import app.ui.binding2.DrawableTextBinding;
import app.ui.binding2.ErrorViewBinding;
import app.coupon.brand.BrandCouponViewModel;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import jp.co.syvarel.coupon.ui.brand.BrandCouponAppBarLayout;
import jp.co.syvarel.coupon.ui.brand.BrandCouponView;
import jp.co.syvarel.coupon.ui.brand.CouponCategoryView;

public abstract class BrandCouponBinding extends ViewDataBinding {

    public final BrandCouponAppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Receives the ErrorViewBinding constructor argument.
     */
    public final app.ui.binding2.ErrorViewBinding footerView;
    public final ProgressBarBinding progressView;
    /**
     * Receives the CouponInfoBinding argument; getToolbarLayoutWithStore returns this same object.
     */
    public final CouponInfoBinding emptyView;
    public final BrandHeaderBinding brandHeader;
    /** The store-less toolbar, under the name the impl binds it by. */
    public final BrandHeaderBinding storeHeader;
    public final CouponCategoryView categoryView;
    public final app.ui.binding2.DrawableTextBinding headerView;
    public final BrandCouponView couponListView;
    public final Toolbar toolbar;
    /**
     * Starts null, because the constructor never sets it; setViewModel is the abstract hook
     * through which it is assigned.
     */
    public BrandCouponViewModel viewModel;
    public BrandCouponBinding(
            Object obj,
            View view,
            BrandCouponAppBarLayout brandCouponAppBarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout,
            CouponCategoryView couponCategoryView,
            DrawableTextBinding drawableTextBinding,
            ErrorViewBinding errorViewBinding, ProgressBarBinding progressViewBinding,
            BrandCouponView brandCouponView,
            Toolbar toolbar,
            CouponInfoBinding couponInfoBinding,
            BrandHeaderBinding brandHeaderBinding
    ) {
        // 13 is the count of observable fields passed to ViewDataBinding for this layout.
        super(obj, view, 13);
        this.appBarLayout = brandCouponAppBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        // Each parameter is matched to its field by type, not by position in the parameter list.
        this.categoryView = couponCategoryView;
        this.headerView = drawableTextBinding;
        this.footerView = errorViewBinding;
        this.progressView = progressViewBinding;
        this.emptyView = couponInfoBinding;
        this.couponListView = brandCouponView;
        this.toolbar = toolbar;
        this.brandHeader = brandHeaderBinding;
        // storeHeader and brandHeader refer to the same BrandHeaderBinding, so a change made
        // through either name shows through the other.
        this.storeHeader = brandHeaderBinding;
    }

    public abstract void setViewModel(BrandCouponViewModel viewModel);

    /** The store card over the list (its map button opens the store on the map). */
    public CouponInfoBinding getToolbarLayoutWithStore() {
        // Returns the emptyView object itself, not a separate binding.
        return emptyView;
    }
}
