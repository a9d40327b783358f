/*
 * Binding for a layout with no variables whose root view is a BannerView. The constructor maps one
 * view slot and stores that view as the banner, then marks the binding dirty. executeBindings only
 * clears the flag, because there are no expressions to evaluate.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.coupon.ui.top.BannerView;

public final class BannerBinding extends TopBannerBinding {
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    public long dirtyFlags = -1L;

    public BannerBinding(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private BannerBinding(View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] objArr) {
        // With a single mapped slot, slot 0 is the root view itself, which is why the root is cast
        // to BannerView.
        super(bindingComponent, view, (BannerView) objArr[0]);
        this.banner.setTag((Object) null);
        // Lets the data binding library find this binding again from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock is the whole bind step, since nothing reads the flag value.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit this binding uses.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
