/*
 * Abstract binding base for a banner card: it keeps the CardView and its SimpleDraweeView and
 * leaves setBanner to subclasses.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import jp.co.syvarel.model.api.CouponTopBanner;

public abstract class CouponTopBannerBinding extends ViewDataBinding
{
    @NonNull
    public final SimpleDraweeView bannerImage;
    @NonNull
    public final CardView cardView;
    /**
     * CouponBannerBinding.setBanner stores the banner here, and its executeBindings reads the
     * image URL from it.
     */
    public CouponTopBanner banner;
    
    public CouponTopBannerBinding(@Nullable final Object o, @NonNull final View view, @NonNull final CardView cardView, @NonNull final SimpleDraweeView bannerImage) {
        super(o, view, 0);
        this.cardView = cardView;
        this.bannerImage = bannerImage;
    }
    
    public abstract void setBanner(@Nullable final CouponTopBanner p0);
}
