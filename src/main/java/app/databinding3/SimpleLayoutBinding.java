/*
 * Binds a layout that has no variables. executeBindings only clears the dirty bits, so
 * hasPendingBindings reports true from construction or invalidateAll until the next pass.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;

public final class SimpleLayoutBinding extends SimpleItemBindingBase {
    public long dirtyFlags;
    
    public SimpleLayoutBinding(View view, DataBindingComponent bindingComponent) {
        // One slot, holding the ConstraintLayout at index 0, whose tag is cleared below.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private SimpleLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] l) {
        super(bindingComponent, view);
        // -1 lasts only until invalidateAll sets 1, and either value counts as pending.
        this.dirtyFlags = -1L;
        ((ConstraintLayout)l[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and requestRebind schedules the pass that clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
