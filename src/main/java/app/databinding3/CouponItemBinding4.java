/*
 * Abstract binding for a coupon category item layout. It declares a bindable CouponCategory and an
 * abstract setter that the implementation overrides to store the item and schedule a rebind. It
 * exposes no views and reserves no observer slots.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import couponlist.CouponCategory;

public abstract class CouponItemBinding4 extends ViewDataBinding {

    public CouponItemBinding4(Object _bindingComponent, View _root
        ) {
        super(_bindingComponent, _root, 0);
    }

    @Bindable
    public CouponCategory mItem;

    public abstract void setItem(@Nullable CouponCategory Item);
}
