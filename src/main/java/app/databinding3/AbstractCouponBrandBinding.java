/*
 * Abstract data binding for a coupon card that pairs a coupon detail with its brand. It holds the
 * brand image, countdown chip, title, touch container and an included price binding, and declares
 * setBrand and clearCouponModel for subclasses to implement.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.coupon5.Coupon;
import jp.co.syvarel.coupon.ui.top.CountDownChip;
import jp.co.syvarel.model.api.Brand;

public abstract class AbstractCouponBrandBinding extends ViewDataBinding {
    
    public Coupon.CouponDetail mCouponModel;
    public Brand mBrand;
    public final SimpleDraweeView brandImage;
    public final CountDownChip countDownChip;
    public final FrameLayout touchFeedbackContainer;
    public final TextView titleText;
    public final TextFieldsBaseBinding priceBinding;
    
    /**
     * In CouponItemBinding5 this stores the brand, marks the brand dirty bit and requests a
     * rebind.
     */
    public abstract void setBrand(Brand brand);

    public AbstractCouponBrandBinding(Object _bindingComponent, View _root, SimpleDraweeView brandImage, TextFieldsBaseBinding priceBinding, CountDownChip countDownChip, TextView titleText, FrameLayout touchFeedbackContainer) {
        // One observed local field, which CouponItemBinding5 handles as the included price
        // binding.
        super(_bindingComponent, _root, 1);
        this.brandImage = brandImage;
        this.priceBinding = priceBinding;
        this.countDownChip = countDownChip;
        this.titleText = titleText;
        this.touchFeedbackContainer = touchFeedbackContainer;
    }
    
    public abstract void clearCouponModel();
    
}
