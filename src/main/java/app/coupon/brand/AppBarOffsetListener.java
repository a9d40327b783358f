/*
 * Converts each app bar scroll offset into a 0-to-1 collapse fraction for a
 * BrandCouponAppBarLayout. It keeps the layout's collapse flag in step with that fraction and
 * fires onOffsetCollapse only when the flag flips, while onVerticalOffsetChanged receives the
 * fraction on every call.
 */
package app.coupon.brand;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.syvarel.coupon.ui.brand.BrandCouponAppBarLayout;
import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final BrandCouponAppBarLayout appBarLayout;

    public AppBarOffsetListener(BrandCouponAppBarLayout brandCouponAppBarLayout) {
        this.appBarLayout = brandCouponAppBarLayout;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int initialFlags = BrandCouponAppBarLayout.INITIAL_FLAGS;
        BrandCouponAppBarLayout brandCouponAppBarLayout = this.appBarLayout;
        Intrinsics.checkNotNullParameter(brandCouponAppBarLayout, "this$0");
        // AppBarLayout reports zero or negative offsets as it scrolls up, so the absolute value is
        // used. For example, an offset of -150 with a scroll range of 200 gives 0.75, which counts
        // as collapsed.
        float abs = (float) Math.abs(verticalOffset) / brandCouponAppBarLayout.getTotalScrollRange();
        // Counts as collapsed once three quarters of the scroll range are used.
        if (abs >= 0.75f) {
            // Checking the flag first means repeated offsets past the threshold do not fire the
            // collapse callback again; only the transition does.
            if (!brandCouponAppBarLayout.collapse) {
                brandCouponAppBarLayout.collapse = true;
                brandCouponAppBarLayout.onOffsetCollapse.invoke(Boolean.TRUE);
            }
        } else if (brandCouponAppBarLayout.collapse) {
            brandCouponAppBarLayout.collapse = false;
            brandCouponAppBarLayout.onOffsetCollapse.invoke(Boolean.FALSE);
        }
        brandCouponAppBarLayout.onVerticalOffsetChanged.invoke(Float.valueOf(abs));
    }
}
