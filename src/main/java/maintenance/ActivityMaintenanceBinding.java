/*
 * Binds the maintenance layout, which has no variables, no views held as fields and no observed
 * data. Construction clears the root's tag, stores this binding on the root and marks one dirty
 * bit. The only pass clears that bit. After it, hasPendingBindings stays false, because only
 * invalidateAll can set a bit again.
 */
package maintenance;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

/**
 * Binding of activity_maintenance, a static notice with nothing bound.
 */
public final class ActivityMaintenanceBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;

    public ActivityMaintenanceBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // One slot, for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityMaintenanceBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, since there is no variable to set.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
