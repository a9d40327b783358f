package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import brand.BrandCouponViewModel;

public abstract class BrandHeaderBinding extends ViewDataBinding {
    public final SimpleDraweeView brandImage;
    public BrandCouponViewModel store;

    public abstract void setStore(BrandCouponViewModel brandCouponViewModel);

    public BrandHeaderBinding(Object bindingComponent, View view, SimpleDraweeView simpleDraweeView) {
        // 3 reserves three local observable slots, so subclasses may register sources only under
        // ids 0-2.
        super(bindingComponent, view, 3);
        this.brandImage = simpleDraweeView;
    }
}
