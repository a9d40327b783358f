/*
 * Holds the top one-day coupon layout's root frame as container, with no variables and no observed
 * fields. The constructor marks the binding dirty and requests a rebind. The pass that follows
 * clears the flag without touching any view, so hasPendingBindings is false from then on.
 */
package main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

/**
 * Binding of view_top_oneday_coupon: only its root frame; no variables, so a pass only clears the
 * flags.
 */
public class ViewTopOnedayCouponBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    private long mDirtyFlags = -1L;

    public ViewTopOnedayCouponBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // One slot: the root frame, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ViewTopOnedayCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // No observed fields, so onFieldChange has nothing to match and always returns false.
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because the pass does the same work whatever is set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
