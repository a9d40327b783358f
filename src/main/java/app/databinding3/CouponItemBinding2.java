package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import couponlist.CouponDpo;

/**
 * Abstract base for a coupon list item. It holds the bound views and the CouponDpo variable, and
 * subclasses provide the binding logic.
 */
public abstract class CouponItemBinding2 extends ViewDataBinding {

    public final SimpleDraweeView thumbnail;
    public final CardView cardView;
    public final TextView nameText;
    public final SimpleDraweeView logoImage;
    public final TextView priceText;
    public final TextView expiryText;
    public final MaterialButton actionButton;
    public final DiagonalPriceBinding couponView;
    public final MaterialButton secondaryButton;
    public final TextView statusText;
    public final TextView descText;
    public final TextView timeText;
    public final TextView countText;
    public final MaterialButton primaryButton;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final EmptyBaseBinding footerView;

    /**
     * Set only through the subclass's setViewModel. Until then it is null.
     */
    public CouponDpo viewModel;

    /**
     * Constructor.
     *
     * @param bindingComponent The binding component to be used.
     * @param root             The root view.
     * @param thumbnail        The 'thumbnail' view.
     * @param cardView         The 'card view' view.
     * @param nameText         The 'name text' view.
     * @param logoImage        The 'logo image' view.
     * @param priceText        The 'price text' view.
     * @param expiryText       The 'expiry text' view.
     * @param actionButton     The 'action button' view.
     * @param couponView       The 'coupon view' view.
     * @param secondaryButton  The 'secondary button' view.
     * @param statusText       The 'status text' view.
     * @param descText         The 'desc text' view.
     * @param timeText         The 'time text' view.
     * @param countText        The 'count text' view.
     * @param primaryButton    The 'primary button' view.
     * @param cancelButton     The 'cancel button' view.
     * @param confirmButton    The 'confirm button' view.
     * @param footerView       The 'footer view' view.
     */
    public CouponItemBinding2(final Object bindingComponent,
                              final View root,
                              final SimpleDraweeView thumbnail,
                              final CardView cardView,
                              final TextView nameText,
                              final SimpleDraweeView logoImage,
                              final TextView priceText,
                              final TextView expiryText,
                              final MaterialButton actionButton,
                              final DiagonalPriceBinding couponView,
                              final MaterialButton secondaryButton,
                              final TextView statusText,
                              final TextView descText,
                              final TextView timeText,
                              final TextView countText,
                              final MaterialButton primaryButton,
                              final MaterialButton cancelButton,
                              final MaterialButton confirmButton,
                              final EmptyBaseBinding footerView) {
        // The 2 is the number of observable slots this binding can register.
        super(bindingComponent, root, 2);
        this.thumbnail = thumbnail;
        this.cardView = cardView;
        this.nameText = nameText;
        this.logoImage = logoImage;
        this.priceText = priceText;
        this.expiryText = expiryText;
        this.actionButton = actionButton;
        this.couponView = couponView;
        this.secondaryButton = secondaryButton;
        this.statusText = statusText;
        this.descText = descText;
        this.timeText = timeText;
        this.countText = countText;
        this.primaryButton = primaryButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.footerView = footerView;
    }


    /**
     * Sets the 'view model' variable value.
     *
     * @param viewModel The variable value
     */
    public abstract void setViewModel(CouponDpo viewModel);

}
