/*
 * Holds direct references to the views and nested bindings of one checkout form layout, set once
 * in the constructor and exposed as final public fields. No lookup or validation happens here, so
 * the caller must pass each reference in the constructor's parameter order.
 */
package app.gusto.util;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class CheckoutFormBinding {
    public final Button actionButton;

    public final TextView captionView;

    public final Button confirmButton;

    public final WebECsiteService contentBinding;

    public final OrderShopBinding detailBinding;

    public final TextView detailView;

    public final AmedasSource footerBinding;

    public final BrandDataSource headerBinding;

    public final TextView labelView;

    public final ConstraintLayout rootLayout;

    public final NestedScrollView scrollView;

    public final ApiProvider sectionBinding;

    public final TextView valueView;

    /**
     * Parameters are positional and do not follow the field order. The four TextViews go to
     * labelView, valueView, captionView and detailView in that order. The first Button becomes
     * actionButton and the second becomes confirmButton. Swapping two arguments of the same type
     * therefore swaps the fields without any error.
     */
    public CheckoutFormBinding(NestedScrollView nestedScrollView, WebECsiteService webECsiteService, TextView textView, Button button, TextView textView2, AmedasSource amedasSource, ConstraintLayout constraintLayout, TextView textView3, TextView textView4, OrderShopBinding orderShopBinding, Button button2, BrandDataSource brandDataSource, ApiProvider apiProvider) {
        this.scrollView = nestedScrollView;
        this.contentBinding = webECsiteService;
        this.labelView = textView;
        this.actionButton = button;
        this.valueView = textView2;
        this.footerBinding = amedasSource;
        this.rootLayout = constraintLayout;
        this.captionView = textView3;
        this.detailView = textView4;
        this.detailBinding = orderShopBinding;
        this.confirmButton = button2;
        this.headerBinding = brandDataSource;
        this.sectionBinding = apiProvider;
    }
}
