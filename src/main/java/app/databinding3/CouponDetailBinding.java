/*
 * Abstract binding for the coupon detail screen. It holds the layout's views and included child
 * bindings, plus three bindable variables: the card model, a title string and the detail view
 * model. A subclass stores these variables through the abstract setters. The getters return the
 * variables, and several accessors return existing button and container fields under other names,
 * so either name reaches the same view.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import app.ui.binding2.DrawableTextBinding;
import app.ui.binding2.ErrorViewBinding;
import couponlist.CardActionViewModel;
import jp.co.syvarel.coupon.ui.detail.CouponDetailViewModel;
import progress.ProgressBarBinding;

public abstract class CouponDetailBinding extends ViewDataBinding {

    public CouponDetailBinding(Object _bindingComponent, View _root
        , @NonNull Group emptyGroup, @NonNull LinearLayout contentLayout, @NonNull SimpleDraweeView brandImage
        , @NonNull TextView brandName, @NonNull SimpleDraweeView couponImage, @NonNull TextView expiryText
        , @NonNull TextView descriptionText, @NonNull ConstraintLayout rootLayout, @NonNull MaterialButton useButton
        , @NonNull DrawableTextBinding iconTextBinding, @NonNull CoordinatorLayout mainContainer, @NonNull ErrorViewBinding footerView
        , @NonNull CoordinatorLayout bottomContainer, @NonNull TextView priceText, @NonNull TextView limitText
        , @NonNull MaterialButton copyButton, @NonNull DiagonalPriceBinding infoView, @NonNull ProgressBarBinding toolbarBinding
        , @NonNull MaterialButton shareButton, @NonNull TextView noticeText, @NonNull TextView codeText
        , @NonNull Toolbar toolbar, @NonNull MaterialButton ctaButton, @NonNull MaterialButton secondaryButton
        , @NonNull MaterialButton tertiaryButton, @NonNull EmptyBaseBinding footerInfoView
        ) {
        // Reserves nine local observer slots. Each object registered in a slot reports its changes
        // by that slot's index.
        super(_bindingComponent, _root, 9);
        this.emptyGroup = emptyGroup;
        this.contentLayout = contentLayout;
        this.brandImage = brandImage;
        this.brandName = brandName;
        this.couponImage = couponImage;
        this.expiryText = expiryText;
        this.descriptionText = descriptionText;
        this.rootLayout = rootLayout;
        this.useButton = useButton;
        this.iconTextBinding = iconTextBinding;
        this.mainContainer = mainContainer;
        this.footerView = footerView;
        this.bottomContainer = bottomContainer;
        this.priceText = priceText;
        this.limitText = limitText;
        this.copyButton = copyButton;
        this.infoView = infoView;
        this.toolbarBinding = toolbarBinding;
        this.shareButton = shareButton;
        this.noticeText = noticeText;
        this.codeText = codeText;
        this.toolbar = toolbar;
        this.ctaButton = ctaButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.footerInfoView = footerInfoView;
    }

    /**
     * Written by setCoupon in the implementation and returned by getCoupon.
     */
    @Bindable
    public CardActionViewModel mCoupon;
    /**
     * Written by setCouponTitle and returned by getCouponTitle.
     */
    @Bindable
    public String mCouponTitle;
    /**
     * Written by setDetailState and returned by getDetailState.
     */
    @Bindable
    public CouponDetailViewModel mDetailState;

    public abstract void setCoupon(@Nullable CardActionViewModel Coupon);

    public abstract void setCouponTitle(@Nullable String CouponTitle);

    public abstract void setDetailState(@Nullable CouponDetailViewModel DetailState);

    // The variables and buttons under the names the coupon detail screen uses.
    @Nullable
    public CardActionViewModel getCoupon() {
        return mCoupon;
    }

    @Nullable
    public String getCouponTitle() {
        return mCouponTitle;
    }

    @Nullable
    public CouponDetailViewModel getDetailState() {
        return mDetailState;
    }

    /** The menu (order) button. */
    @NonNull
    public MaterialButton getOrderButton() {
        // Returns the useButton field, the same object that is reachable directly as useButton.
        return useButton;
    }

    /** The member sign-up button of a members-only coupon. */
    @NonNull
    public MaterialButton getSignUpButton() {
        // Returns the shareButton field, with no other view involved.
        return shareButton;
    }

    /** The basket button of a coupon shown before use. */
    @NonNull
    public MaterialButton getUseCouponButton() {
        // Returns the copyButton field.
        return copyButton;
    }

    /** The takeout-order button. */
    @NonNull
    public MaterialButton getUseCouponOrderButton() {
        // Returns the secondaryButton field.
        return secondaryButton;
    }

    /** The table-payment button of an app-pay coupon. */
    @NonNull
    public MaterialButton getUseTablePaymentButton() {
        // Returns the tertiaryButton field.
        return tertiaryButton;
    }

    @NonNull
    public CoordinatorLayout getErrorSnackBar() {
        // Exposes mainContainer under the getErrorSnackBar name.
        return mainContainer;
    }

    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SimpleDraweeView brandImage;
    @NonNull
    public final TextView brandName;
    @NonNull
    public final SimpleDraweeView couponImage;
    @NonNull
    public final TextView expiryText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton useButton;
    /**
     * One of five fields that hold an included layout's binding object rather than a view. Reach
     * the included views through that binding.
     */
    @NonNull
    public final DrawableTextBinding iconTextBinding;
    @NonNull
    public final CoordinatorLayout mainContainer;
    @NonNull
    public final ErrorViewBinding footerView;
    @NonNull
    public final CoordinatorLayout bottomContainer;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView limitText;
    @NonNull
    public final MaterialButton copyButton;
    @NonNull
    public final DiagonalPriceBinding infoView;
    @NonNull
    public final ProgressBarBinding toolbarBinding;
    @NonNull
    public final MaterialButton shareButton;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialButton ctaButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final MaterialButton tertiaryButton;
    @NonNull
    public final EmptyBaseBinding footerInfoView;
}
