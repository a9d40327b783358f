package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import app.coupon.brand.BrandCouponViewModel;

/**
 * Abstract base holding the image, button and two text views of an info item; item holds the value
 * given to setItem.
 */
public abstract class CouponInfoBinding extends ViewDataBinding
{
    @NonNull
    public final SimpleDraweeView image;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    public BrandCouponViewModel item;
    /** The same views under the names the store card's impl binds them by. */
    @NonNull
    public final SimpleDraweeView logoImage;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    
    public CouponInfoBinding(@Nullable final Object o, @NonNull final View view, @NonNull final SimpleDraweeView image, @NonNull final MaterialButton button, @NonNull final TextView titleText, @NonNull final TextView subtitleText) {
        super(o, view, 5);
        this.image = image;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.logoImage = image;
        this.primaryText = titleText;
        this.secondaryText = subtitleText;
    }
    
    public abstract void setItem(@Nullable final BrandCouponViewModel p0);

    /** The view model under the name the brand coupon screen hands it by. */
    public void setViewModel(@Nullable final BrandCouponViewModel viewModel) {
        setItem(viewModel);
    }

    /** The store card's button, which opens the store on the map. */
    public MaterialButton getButtonOpenMap() {
        return button;
    }
}
