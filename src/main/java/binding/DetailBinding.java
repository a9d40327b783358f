/*
 * Declares the typed views of a detail screen with a header photo, coupon area, WebView and lower
 * back bar, plus two data slots, title and handler. DetailBindingImpl fills the fourteen view
 * fields from its mapped view array and implements both setters. setTitle stores the title and
 * schedules a rebind that shows and loads the header photo, while setHandler only stores the view
 * model.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.orderly.ui.ShopListViewModel;

public abstract class DetailBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final MaterialButton btnNear;
    @NonNull
    public final MaterialButton btnVisited;
    @NonNull
    public final ConstraintLayout couponLayout;
    @Nullable
    public final SimpleDraweeView headerPhoto;
    @NonNull
    public final MaterialButton btnBack;
    @NonNull
    public final ConstraintLayout lowerBaseLayout;
    @NonNull
    public final Space spacer;
    @NonNull
    public final LinearLayout swLayout;
    @Nullable
    public final LinearLayout deliveryLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView couponNameView;
    @Nullable
    public final WebView webView;

    /**
     * DetailBindingImpl.executeBindings reads this as the header photo source. Write it through
     * setTitle, since a direct assignment marks nothing dirty and requests no rebind.
     */
    public String title;
    /**
     * Stored by setHandler but not read by the binding pass, so setting it triggers no rebind.
     */
    @Nullable
    public ShopListViewModel handler;

    static {
        NO_FLAGS = 0;
    }

    /**
     * The argument order must match DetailBindingImpl's casts of its view array. The 0 passed up
     * means there are no observed local fields.
     */
    public DetailBinding(Object _bindingComponent, View root, TextView titleView,
                            ImageView headerImage, MaterialButton btnNear,
                            MaterialButton btnVisited,
                            ConstraintLayout couponLayout,
                            SimpleDraweeView headerPhoto,
                            MaterialButton btnBack,
                            ConstraintLayout lowerBaseLayout,
                            Space spacer, LinearLayout swLayout,
                            LinearLayout deliveryLayout,
                            ConstraintLayout rootLayout,
                            TextView couponNameView, WebView webView) {
        super(_bindingComponent, root, 0);
        this.titleView = titleView;
        this.headerImage = headerImage;
        this.btnNear = btnNear;
        this.btnVisited = btnVisited;
        this.couponLayout = couponLayout;
        this.headerPhoto = headerPhoto;
        this.btnBack = btnBack;
        this.lowerBaseLayout = lowerBaseLayout;
        this.spacer = spacer;
        this.swLayout = swLayout;
        this.deliveryLayout = deliveryLayout;
        this.rootLayout = rootLayout;
        this.couponNameView = couponNameView;
        this.webView = webView;
    }

    public abstract void setTitle(@Nullable String handler);
    public abstract void setHandler(@Nullable ShopListViewModel handler);
}
