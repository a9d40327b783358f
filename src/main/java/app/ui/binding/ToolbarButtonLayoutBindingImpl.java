/*
 * Concrete binding for a toolbar-and-button layout. One mapBindings pass fills a six-slot array:
 * the root plus five views with ids. The button from slot 5 and the toolbar from slot 1 go to the
 * superclass, and the binding tags itself on the root. The layout has no variables, so binding
 * passes only clear the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;

public final class ToolbarButtonLayoutBindingImpl extends ToolbarButtonLayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.divider, 2);
        sparseIntArray.put(jp.co.syvarel.app.gusto.R.id.title, 3);
        sparseIntArray.put(R.id.description, 4);
        sparseIntArray.put(R.id.button, 5);
    }

    public ToolbarButtonLayoutBindingImpl(View view, DataBindingComponent component) {
        // Six slots: index 0 for the root and 1 to 5 for the ids listed above.
        this(view, component, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout in a single pass.
    private ToolbarButtonLayoutBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (MaterialButton) bindings[5], (Toolbar) bindings[1]);
        TextView description = (TextView) bindings[4];
        View divider = (View) bindings[2];
        TextView title = (TextView) bindings[3];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // invalidateAll sets bit 1 and requests a rebind; executeBindings later resets the flags
        // to 0.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so no change is ever accepted.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
