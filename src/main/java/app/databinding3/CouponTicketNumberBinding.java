/*
 * Abstract binding for the ticket number layout. It exposes the brand logo image view and the
 * number text, and holds a bindable CardActionViewModel. The implementation stores the model
 * through setCoupon and renders it into those two views. No observer slots are reserved.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import couponlist.CardActionViewModel;

public abstract class CouponTicketNumberBinding extends ViewDataBinding {

    public CouponTicketNumberBinding(Object _bindingComponent, View _root
        , @NonNull SimpleDraweeView brandImage, @NonNull TextView numberText
        ) {
        super(_bindingComponent, _root, 0);
        this.brandImage = brandImage;
        this.numberText = numberText;
    }

    @Bindable
    public CardActionViewModel mCoupon;

    public abstract void setCoupon(@Nullable CardActionViewModel Coupon);

    @NonNull
    public final SimpleDraweeView brandImage;
    @NonNull
    public final TextView numberText;
}
