/*
 * Wraps a layout whose only bound view is a CampaignCouponView root, with no variables or
 * expressions. The constructor clears the view's tag, records the root and schedules a rebind.
 * executeBindings only clears the dirty flags. After the first pass hasPendingBindings therefore
 * turns false and stays false until invalidateAll sets bit 0x1 again.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.coupon.ui.top.CampaignCouponView;

public final class CampaignCouponViewBinding extends ViewOnlyBinding {

    public CampaignCouponViewBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings returns a one-slot array, and its slot 0, the root view, is passed up as
        // rootView.
        super(bindingComponent, root
            , (CampaignCouponView) mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        ((CampaignCouponView) this.rootView).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every id is reported as accepted and then ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so clearing the flags is all that lets hasPendingBindings
        // report false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
