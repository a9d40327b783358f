/*
 * Binding whose layout root is itself a SpecialCouponView, handed to ViewOnlyBinding; with no
 * variables, a pass only resets the dirty flag.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.coupon.ui.top.SpecialCouponView;

public final class SpecialCouponBinding extends ViewOnlyBinding {
    
    public long dirtyFlags = -1L;

    public SpecialCouponBinding(View view, DataBindingComponent bindingComponent) {
        // One slot and no id map: mapBindings returns just the root, which the private constructor
        // casts to SpecialCouponView.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private SpecialCouponBinding(View view, DataBindingComponent bindingComponent, Object[] topLevelBinding) {
        super(bindingComponent, view, (SpecialCouponView) topLevelBinding[0]);
        this.rootView.setTag(null);
        // Tagging the root with this binding lets it be found from the view; invalidateAll then
        // requests the first pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings reads it.
            dirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int variationId, Object object, int fieldId) {
        return false;
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
