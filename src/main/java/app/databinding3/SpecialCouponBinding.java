package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.coupon.ui.top.SpecialCouponView;

/**
 * The root view is itself the SpecialCouponView, so no id table is needed. The single slot 0 is
 * both the root and the view passed to the parent.
 */
public final class SpecialCouponBinding extends ViewOnlyBinding {
    
    public long dirtyFlags = -1L;

    public SpecialCouponBinding(View view, c_2 bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.w0(bindingComponent, view, 1, null, null));
    }

    private SpecialCouponBinding(View view, c_2 bindingComponent, Object[] topLevelBinding) {
        super(bindingComponent, view, (SpecialCouponView) topLevelBinding[0]);
        // The root's tag is cleared once it has been looked up.
        this.rootView.setTag(null);
        view.setTag(R.ResourceIds.dataBinding, this);
        u0();
    }
    
    @Override
    public final void n0() {
        synchronized(this) {
            // Nothing is bound here, so this only clears the pending flags.
            dirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean s0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void u0() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        z0();
    }
    
    @Override
    public final boolean x0(Object object, int variationId, int fieldId) {
        return false;
    }
    
}
