/*
 * Abstract binding for a brand header. It holds one image view and the BrandCouponViewModel that a
 * subclass stores through setStore, and setViewModel is a second way to reach that same setter.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.coupon.brand.BrandCouponViewModel;

public abstract class BrandHeaderBinding extends ViewDataBinding {
    public final SimpleDraweeView brandImage;
    public BrandCouponViewModel store;

    public abstract void setStore(BrandCouponViewModel brandCouponViewModel);

    /** The view model under the name the brand coupon screen hands it by. */
    public void setViewModel(BrandCouponViewModel viewModel) {
        setStore(viewModel);
    }

    public BrandHeaderBinding(Object bindingComponent, View view, SimpleDraweeView simpleDraweeView) {
        // Reserves three observable local-field slots for the concrete subclass to register its
        // sources in.
        super(bindingComponent, view, 3);
        this.brandImage = simpleDraweeView;
    }
}
