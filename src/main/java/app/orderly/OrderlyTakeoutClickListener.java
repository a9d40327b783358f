/*
 * Switches the takeout screen's shop list between its two tabs and loads the matching page into
 * the binding's web view. Each click first updates the tab visuals through applyTabState and then
 * compares the view model's current tab with the requested one. The tab value changes and a page
 * loads only when the tab actually changes, so tapping the active tab again reloads nothing. The
 * visited tab builds a URL for each member and keeps it in the fragment's sessionUrl.
 */
package app.orderly;

import android.view.View;
import android.webkit.WebView;

import binding.DetailBinding;

import jp.co.syvarel.model.api.MemberType;
import jp.co.syvarel.orderly.ui.OrderlyTakeoutFragment;
import jp.co.syvarel.orderly.ui.ShopListViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class OrderlyTakeoutClickListener implements View.OnClickListener {
    public final int $id;
    public final OrderlyTakeoutFragment this$0;
    /**
     * Binding whose webView shows the loaded page.
     */
    public final DetailBinding $binding;

    public OrderlyTakeoutClickListener(OrderlyTakeoutFragment orderlyTakeoutFragment, DetailBinding detailBinding, int i) {
        this.$id = i;
        this.this$0 = orderlyTakeoutFragment;
        this.$binding = detailBinding;
    }

    @Override
    public final void onClick(View view) {
        int id = this.$id;
        DetailBinding this_apply = this.$binding;
        OrderlyTakeoutFragment this$0 = this.this$0;
        // Id 0 shows the nearby tab, any other id the visited tab.
        switch (id) {
            case 0:
                int i = OrderlyTakeoutFragment.FLAG_NONE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                this$0.applyTabState(true);
                // Checking before writing means observers of the tab see no new value when the
                // active tab is tapped again.
                if (this$0.getViewModel().getTab().getValue() != ShopListViewModel.Tab.NEAR) {
                    this$0.getViewModel().getMutableTab().setValue(ShopListViewModel.Tab.NEAR);
                    String startUrl = this$0.startUrl;
                    // The nearby tab always reloads the fragment's start URL with the fragment's
                    // web headers.
                    this_apply.webView.loadUrl(startUrl, this$0.getWebHeaders());
                }
                return;
            default:
                int i2 = OrderlyTakeoutFragment.FLAG_NONE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                this$0.applyTabState(false);
                if (this$0.getViewModel().getTab().getValue() != ShopListViewModel.Tab.VISITED) {
                    this$0.getViewModel().getMutableTab().setValue(ShopListViewModel.Tab.VISITED);
                    WebView webView = this_apply.webView;
                    // Members get a URL that carries their tokens and order details; every other
                    // member type gets the plain visited shop URL.
                    if (this$0.memberType == MemberType.MEMBER) {
                        // Example: with base URL B, access token A, refresh token R, order O,
                        // brand BR and coupon C, the result is
                        // B&access_token=A&refresh_token=R&id=O&brand_id=BR&coupon_code=C&from=app.
                        // Every parameter starts with &, and a null value appears as the text
                        // null.
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(this$0.getApiContact().getMemberVisitedShopUrl());
                        sb2.append("&access_token=");
                        sb2.append(this$0.getPreference().getAuth0AccessToken());
                        sb2.append("&refresh_token=");
                        sb2.append(this$0.getPreference().getAuth0RefreshToken());
                        sb2.append("&id=");
                        sb2.append(this$0.orderId);
                        sb2.append("&brand_id=");
                        sb2.append(this$0.brandId);
                        sb2.append("&coupon_code=");
                        sb2.append(this$0.couponCode);
                        sb2.append("&from=app");
                        // Stored on the fragment, so the most recent member URL stays available
                        // after this click.
                        this$0.sessionUrl = sb2.toString();
                        webView.loadUrl(this$0.sessionUrl, this$0.getWebHeaders());
                        return;
                    }
                    // On this path sessionUrl keeps its previous value.
                    webView.loadUrl(this$0.getApiContact().getVisitedShopUrl(), this$0.getWebHeaders());
                }
                return;
        }
    }
}
